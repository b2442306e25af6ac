/*
 * Holds an order's route, ids, passenger count, status codes, prepaid amount, booking and arrival
 * times and passenger display data, with the coordinates stored as doubles. It overlaps heavily
 * with SpecialLineOrderBean1 but has no carNat, carType, feeMoney, payStatus, createTime,
 * orderPrescptType, otherPhone or name fields. Copying such a record into this class therefore
 * drops those values. Each accessor only reads or assigns its field, with no checks.
 */
package com.apple.netcar.driver.mvp.model;

public class SpecialOrderInfo {

    private String loginMobile;
    private String orderStartAddress;
    private String orderEndAddress;
    private String orderId;
    private String cityName;
    private String orderEndCityName;
    private String passId;
    private String genId;
    private String tripId;
    /**
     * countPass is an int that reads 0 until set, and no range is enforced.
     */
    private int countPass;
    private int carBusn;
    private int isOther;//是否给他人叫车  0不是 1是
    /**
     * orderType and tripStatus are int codes with no constants in this class, and both are 0 when
     * unset.
     */
    private int orderType;
    private int tripStatus;
    /**
     * preMoney is the only money field here and is a double, so binary floating-point rounding
     * applies; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double preMoney;
    /**
     * orderTime is kept as a String, and nothing here parses it or checks its format.
     */
    private String orderTime;

    private String comment;
    private String nickName;
    private String imgAvator;

    /**
     * The coordinates default to 0.0, which is also a valid position, so an unset start or end
     * cannot be told apart from a point at 0,0.
     */
    private double orderStartLng;
    private double orderStartLat;
    private double orderEndLng;
    private double orderEndLat;

    /**
     * orderBusnType is another int code that defaults to 0.
     */
    private int orderBusnType;
    /**
     * The arrival-time bounds are independent Strings, and nothing checks that lastArriveTime is
     * not earlier than earlistArriveTime.
     */
    private String earlistArriveTime;
    private String lastArriveTime;

    /**
     * The accessors are not in field order; each one touches only its own field, so reordering
     * them changes nothing.
     */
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public int getOrderBusnType() {
        return orderBusnType;
    }

    public void setOrderBusnType(int orderBusnType) {
        this.orderBusnType = orderBusnType;
    }

}
