/*
 * Carries an order id, an int trip status and a login mobile string as one mutable value; each
 * setter stores its argument unchanged and each getter returns it.
 */
package com.apple.netcar.driver.mvp.model;

public class IntercityOrderTripStatusBean {

    private String orderId;
    /**
     * Defaults to 0 until setTripStatus is called, so an unset status reads as 0.
     */
    private int tripStatus;
    private String loginMobile;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }
}
