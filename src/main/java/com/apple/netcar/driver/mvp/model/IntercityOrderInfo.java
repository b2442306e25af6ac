/*
 * Holds one order's details as mutable Serializable state, with plain getters and setters and no
 * logic between them. It shares most fields with IndentStatusEntity, including a String orderTime.
 * It has no name, comment or otherName, and adds cityName, orderEndCityName, earlistArriveTime and
 * lastArriveTime. Neither class extends the other or converts between them, so values move across
 * only by copying each field.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes when the fields change. Copies
 * serialized earlier then fail to read back with InvalidClassException.
 */
public class IntercityOrderInfo implements Serializable {

    private String nickName;
    private String imgAvator;
    private String orderStartAddress;
    private String orderEndAddress;
    private int orderType;
    private String orderId;
    private String loginMobile;
    /**
     * countPass and carNum are ints with no bounds; 0 is both the default and a storable value.
     */
    private int countPass;
    /**
     * feeMoney is an int while preMoney is a double, so a fractional fee needs an explicit cast
     * before setFeeMoney, e.g. (int) 8.75 stores 8.
     */
    private int feeMoney;
    private double orderStartLng;
    private double orderStartLat;
    private double orderEndLng;
    /**
     * Coordinates are declared longitude first, then latitude, but each is its own field, so
     * declaration order has no effect on what is stored.
     */
    private double orderEndLat;
    private String genId;
    private String tripId;
    private String passId;
    private int carBusn;
    /**
     * tripStatus is a raw int; nothing here limits it to a set of values or checks that it matches
     * tripId.
     */
    private int tripStatus;
    private double preMoney;
    private String orderTime;
    private int carNum;
    /**
     * isOther is an int, so values other than 0 and 1 are stored unchanged.
     */
    private int isOther;
    private String cityName;
    private String orderEndCityName;
    /**
     * earlistArriveTime and lastArriveTime are plain Strings that nothing compares, so the
     * earliest can be set later than the last without error.
     */
    private String earlistArriveTime;
    private String lastArriveTime;
    private String otherPhone;


    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgAvator() {
        return imgAvator;
    }

    public void setImgAvator(String imgAvator) {
        this.imgAvator = imgAvator;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public void setOrderStartAddress(String orderStartAddress) {
        this.orderStartAddress = orderStartAddress;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    public void setOrderEndAddress(String orderEndAddress) {
        this.orderEndAddress = orderEndAddress;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public int getCountPass() {
        return countPass;
    }

    public void setCountPass(int countPass) {
        this.countPass = countPass;
    }

    public int getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(int feeMoney) {
        this.feeMoney = feeMoney;
    }

    public double getOrderStartLng() {
        return orderStartLng;
    }

    public void setOrderStartLng(double orderStartLng) {
        this.orderStartLng = orderStartLng;
    }

    public double getOrderStartLat() {
        return orderStartLat;
    }

    public void setOrderStartLat(double orderStartLat) {
        this.orderStartLat = orderStartLat;
    }

    public double getOrderEndLng() {
        return orderEndLng;
    }

    public void setOrderEndLng(double orderEndLng) {
        this.orderEndLng = orderEndLng;
    }

    public double getOrderEndLat() {
        return orderEndLat;
    }

    public void setOrderEndLat(double orderEndLat) {
        this.orderEndLat = orderEndLat;
    }

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public int getCarBusn() {
        return carBusn;
    }

    public void setCarBusn(int carBusn) {
        this.carBusn = carBusn;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public double getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(double preMoney) {
        this.preMoney = preMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOrderEndCityName() {
        return orderEndCityName;
    }

    public void setOrderEndCityName(String orderEndCityName) {
        this.orderEndCityName = orderEndCityName;
    }

    public String getEarlistArriveTime() {
        return earlistArriveTime;
    }

    public void setEarlistArriveTime(String earlistArriveTime) {
        this.earlistArriveTime = earlistArriveTime;
    }

    public String getLastArriveTime() {
        return lastArriveTime;
    }

    public void setLastArriveTime(String lastArriveTime) {
        this.lastArriveTime = lastArriveTime;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    /**
     * Stores the phone text as given, null included, with no format or length check.
     */
    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }
}
