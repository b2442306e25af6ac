/*
 * Declares a single no-argument refresh with no return value, and does not extend BaseView.
 */
package com.apple.netcar.driver.mvp.view;

public interface Refreshable {
    void refresh();
}
