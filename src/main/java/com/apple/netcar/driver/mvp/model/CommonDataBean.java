/*
 * Holds order and trip values as plain strings behind getter and setter pairs, so one object can
 * carry them between parts of the app. Because it is Serializable and every field is a String, it
 * can be written and read back with Java serialization. No setter validates or converts its input,
 * no field has a default, and nothing ties one field to another: a getter returns exactly what was
 * last set, or null if nothing was.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.Serializable;

public class CommonDataBean implements Serializable
{
    /**
     * Every field starts as null, so a caller must check for null before parsing any of them into
     * a number.
     */
    private String passId;
    private String orderId;
    /**
     * Coordinates are kept as text with no parsing or range check, so a malformed value only fails
     * later, where some caller converts it.
     */
    private String arriveLat;
    private String arriveLng;
    private String tripId;
    private String plateNum;//车牌号
    private String tokenId;//token
    private String orderType;//订单类型
    private String optionType;
    private String carBusn;
    /**
     * The trip start pair is set independently of the arrive pair; setting one leaves the other
     * untouched.
     */
    private String tripStartLng;
    private String tripStartLag;
    /**
     * The waiting values are also strings, so their unit and number format are whatever the caller
     * stored.
     */
    private String waitMile;
    private String waittime;
    private String vehicleno;

    public String getPassId()
    {
        return passId;
    }

    public void setPassId(String passId)
    {
        this.passId = passId;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public String getTripId()
    {
        return tripId;
    }

    public void setTripId(String tripId)
    {
        this.tripId = tripId;
    }

    public String getArriveLat()
    {
        return arriveLat;
    }

    public void setArriveLat(String arriveLat)
    {
        this.arriveLat = arriveLat;
    }

    public String getArriveLng()
    {
        return arriveLng;
    }

    public void setArriveLng(String arriveLng)
    {
        this.arriveLng = arriveLng;
    }

    public String getOptionType()
    {
        return optionType;
    }

    public void setOptionType(String optionType)
    {
        this.optionType = optionType;
    }


    public String getPlateNum()
    {
        return plateNum;
    }

    public void setPlateNum(String plateNum)
    {
        this.plateNum = plateNum;
    }


    public String getTokenId()
    {
        return tokenId;
    }

    public void setTokenId(String tokenId)
    {
        this.tokenId = tokenId;
    }

    public String getOrderType()
    {
        return orderType;
    }

    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }

    public String getCarBusn()
    {
        return carBusn;
    }

    public void setCarBusn(String carBusn)
    {
        this.carBusn = carBusn;
    }

    public String getTripStartLng()
    {
        return tripStartLng;
    }

    public void setTripStartLng(String tripStartLng)
    {
        this.tripStartLng = tripStartLng;
    }

    public String getTripStartLag()
    {
        return tripStartLag;
    }

    public void setTripStartLag(String tripStartLag)
    {
        this.tripStartLag = tripStartLag;
    }

    public String getWaitMile()
    {
        return waitMile;
    }

    public void setWaitMile(String waitMile)
    {
        this.waitMile = waitMile;
    }

    public String getWaittime()
    {
        return waittime;
    }

    public void setWaittime(String waittime)
    {
        this.waittime = waittime;
    }

    public String getVehicleno()
    {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno)
    {
        this.vehicleno = vehicleno;
    }
}
