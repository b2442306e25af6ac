/*
 * Extends BaseView, so any MessageView can be passed where a BaseView is expected.
 */
package com.apple.netcar.driver.mvp.view;

public interface MessageView extends BaseView {
    /**
     * 显示消息
     */
    void showMessage(String message);

    /**
     * 显示错误
     */
    void showError(String errorMessage);
}
