/*
 * Collects thirty string values used when finishing an order, each behind a plain getter and
 * setter: token, device, driver, location, trip-end and paging fields. Nothing is computed or
 * checked, so every field starts as null and a getter returns the last value set. Unlike
 * CommonDataBean in the same package, it does not implement Serializable, so it cannot be passed
 * where Java serialization of the object is required. Fields that look related, such as the
 * location pairs, are stored separately, so a caller must set each one it needs.
 */
package com.apple.netcar.driver.mvp.model;

public class FinishOrderBean
{
    /**
     * tokenId and passId match same-named fields of CommonDataBean, but the two classes share no
     * code, so copying values between them is up to the caller, field by field.
     */
    private String tokenId;
    private String passId;
    private String carId;
    /**
     * deviceType and deviceId are separate strings, and nothing requires one to be set when the
     * other is.
     */
    private String deviceType;
    private String driverId;
    private String messageFormat;
    /**
     * The paging values are strings, so a caller must parse them before any arithmetic, and null
     * means never set rather than zero.
     */
    private String pageNo;
    private String pageSize;
    private String optionType;
    private String signAddr;
    private String icu;
    private String loginMobile;
    /**
     * signLat/signLng, latitude/longitude and tripEndLag/tripEndLng are three independent pairs,
     * and setting one pair does not fill the others.
     */
    private String signLat;
    private String signLng;
    private String Tcode;
    private String v;
    private String latitude;
    private String longitude;
    private String orderId;
    private String drivertime;
    private String tripEndLag;
    private String deviceId;
    /**
     * actualDistance and drivertime hold whatever text the caller passed in, with no unit or
     * format enforced here.
     */
    private String actualDistance;
    private String orderPrescptType;
    private String tripEndLng;
    private String tripId;
    /**
     * sign, method and appKey are stored as given; this class computes no signature and does not
     * check sign against the other fields.
     */
    private String sign;
    private String method;
    private String driverphone;
    private String appKey;

    public String getCarId()
    {
        return carId;
    }

    public void setCarId(String carId)
    {
        this.carId = carId;
    }

    public String getSignAddr()
    {
        return signAddr;
    }

    public void setSignAddr(String signAddr)
    {
        this.signAddr = signAddr;
    }

    public String getIcu()
    {
        return icu;
    }

    public void setIcu(String icu)
    {
        this.icu = icu;
    }

    public String getLoginMobile()
    {
        return loginMobile;
    }

    public void setLoginMobile(String loginMobile)
    {
        this.loginMobile = loginMobile;
    }

    public String getTokenId()
    {
        return tokenId;
    }

    public void setTokenId(String tokenId)
    {
        this.tokenId = tokenId;
    }

    public String getPassId()
    {
        return passId;
    }

    public void setPassId(String passId)
    {
        this.passId = passId;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getDriverId()
    {
        return driverId;
    }

    public void setDriverId(String driverId)
    {
        this.driverId = driverId;
    }

    public String getSignLng()
    {
        return signLng;
    }

    public void setSignLng(String signLng)
    {
        this.signLng = signLng;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public String getDrivertime()
    {
        return drivertime;
    }

    public void setDrivertime(String drivertime)
    {
        this.drivertime = drivertime;
    }

    public String getTripEndLag()
    {
        return tripEndLag;
    }

    public void setTripEndLag(String tripEndLag)
    {
        this.tripEndLag = tripEndLag;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public String getOptionType()
    {
        return optionType;
    }

    public void setOptionType(String optionType)
    {
        this.optionType = optionType;
    }

    public String getActualDistance()
    {
        return actualDistance;
    }

    public void setActualDistance(String actualDistance)
    {
        this.actualDistance = actualDistance;
    }

    public String getOrderPrescptType()
    {
        return orderPrescptType;
    }

    public void setOrderPrescptType(String orderPrescptType)
    {
        this.orderPrescptType = orderPrescptType;
    }

    public String getTripId()
    {
        return tripId;
    }

    public void setTripId(String tripId)
    {
        this.tripId = tripId;
    }

    public String getSignLat()
    {
        return signLat;
    }

    public void setSignLat(String signLat)
    {
        this.signLat = signLat;
    }

    public String getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(String pageSize)
    {
        this.pageSize = pageSize;
    }

    public String getTripEndLng()
    {
        return tripEndLng;
    }

    public void setTripEndLng(String tripEndLng)
    {
        this.tripEndLng = tripEndLng;
    }

    public String getSign()
    {
        return sign;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public String getV()
    {
        return v;
    }

    public void setV(String v)
    {
        this.v = v;
    }

    public String getTcode()
    {
        return Tcode;
    }

    /**
     * The parameter tcode differs from the field Tcode only in case, so the plain assignment
     * reaches the field without this; renaming the parameter to Tcode would make the line assign
     * the parameter to itself and leave the field unchanged.
     */
    public void setTcode(String tcode)
    {
        Tcode = tcode;
    }

    public String getMessageFormat()
    {
        return messageFormat;
    }

    public void setMessageFormat(String messageFormat)
    {
        this.messageFormat = messageFormat;
    }

    public String getPageNo()
    {
        return pageNo;
    }

    public void setPageNo(String pageNo)
    {
        this.pageNo = pageNo;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getDriverphone()
    {
        return driverphone;
    }

    public void setDriverphone(String driverphone)
    {
        this.driverphone = driverphone;
    }

    public String getAppKey()
    {
        return appKey;
    }

    public void setAppKey(String appKey)
    {
        this.appKey = appKey;
    }
}
