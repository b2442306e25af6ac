/*
 * Holds a summary of two int counters and a list of per-order records, each record a static nested
 * bean of strings, ints, doubles and one boolean reached through getter and setter pairs. The
 * counters and the list are stored independently: nothing here derives orderSize or
 * processedOrderSize from the list, so a caller that changes one has to update the others itself.
 * The list is held by reference, so adding or removing items through either the caller's list or
 * the list returned by getOrderList changes what this bean exposes.
 */
package com.apple.netcar.driver.mvp.model;

import java.util.List;

public class MainDataBean {

    /**
     * A plain int written only by setOrderSize; it is never compared with orderList.size(), so the
     * two can disagree.
     */
    private int orderSize;
    /**
     * Independent of orderSize; no rule here keeps processedOrderSize at or below orderSize.
     */
    private int processedOrderSize;
    /**
     * null until setOrderList is called, so callers iterating it have to handle null as well as an
     * empty list.
     */
    private List<OrderListBean> orderList;

    public int getOrderSize() {
        return orderSize;
    }

    public void setOrderSize(int orderSize) {
        this.orderSize = orderSize;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result affect this
     * bean.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Stores the given reference, including null, without copying it.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public int getProcessedOrderSize() {
        return processedOrderSize;
    }

    public void setProcessedOrderSize(int processedOrderSize) {
        this.processedOrderSize = processedOrderSize;
    }

    /**
     * Static nested, so instances are created without any MainDataBean; each element of orderList
     * is one of these.
     */
    public static class OrderListBean {

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        /**
         * String fields start as null, int fields as 0 and double fields as 0.0 until their
         * setters run.
         */
        private String createTime;
        private String genId;
        private String orderStartAddress;
        private String cityName;
        private String orderEndAddress;
        private String orderEndCityName;
        /**
         * An int with no range check; any value passed to setOrderType is kept.
         */
        private int orderType;
        private int carBusn;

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

        /**
         * An int, like tripStatus in IntercityOrderTripStatusBean, so values copy between the two
         * without conversion.
         */
        private int tripStatus;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        private String orderId;

        public int getOrderPrescptType() {
            return orderPrescptType;
        }

        public void setOrderPrescptType(int orderPrescptType) {
            this.orderPrescptType = orderPrescptType;
        }

        private int orderPrescptType;

        /**
         * preMoney is a double while feeMoney is an int, so 12.5 stays 12.5 in preMoney but cannot
         * be passed to setFeeMoney without the caller converting it first.
         */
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

        private double preMoney;
        private int feeMoney;
        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getTripId() {
            return tripId;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        private String tripId;

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        private String orderTime;

        /**
         * An int flag rather than a boolean; any int is stored and it reads 0 when unset.
         */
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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        private int isOther;
        private String passId;
        private String imgAvator;
        private String loginMobile;
        private String nickName;

        /**
         * A primitive int that defaults to 0 and accepts negative values, since setCountPass does
         * no check.
         */
        private int countPass;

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

        /**
         * Both are declared in one statement as Strings; there is no time parsing or ordering
         * check, so lastArriveTime can hold a value earlier than earlistArriveTime.
         */
        private String earlistArriveTime, lastArriveTime;

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        private String otherPhone;
        private String otherName;

        public int getOrderBusnType() {
            return orderBusnType;
        }

        public void setOrderBusnType(int orderBusnType) {
            this.orderBusnType = orderBusnType;
        }

        /**
         * orderBusnType is separate from orderType and carBusn; nothing here keeps the three
         * consistent.
         */
        private int orderBusnType;

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        private int payStatus;

        /**
         * Uses the is/set naming for a boolean, so under JavaBeans rules the property is addImage
         * while the field is isAddImage.
         */
        public boolean isAddImage() {
            return isAddImage;
        }

        public void setAddImage(boolean addImage) {
            isAddImage = addImage;
        }

        /**
         * The explicit false matches the default a boolean field gets anyway, so dropping the
         * initializer would not change behaviour.
         */
        private boolean isAddImage=false;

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

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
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

        /**
         * All four coordinates default to 0.0, so an unset point cannot be told apart from one
         * actually at latitude 0, longitude 0.
         */
        private double orderEndLat;
        private double orderEndLng;
        private double orderStartLat;
        private double orderStartLng;

        public String getOrderEndCityName() {
            return orderEndCityName;
        }

        public void setOrderEndCityName(String orderEndCityName) {
            this.orderEndCityName = orderEndCityName;
        }

        /**
         * Declared beside its accessors; like the other Strings it stays null until setLineName
         * runs.
         */
        private String lineName;

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }
    }
}
