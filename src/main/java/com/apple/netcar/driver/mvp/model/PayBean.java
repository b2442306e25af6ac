package com.apple.netcar.driver.mvp.model;

/**
 * Payment of an order; codeurl is the text of the QR code the passenger scans.
 */
public class PayBean {

    private String codeurl;

    public String getCodeurl() {
        return codeurl;
    }
}
