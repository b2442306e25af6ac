/*
 * Holds one page of order records together with the paging counters that came with it, as a plain
 * mutable data holder with no logic of its own. The outer object carries the counters and a list
 * of nested ResultBean records, and each record keeps one order's identifiers, people, places,
 * times, money and flags. Every accessor reads or writes a single field directly, so values come
 * out exactly as they went in, with no validation and no cross-field checks. Both types implement
 * Serializable, so a whole page can go through Java serialization provided the list stored in
 * result is itself serializable.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it, and copies serialized before such a change will
 * then fail to read back.
 */
public class OrderInfoBean implements Serializable {

    /**
     * The paging counters are stored independently and none is derived from another: after
     * setTotal(45) and setSize(10), getTotalPage() still returns whatever setTotalPage last
     * stored, or 0 if it was never called. Callers that need the counters to agree must set each
     * one themselves.
     */
    private int size;
    private int total;
    private int currentPage;
    private int totalPage;
    private int currentResult;

    /**
     * nativeCurPage, start and end are plain ints like the counters above; nothing here relates
     * them to currentPage or to the length of result.
     */
    private int nativeCurPage;
    private int end;
    private int start;
    /**
     * Null until setResult is called, so a freshly built instance has no list at all rather than
     * an empty one, and readers must check for null before iterating.
     */
    private List<ResultBean> result;


    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(int currentResult) {
        this.currentResult = currentResult;
    }

    public int getNativeCurPage() {
        return nativeCurPage;
    }

    public void setNativeCurPage(int nativeCurPage) {
        this.nativeCurPage = nativeCurPage;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned list show up in
     * this object and in anything else holding the same list.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list without copying it; later changes the caller makes to that list are
     * seen here. An empty list and null stay distinct states.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

     /**
      * Static nested, so a record needs no enclosing OrderInfoBean instance and can be passed
      * around or serialized on its own. It shares most field names with
      * OrderListsBean.ResponseBean, but nothing in this code converts between the two.
      */
     public static class ResultBean implements Serializable {

         /**
          * Identifiers are kept as Strings, so they are compared and shown as given; no numeric
          * parsing or format check happens here.
          */
         private String orderId;
         private String tripId;
         private String genId;
         private String nickName;
         /**
          * carBusn, carNat, carType and the other int codes below hold whatever numbers are set;
          * this class defines no allowed values and maps none of them to meanings, and an unset
          * code reads as 0.
          */
         private int carBusn;
         private int carNat;
         private int carType;
         private String cityName;
         private int countPass;
         /**
          * Every time value in this record is a String stored verbatim; nothing parses it, so
          * ordering or comparing times is left to callers who know the format.
          */
         private String createTime;
         private String earlistArriveTime;
         private String endTime;
         /**
          * feeMoney is an int while preMoney and tripMoney are doubles; a fractional amount must
          * be cast before setFeeMoney accepts it, and (int) 12.5 stores 12.
          */
         private int feeMoney;
         private String imgAvator;
         /**
          * The is-prefixed fields are ints rather than booleans, so they can carry any number, not
          * just 0 and 1, and their accessors are named getIsX and setIsX, which keeps the "is" in
          * the property name.
          */
         private int isBigLuggage;
         private int isHighway;
         private int isOther;
         private int isPet;
         private int joinTrip;
         private String lastArriveTime;
         private String loginMobile;
         private String name;
         private int orderBusnType;
         private String orderEndAddress;
         private String orderEndCityName;
         /**
          * Coordinates are doubles that default to 0.0, so a record whose position was never set
          * reads as 0.0, 0.0 and can't be told apart from a real point there by these fields
          * alone.
          */
         private double orderEndLat;
         private double orderEndLng;
         private int orderPrescptType;
         private String orderStartAddress;
         private double orderStartLat;
         private double orderStartLng;
         private String orderTime;
         private int orderType;
         private String otherName;
         private String otherPhone;
         private String passId;
         private int payStatus;
         /**
          * payflag is a String while payStatus is an int; the two are stored separately and
          * neither setter touches the other.
          */
         private String payflag;
         private double preMoney;
         private String startTime;
         private double tripMoney;
         private int tripStatus;

         public String getOrderId() {
             return orderId;
         }

         public void setOrderId(String orderId) {
             this.orderId = orderId;
         }

         public String getTripId() {
             return tripId;
         }

         public void setTripId(String tripId) {
             this.tripId = tripId;
         }

         public String getGenId() {
             return genId;
         }

         public void setGenId(String genId) {
             this.genId = genId;
         }

         public String getNickName() {
             return nickName;
         }

         public void setNickName(String nickName) {
             this.nickName = nickName;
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

         public String getCreateTime() {
             return createTime;
         }

         public void setCreateTime(String createTime) {
             this.createTime = createTime;
         }

         public double getTripMoney() {
             return tripMoney;
         }

         public void setTripMoney(double tripMoney) {
             this.tripMoney = tripMoney;
         }

         public int getPayStatus() {
             return payStatus;
         }

         public void setPayStatus(int payStatus) {
             this.payStatus = payStatus;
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

         public int getOrderPrescptType() {
             return orderPrescptType;
         }

         public void setOrderPrescptType(int orderPrescptType) {
             this.orderPrescptType = orderPrescptType;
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

         public String getOrderTime() {
             return orderTime;
         }

         public void setOrderTime(String orderTime) {
             this.orderTime = orderTime;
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

         public String getPayflag() {
             return payflag;
         }

         public void setPayflag(String payflag) {
             this.payflag = payflag;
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

         public String getOtherName() {
             return otherName;
         }

         public void setOtherName(String otherName) {
             this.otherName = otherName;
         }

         public String getName() {
             return name;
         }

         public void setName(String name) {
             this.name = name;
         }

         public String getPassId() {
             return passId;
         }

         public void setPassId(String passId) {
             this.passId = passId;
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

         public int getOrderBusnType() {
             return orderBusnType;
         }

         public void setOrderBusnType(int orderBusnType) {
             this.orderBusnType = orderBusnType;
         }

         /**
          * joinTrip, genId, name, createTime and tripMoney exist only in this record type and have
          * no counterpart in OrderListsBean.ResponseBean.
          */
         public int getJoinTrip() {
             return joinTrip;
         }

         public void setJoinTrip(int joinTrip) {
             this.joinTrip = joinTrip;
         }
     }

}
