/*
 * Wraps a response that pairs a status code and message with a list of per-order ResponseBean
 * entries, again as plain fields with direct accessors and no logic. The code is a String, so
 * callers compare it as text rather than as a number. Each ResponseBean mirrors most of
 * OrderInfoBean.ResultBean's order fields and adds some of its own, among them comment, btnType,
 * preMile and an isAddImage flag that starts false. Both classes implement Serializable, so a
 * whole response can go through Java serialization when the stored list is serializable.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * 司机订单列表
 */

public class OrderListsBean implements Serializable {

    /**
     * code and msg are independent Strings; setting one never changes the other, and both stay
     * null until set.
     */
    private String code;
    private String msg;
    /**
     * Null until setResponse is called; getResponse hands back this same reference rather than a
     * copy, so edits made through it change this object's contents.
     */
    private List<ResponseBean> response;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    /**
     * Stores the given list as is, so null and an empty list remain different states for whoever
     * reads the response.
     */
    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    /**
     * Static nested and Serializable in its own right, so entries can be handed around or
     * serialized apart from the wrapper.
     */
    public static class ResponseBean implements Serializable{

        private String orderId;
        private String loginMobile;
        private String nickName;
        private String startTime;
        private String endTime;
        private int countPass;
        /**
         * feeMoney is an int while preMoney and preMile are doubles; a fractional fee must be cast
         * before it can be set, and (int) 8.9 stores 8.
         */
        private int feeMoney;
        private String comment;
        private String orderStartAddress;
        private String orderEndAddress;
        private String cityName;
        private String orderEndCityName;
        private int orderType;
        private int carType;
        private int carNat;
        private int carBusn;
        private int isBigLuggage;
        private int isPet;
        private int isHighway;
        /**
         * Arrival times, like startTime and endTime, are Strings stored verbatim with no parsing
         * or format check.
         */
        private String earlistArriveTime;
        private String lastArriveTime;
        private int orderPrescptType;
        /**
         * btnType is a free String; nothing here limits it to known values or links it to
         * tripStatus or payStatus.
         */
        private String btnType;
        private String otherName;
        private String otherPhone;
        private double preMoney;
        private int orderBusnType;
        private int payStatus;
        private String imgAvator;
        private String tripId;
        /**
         * Coordinates default to 0.0 and are stored unchanged; no range check keeps latitudes
         * within ±90 or longitudes within ±180.
         */
        private double orderStartLat;
        private double orderStartLng;
        private double orderEndLat;
        private double orderEndLng;
        private String passId;


        /**
         * Starts false through its initializer, and only setAddImage changes it; it is an ordinary
         * instance field, so it travels with the entry on serialization like the others.
         */
        private boolean isAddImage=false;
        private int tripStatus;
        private String payflag;

        /**
         * preMile has no counterpart in OrderInfoBean.ResultBean.
         */
        private double preMile;

        public double getPreMile() {
            return preMile;
        }

        public void setPreMile(double preMile) {
            this.preMile = preMile;
        }

        public String getPassId() {
            return passId;
        }

        public void setPassId(String passId) {
            this.passId = passId;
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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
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

        /**
         * Java resolves fields wherever they appear in the class body, so declaring orderTime
         * below its accessors changes nothing; it defaults to null like the other Strings.
         */
        private String orderTime;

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

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        /**
         * Declared after its accessors for the same reason as orderTime; as an int it reads 0
         * until setIsOther is called.
         */
        private int isOther;
        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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


        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public int getCarNat() {
            return carNat;
        }

        public void setCarNat(int carNat) {
            this.carNat = carNat;
        }

        public int getOrderPrescptType() {
            return orderPrescptType;
        }

        public void setOrderPrescptType(int orderPrescptType) {
            this.orderPrescptType = orderPrescptType;
        }

        public String getPayflag() {
            return payflag;
        }

        public void setPayflag(String payflag) {
            this.payflag = payflag;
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

        public int getIsHighway() {
            return isHighway;
        }

        public void setIsHighway(int isHighway) {
            this.isHighway = isHighway;
        }

        public int getIsPet() {
            return isPet;
        }

        public void setIsPet(int isPet) {
            this.isPet = isPet;
        }

        public int getIsBigLuggage() {
            return isBigLuggage;
        }

        public void setIsBigLuggage(int isBigLuggage) {
            this.isBigLuggage = isBigLuggage;
        }

        /**
         * The boolean accessor pair is isAddImage and setAddImage, so bean-style tools see a
         * property named addImage even though the field itself is isAddImage.
         */
        public boolean isAddImage() {
            return isAddImage;
        }

        /**
         * The parameter is named addImage, not isAddImage, so it doesn't shadow the field and the
         * assignment needs no "this.".
         */
        public void setAddImage(boolean addImage) {
            isAddImage = addImage;
        }

        public int getOrderBusnType() {
            return orderBusnType;
        }

        public void setOrderBusnType(int orderBusnType) {
            this.orderBusnType = orderBusnType;
        }

        /**
         * Like every other accessor pair here, this stores and returns the value unchanged, so any
         * meaning of a payStatus code is decided outside this class.
         */
        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
