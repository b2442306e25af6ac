/*
 * Empty marker type for the app's dependency component, handed to each BaseActivity subclass
 * through injectComponent.
 */
package com.apple.netcar.driver;

public interface AppComponent {

}
