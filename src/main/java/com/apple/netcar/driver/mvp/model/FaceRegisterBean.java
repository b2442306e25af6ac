package com.apple.netcar.driver.mvp.model;

/**
 * Answer of the face registration: error_code 0 is success.
 */
public class FaceRegisterBean {

    private int error_code;

    public int getError_code() {
        return error_code;
    }
}
