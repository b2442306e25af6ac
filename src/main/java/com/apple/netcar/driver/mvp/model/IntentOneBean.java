/*
 * Flattens one order record and the list-level paramType into a single mutable object, with no
 * logic beyond plain getters and setters. It has every field of IndentBean.OrderListBean, with the
 * same types, except orderStaus. It adds loginMobile, districtCode, orderBusnType, preTime,
 * provinceCode and paramType. Copying between the two shapes therefore goes field by field, and
 * orderStaus has no target here. Unset Strings read as null and unset numbers and booleans as 0,
 * 0.0, 0L or false.
 */
package com.apple.netcar.driver.mvp.model;

/**
 * Not Serializable, unlike IndentStatusEntity and IntercityOrderInfo, so Java object serialization
 * throws NotSerializableException for it as it stands.
 */
public class IntentOneBean {

    private int isAddFee;
    private String cityName;
    private String cityCode;
    /**
     * loginMobile and otherPhone are separate Strings; neither setter trims, formats or checks its
     * value.
     */
    private String loginMobile;
    /**
     * districtCode pairs with districtName by name only; setting one never fills the other. The
     * same holds for provinceCode and provinceName and for cityCode and cityName.
     */
    private String districtCode;
    private int feeMoney;
    private int carBusn;
    private String addressDetail;
    private int carNat;
    private int carNum;
    private int carType;

    private String comment;
    private int countPass;
    private long createTime;
    private String districtName;
    private int isOther;
    /**
     * orderBusnType is a separate int from carBusn; both default to 0 and neither is derived from
     * the other.
     */
    private int orderBusnType;
    private boolean orderCarraying;
    private String orderEndAddress;
    private String orderEndCityCode;
    private String orderEndCityName;
    private double orderEndLat;
    private double orderEndLng;
    private String orderId;
    /**
     * orderLat/orderLng form a third coordinate pair beside the start and end pairs. All six
     * doubles read 0.0 until set, which is also a valid coordinate, so 0.0 alone does not prove a
     * value was never set.
     */
    private double orderLat;
    private double orderLng;
    private int orderPrescptType;
    private String orderStartAddress;
    private double orderStartLat;
    private double orderStartLng;
    private int orderStatus;
    /**
     * orderTime and createTime are longs while preTime is a String, so times arrive here in two
     * forms and this class converts neither.
     */
    private long orderTime;
    private int orderType;
    private String otherName;
    private String otherPhone;
    private String passId;

    /**
     * preTime is kept as raw text with no parsing, so a malformed value is stored and returned
     * unchanged.
     */
    private String preTime;
    private double preMile;
    private double preMoney;
    private String provinceName;
    private String provinceCode;
    private int reloadNum;
    /**
     * paramType has the same name and type as the field on IndentBean itself, not on its list
     * entries. This one object therefore carries both the list-level value and the per-order
     * values.
     */
    private String paramType;

    /**
     * Accessor pairs appear in a different order from the fields, so look a property up by name
     * rather than by position.
     */
    public int getIsAddFee() {
        return isAddFee;
    }

    public void setIsAddFee(int isAddFee) {
        this.isAddFee = isAddFee;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getOrderLat() {
        return orderLat;
    }

    public void setOrderLat(double orderLat) {
        this.orderLat = orderLat;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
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

    public int getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(int feeMoney) {
        this.feeMoney = feeMoney;
    }

    public int getCountPass() {
        return countPass;
    }

    public void setCountPass(int countPass) {
        this.countPass = countPass;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public double getOrderEndLat() {
        return orderEndLat;
    }

    public void setOrderEndLat(double orderEndLat) {
        this.orderEndLat = orderEndLat;
    }

    public double getOrderStartLat() {
        return orderStartLat;
    }

    public void setOrderStartLat(double orderStartLat) {
        this.orderStartLat = orderStartLat;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getPreMoney() {
        return preMoney;
    }

    public void setPreMoney(double preMoney) {
        this.preMoney = preMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getReloadNum() {
        return reloadNum;
    }

    public void setReloadNum(int reloadNum) {
        this.reloadNum = reloadNum;
    }

    public int getIsOther() {
        return isOther;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public int getCarBusn() {
        return carBusn;
    }

    public void setCarBusn(int carBusn) {
        this.carBusn = carBusn;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPreTime() {
        return preTime;
    }

    public void setPreTime(String preTime) {
        this.preTime = preTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Boolean property read with isOrderCarraying, following the JavaBean is-prefix for booleans.
     */
    public boolean isOrderCarraying() {
        return orderCarraying;
    }

    public void setOrderCarraying(boolean orderCarraying) {
        this.orderCarraying = orderCarraying;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public String getOrderEndCityName() {
        return orderEndCityName;
    }

    public void setOrderEndCityName(String orderEndCityName) {
        this.orderEndCityName = orderEndCityName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderEndCityCode() {
        return orderEndCityCode;
    }

    public void setOrderEndCityCode(String orderEndCityCode) {
        this.orderEndCityCode = orderEndCityCode;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public int getOrderPrescptType() {
        return orderPrescptType;
    }

    public void setOrderPrescptType(int orderPrescptType) {
        this.orderPrescptType = orderPrescptType;
    }

    public double getOrderLng() {
        return orderLng;
    }

    public void setOrderLng(double orderLng) {
        this.orderLng = orderLng;
    }

    public long getOrderTime() {
        return orderTime;
    }

    /**
     * Takes a long, so a String timestamp such as the one IndentStatusEntity.getOrderTime()
     * returns must be parsed first. Long.parseLong, for example, throws NumberFormatException for
     * non-digit text.
     */
    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public void setOrderStartAddress(String orderStartAddress) {
        this.orderStartAddress = orderStartAddress;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public int getOrderBusnType() {
        return orderBusnType;
    }

    public void setOrderBusnType(int orderBusnType) {
        this.orderBusnType = orderBusnType;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    public void setOrderEndAddress(String orderEndAddress) {
        this.orderEndAddress = orderEndAddress;
    }

    public double getOrderStartLng() {
        return orderStartLng;
    }

    public void setOrderStartLng(double orderStartLng) {
        this.orderStartLng = orderStartLng;
    }

    public double getPreMile() {
        return preMile;
    }

    public void setPreMile(double preMile) {
        this.preMile = preMile;
    }

    public double getOrderEndLng() {
        return orderEndLng;
    }

    /**
     * Like the other setters, stores the argument without a range check, so a value outside -180
     * to 180 is kept as given.
     */
    public void setOrderEndLng(double orderEndLng) {
        this.orderEndLng = orderEndLng;
    }

}
