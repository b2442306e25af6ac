package com.apple.netcar.driver.mvp.model;

/**
 * Latest app version on the server; an update is offered when versionCode is above the installed
 * one.
 */
public class AppVersionInfoBean {

    private int versionCode;
    private String versionDescribe;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionDescribe() {
        return versionDescribe;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
