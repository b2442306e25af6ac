package com.apple.netcar.driver.mvp.model;

/**
 * OAuth access token of the face API.
 */
public class AccessToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
