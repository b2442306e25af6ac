/*
 * Holds four settings values keyed by driverId, each stored and returned unchanged through its own
 * accessor pair.
 */
package com.apple.netcar.driver.mvp.model;

/**
 * 司机接单设置
 */

public class ReceiveSetBean {

    /**
     * Unlike the order beans this class doesn't implement Serializable, so Java serialization
     * can't write it as it stands; its numeric fields read 0 until set.
     */
    private String driverId;
    private int immediateType;
    private double orderRoundedrrect;
    private int orderRoundedrrectTime;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public int getImmediateType() {
        return immediateType;
    }

    public void setImmediateType(int immediateType) {
        this.immediateType = immediateType;
    }

    public double getOrderRoundedrrect() {
        return orderRoundedrrect;
    }

    public void setOrderRoundedrrect(double orderRoundedrrect) {
        this.orderRoundedrrect = orderRoundedrrect;
    }

    public int getOrderRoundedrrectTime() {
        return orderRoundedrrectTime;
    }

    public void setOrderRoundedrrectTime(int orderRoundedrrectTime) {
        this.orderRoundedrrectTime = orderRoundedrrectTime;
    }
}
