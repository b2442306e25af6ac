/*
 * Describes one order record: start and end addresses and cities, coordinates, passenger and trip
 * ids, fare amounts, booking and arrival times, car codes, payment status and contact details.
 * Every field is private and has a getter and setter that only read or assign it. Unset ints read
 * as 0, doubles as 0.0 and Strings as null. Nothing here checks that related values agree, for
 * example that lastArriveTime follows earlistArriveTime or that the coordinates match the
 * addresses.
 */
package com.apple.netcar.driver.mvp.model;

public class SpecialLineOrderBean1 {

    private String loginMobile;

    /**
     * Each end of the route is split into an address String and a city String, and all four are
     * set separately with no consistency check between them.
     */
    private String orderStartAddress;
    private String cityName;
    private String orderEndAddress;
    private String orderEndCityName;

    private String tripId;
    private String passId;
    private String orderId;

    /**
     * countPass is an int count that is 0 until set; no lower or upper bound is enforced.
     */
    private int countPass;

    /**
     * carBusn, carNat and carType are int codes with no constants here, and 0 is both their
     * default and a possible explicit value.
     */
    private int carBusn;
    private int carNat;
    private int carType;

    private int isOther;//是否给他人叫车  0不是 1是
    private int orderType;

    private int tripStatus;
    /**
     * preMoney is a double while feeMoney below is an int, so only preMoney can carry cents, for
     * example 12.5 versus a feeMoney of 12.
     */
    private double preMoney;
    private int feeMoney;
    /**
     * orderTime is a String with no parsing or format check here.
     */
    private String orderTime;

    private String comment;
    private String otherPhone;
    private String nickName;
    private String imgAvator;
    private String name;

    /**
     * orderBusnType, payStatus and orderPrescptType are bare int codes; a value of 0 may mean that
     * the code was never set.
     */
    private int orderBusnType;
    private int payStatus;
    /**
     * createTime is a String like orderTime, so its format is whatever the filling code supplies.
     */
    private String createTime;
    private int orderPrescptType;
    private String earlistArriveTime;
    private String lastArriveTime;

    /**
     * The coordinates are declared with latitude before longitude. The separate setters take the
     * same double type, so calling setOrderStartLat with a longitude compiles and silently swaps
     * the position.
     */
    private double orderEndLat;
    private double orderEndLng;
    private double orderStartLat;
    private double orderStartLng;

    /**
     * genId is a plain String with no format enforced.
     */
    private String genId;

    /**
     * The accessors are not in field order, but each one still reads or writes only its own field,
     * so reordering them changes nothing.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getGenId() {
        return genId;
    }

    public void setGenId(String genId) {
        this.genId = genId;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public void setOrderStartAddress(String orderStartAddress) {
        this.orderStartAddress = orderStartAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    public void setOrderEndAddress(String orderEndAddress) {
        this.orderEndAddress = orderEndAddress;
    }

    public String getOrderEndCityName() {
        return orderEndCityName;
    }

    public void setOrderEndCityName(String orderEndCityName) {
        this.orderEndCityName = orderEndCityName;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getCarBusn() {
        return carBusn;
    }

    public void setCarBusn(int carBusn) {
        this.carBusn = carBusn;
    }

    public int getCarNat() {
        return carNat;
    }

    public void setCarNat(int carNat) {
        this.carNat = carNat;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderPrescptType() {
        return orderPrescptType;
    }

    public void setOrderPrescptType(int orderPrescptType) {
        this.orderPrescptType = orderPrescptType;
    }

    public int getOrderBusnType() {
        return orderBusnType;
    }

    public void setOrderBusnType(int orderBusnType) {
        this.orderBusnType = orderBusnType;
    }

    public double getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(double preMoney) {
        this.preMoney = preMoney;
    }

    public int getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(int feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getImgAvator() {
        return imgAvator;
    }

    public void setImgAvator(String imgAvator) {
        this.imgAvator = imgAvator;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * otherPhone is stored regardless of isOther; nothing here ties the two together.
     */
    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

}
