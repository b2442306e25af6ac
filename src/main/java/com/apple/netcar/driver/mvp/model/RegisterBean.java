/*
 * Carries a single drvId String, which stays null until setDrvId stores one.
 */
package com.apple.netcar.driver.mvp.model;

public class RegisterBean {
    private String drvId;

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }
}
