/*
 * Carries one order's trip details as mutable Serializable state: ids, addresses, start and end
 * coordinates, money and count fields, and contact strings. Each field has a plain getter and
 * setter with no logic between them. Every field is a String or a primitive, so Java serialization
 * can write the whole object. Unset Strings read as null and unset numbers as 0 or 0.0.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a field changes it, and streams written before such a change no longer deserialize
 * into this class.
 */
public class IndentStatusEntity implements Serializable {

    private int carBusn;
    private int carNum;
    private String name;
    private int feeMoney;
    private String genId;
    private String orderEndAddress;
    private String orderId;
    private String orderStartAddress;
    private double orderStartLat;
    private double orderStartLng;
    private int orderType;
    private String otherPhone;
    private String passId;
    /**
     * tripId and tripStatus sit beside orderId; nothing here ties a trip to an order or checks
     * that both are set.
     */
    private String tripId;
    private int tripStatus;

    /**
     * The end pair is declared apart from the start pair but works the same way: raw doubles with
     * no range check that read 0.0 until set.
     */
    private double orderEndLat;
    private double orderEndLng;
    private double preMoney;
    /**
     * orderTime is a String here, unlike the long orderTime in IndentBean.OrderListBean, so moving
     * a value between them needs an explicit conversion. Long.parseLong, for one, throws
     * NumberFormatException on non-numeric text.
     */
    private String orderTime;
    private String loginMobile;
    private int countPass;
    private String comment;
    private String imgAvator;
    /**
     * isOther is an int, not a boolean, so any int value, not just 0 or 1, is stored as given.
     */
    private int isOther;
    private String nickName;
    private String otherName;

    public double getOrderEndLat() {
        return orderEndLat;
    }

    public void setOrderEndLat(double orderEndLat) {
        this.orderEndLat = orderEndLat;
    }

    public double getOrderEndLng() {
        return orderEndLng;
    }

    public void setOrderEndLng(double orderEndLng) {
        this.orderEndLng = orderEndLng;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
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

    public String getLoginMobile() {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public int getCarBusn() {
        return carBusn;
    }

    public void setCarBusn(int carBusn) {
        this.carBusn = carBusn;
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

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    public void setOrderEndAddress(String orderEndAddress) {
        this.orderEndAddress = orderEndAddress;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public void setOrderStartAddress(String orderStartAddress) {
        this.orderStartAddress = orderStartAddress;
    }

    public double getOrderStartLat() {
        return orderStartLat;
    }

    public void setOrderStartLat(double orderStartLat) {
        this.orderStartLat = orderStartLat;
    }

    public double getOrderStartLng() {
        return orderStartLng;
    }

    public void setOrderStartLng(double orderStartLng) {
        this.orderStartLng = orderStartLng;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgAvator() {
        return imgAvator;
    }

    public void setImgAvator(String imgAvator) {
        this.imgAvator = imgAvator;
    }

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOtherName() {
        return otherName;
    }

    /**
     * Like every setter in this class, replaces the field outright; null is accepted and later
     * returned by getOtherName.
     */
    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }
}
