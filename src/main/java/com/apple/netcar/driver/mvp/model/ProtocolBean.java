package com.apple.netcar.driver.mvp.model;

/**
 * A system setting; paramVal holds its value (here the URL of an agreement page).
 */
public class ProtocolBean {

    private String paramVal;

    public String getParamVal() {
        return paramVal;
    }
}
