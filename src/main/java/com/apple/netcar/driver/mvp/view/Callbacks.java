/*
 * Groups two callback interfaces that both extend MessageView, so every callback also carries
 * showMessage and showError; each offers onResult with either a typed or a String result.
 */
package com.apple.netcar.driver.mvp.view;

public interface Callbacks {

    public interface ResultCallback<T> extends MessageView{
        void onResult(T result, String org, boolean isDefaultUrl);
        void onResult(String result, String org, boolean isDefaultUrl);
    }

    public interface SimpleResultCallback<T> extends MessageView{
        void onResult(T result, String org);
        void onResult(String result, String org);
    }
}
