package com.apple.netcar.driver.mvp.model;

/**
 * A transport company a driver can register under.
 */
public class CompanyInfoBean {

    private String cmpyId;
    private String cmpyName;

    public String getCmpyId() {
        return cmpyId;
    }

    public String getCmpyName() {
        return cmpyName;
    }
}
