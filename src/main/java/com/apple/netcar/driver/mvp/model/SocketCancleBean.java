/*
 * Holds a message's code and text together with the login mobile, order id and trip id it refers
 * to, all as Strings. The setters are declared before the getters, and each accessor only assigns
 * or returns its own field.
 */
package com.apple.netcar.driver.mvp.model;

public class SocketCancleBean {

    private String loginMobile;
    /**
     * code is a String, so callers must compare it with equals rather than ==.
     */
    private String code;
    private String msg;
    private String orderId;
    private String name;
    private String tripId;

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getTripId() {
        return tripId;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

}
