package com.apple.netcar.driver.mvp.model;

/**
 * Payment received for an order, pushed over the order socket.
 */
public class SQianBean {

    private String orderId;
    private String loginMobile;
    private double totalMoney;

    public String getOrderId() {
        return orderId;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
