package com.apple.netcar.driver.mvp.model;

/**
 * The driver's balance: all of it, what can be withdrawn and what is frozen.
 */
public class MyBalanceBean {

    private double totalAmount;
    private double mayTotalAmount;
    private double freezeTotalAmount;

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getMayTotalAmount() {
        return mayTotalAmount;
    }

    public double getFreezeTotalAmount() {
        return freezeTotalAmount;
    }
}
