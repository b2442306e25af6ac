/*
 * Carries one passenger order's details: the booker, start and end addresses with coordinates,
 * trip and order ids, fare amounts, a time window, car codes and contact data for a rider booked
 * by another person. It implements Serializable, and every field is a String or a primitive, so an
 * instance can go through Java serialization without extra handling. All members are plain getter
 * and setter pairs with no checks or computed values.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.Serializable;

public class SignOutBean implements Serializable{

    private String passId;
    private String name;
    private String orderStartAddress;
    private String orderEndAddress;
    private String orderId;
    private String loginMobile;

    private String tripId;

    /**
     * feeMoney is an int while preMoney is a double, so the two amounts have different precision
     * and an int fee cannot hold a fractional part.
     */
    private int feeMoney;
    private int countPass;
    /**
     * isOther is an int rather than a boolean, so values other than 0 and 1 are stored without
     * complaint.
     */
    private int isOther;
    private int orderType;
    /**
     * Coordinates default to 0.0 when they are never set, and 0.0 is also a real latitude and
     * longitude, so an unset position cannot be told apart from one at 0,0.
     */
    private double orderStartLng;
    private double orderStartLat;
    private double orderEndLng;
    private double orderEndLat;

    /**
     * tripStatus is an int code with no constants in this class, and it is 0 when unset.
     */
    private int tripStatus;
    private double preMoney;
    /**
     * orderTime and the two arrival-time fields are Strings. Nothing here parses them or checks
     * their format, so any ordering between them depends on how the caller formats them.
     */
    private String orderTime;

    private String comment;
    /**
     * otherPhone and otherName are independent of isOther here; nothing clears them or requires
     * them based on that flag.
     */
    private String otherPhone;
    private String nickName;
    /**
     * carNum, carNat and carBusn are int codes like tripStatus, none of them has constants here,
     * and all read 0 until set.
     */
    private int carNum;
    private int carNat;
    private int carBusn;
    private String imgAvator;
    private String otherName;
    /**
     * The accessor names follow this field's spelling exactly, so callers must use
     * getEarlistArriveTime and setEarlistArriveTime.
     */
    private String earlistArriveTime;
    private String lastArriveTime;


    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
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

    public int getCarNat() {
        return carNat;
    }

    public void setCarNat(int carNat) {
        this.carNat = carNat;
    }

    public String getImgAvator() {
        return imgAvator;
    }

    public void setImgAvator(String imgAvator) {
        this.imgAvator = imgAvator;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public void setOtherName(String otherName) {
        this.otherName = otherName;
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

}
