/*
 * Holds a parsed order-list payload as plain mutable state: an outer object with a String
 * paramType and a list of OrderListBean entries. Each entry is a flat record of one order's
 * strings, numbers, coordinates and flags. No method computes, validates or converts anything:
 * every getter returns the field as stored and every setter overwrites it, so calls can come in
 * any order. No constructor or initializer sets a field, so unset String and list fields read as
 * null, and unset numeric and boolean fields read as 0, 0.0, 0L or false.
 */
package com.apple.netcar.driver.mvp.model;

import java.util.List;

public class IndentBean {

    /**
     * Free-form String kept beside the list; nothing in this class reads or checks it, so any
     * value, including null, is kept as given.
     */
    private String paramType;
    /**
     * Stays null until setOrderList runs. An empty list and a null list are both kept as given, so
     * callers that iterate must tell the two apart themselves.
     */
    private List<OrderListBean> orderList;

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing entries through the
     * result changes the list this bean holds.
     */
    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to that
     * list show through getOrderList.
     */
    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * Static nested class, so entries can be built without an enclosing IndentBean, e.g. new
     * IndentBean.OrderListBean(). An entry holds no link back to an outer object.
     */
    public static class OrderListBean {

        private String addressDetail;
        /**
         * Int code fields like this one default to 0 when never set, so reading 0 alone does not
         * show whether a value was ever stored.
         */
        private int carBusn;
        private int carNat;
        private int carNum;
        private int carType;
        private String cityCode;
        private String cityName;
        private String comment;
        private int countPass;
        /**
         * createTime and orderTime are longs held exactly as given; this class applies no unit,
         * time zone or conversion to them.
         */
        private long createTime;
        private String districtName;
        /**
         * feeMoney is an int while preMoney and preMile are doubles, so a fractional amount needs
         * an explicit cast before setFeeMoney, e.g. (int) 12.5 stores 12.
         */
        private int feeMoney;
        private int isAddFee;
        private int isOther;
        /**
         * The accessor for this boolean is isOrderCarraying, the JavaBean form for boolean
         * properties, rather than a get prefix.
         */
        private boolean orderCarraying;
        private String orderEndAddress;
        private String orderEndCityCode;
        private String orderEndCityName;
        /**
         * Coordinates come as three separate pairs: orderLat/orderLng, orderStartLat/orderStartLng
         * and orderEndLat/orderEndLng. Nothing here links them or checks their range, and an unset
         * pair reads as 0.0, 0.0, which is also a storable coordinate.
         */
        private double orderEndLat;
        private double orderEndLng;
        private String orderId;
        private double orderLat;
        private double orderLng;
        private int orderPrescptType;
        private String orderStartAddress;
        private double orderStartLat;
        private double orderStartLng;
        /**
         * orderStatus and the next field, orderStaus, are two independent ints with their own
         * accessors. Setting one never changes the other, so callers must read the one that was
         * actually filled.
         */
        private int orderStatus;
        private int orderStaus;
        private long orderTime;
        private int orderType;
        private String otherName;
        private String otherPhone;
        private String passId;
        private double preMile;
        private double preMoney;
        private String provinceName;
        private int reloadNum;

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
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

        public int getCarNum() {
            return carNum;
        }

        public void setCarNum(int carNum) {
            this.carNum = carNum;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCountPass() {
            return countPass;
        }

        public void setCountPass(int countPass) {
            this.countPass = countPass;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public int getFeeMoney() {
            return feeMoney;
        }

        public void setFeeMoney(int feeMoney) {
            this.feeMoney = feeMoney;
        }

        public int getIsAddFee() {
            return isAddFee;
        }

        public void setIsAddFee(int isAddFee) {
            this.isAddFee = isAddFee;
        }

        public int getIsOther() {
            return isOther;
        }

        public void setIsOther(int isOther) {
            this.isOther = isOther;
        }

        public boolean isOrderCarraying() {
            return orderCarraying;
        }

        public void setOrderCarraying(boolean orderCarraying) {
            this.orderCarraying = orderCarraying;
        }

        public String getOrderEndAddress() {
            return orderEndAddress;
        }

        public void setOrderEndAddress(String orderEndAddress) {
            this.orderEndAddress = orderEndAddress;
        }

        public String getOrderEndCityCode() {
            return orderEndCityCode;
        }

        public void setOrderEndCityCode(String orderEndCityCode) {
            this.orderEndCityCode = orderEndCityCode;
        }

        public String getOrderEndCityName() {
            return orderEndCityName;
        }

        public void setOrderEndCityName(String orderEndCityName) {
            this.orderEndCityName = orderEndCityName;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getOrderLat() {
            return orderLat;
        }

        public void setOrderLat(double orderLat) {
            this.orderLat = orderLat;
        }

        public double getOrderLng() {
            return orderLng;
        }

        public void setOrderLng(double orderLng) {
            this.orderLng = orderLng;
        }

        public int getOrderPrescptType() {
            return orderPrescptType;
        }

        public void setOrderPrescptType(int orderPrescptType) {
            this.orderPrescptType = orderPrescptType;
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

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Reads only orderStaus; a value stored with setOrderStatus does not show up here.
         */
        public int getOrderStaus() {
            return orderStaus;
        }

        public void setOrderStaus(int orderStaus) {
            this.orderStaus = orderStaus;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOtherName() {
            return otherName;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }

        public String getPassId() {
            return passId;
        }

        public void setPassId(String passId) {
            this.passId = passId;
        }

        public double getPreMile() {
            return preMile;
        }

        public void setPreMile(double preMile) {
            this.preMile = preMile;
        }

        public double getPreMoney() {
            return preMoney;
        }

        public void setPreMoney(double preMoney) {
            this.preMoney = preMoney;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getReloadNum() {
            return reloadNum;
        }

        /**
         * Like every setter here, stores the value with no bounds check, so a negative count is
         * kept as given.
         */
        public void setReloadNum(int reloadNum) {
            this.reloadNum = reloadNum;
        }
    }
}
