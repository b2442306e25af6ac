package com.apple.netcar.driver.mvp.model;

/**
 * An intercity order waiting for a driver. orderType 0 is a chartered car, anything else a shared
 * ride.
 */
public class IntercityBean {

    private int orderType;
    private String orderId;
    private String imgAvator;
    private String nickName;
    private String cityName;
    private String orderEndCityName;
    private String earlistArriveTime;
    private String lastArriveTime;
    private int countPass;
    private String orderStartAddress;
    private String orderEndAddress;
    private double preMoney;
    private String comment;

    public int getOrderType() {
        return orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getImgAvator() {
        return imgAvator;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getOrderEndCityName() {
        return orderEndCityName;
    }

    public String getEarlistArriveTime() {
        return earlistArriveTime;
    }

    public String getLastArriveTime() {
        return lastArriveTime;
    }

    public int getCountPass() {
        return countPass;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    public double getPreMoney() {
        return preMoney;
    }

    public String getComment() {
        return comment;
    }
}
