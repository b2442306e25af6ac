package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Special-line orders waiting for a driver.
 */
public class SpecialLineOrderBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * countdown is the seconds left to accept the order; the list counts it down.
     */
    public static class ResultBean {

        private String orderId;
        private String lineName;
        private String imgAvator;
        private String name;
        private String districtName;
        private String cityName;
        private String toAreaName;
        private String orderEndCityName;
        private String earlistArriveTime;
        private String lastArriveTime;
        private int countPass;
        private String orderStartAddress;
        private String orderEndAddress;
        private int countdown;
        private double preMoney;
        private String comment;

        public String getOrderId() {
            return orderId;
        }

        public String getLineName() {
            return lineName;
        }

        public String getImgAvator() {
            return imgAvator;
        }

        public String getName() {
            return name;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getToAreaName() {
            return toAreaName;
        }

        public String getOrderEndCityName() {
            return orderEndCityName;
        }

        public String getEarlistArriveTime() {
            return earlistArriveTime;
        }

        public String getLastArriveTime() {
            return lastArriveTime;
        }

        public int getCountPass() {
            return countPass;
        }

        public String getOrderStartAddress() {
            return orderStartAddress;
        }

        public String getOrderEndAddress() {
            return orderEndAddress;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public double getPreMoney() {
            return preMoney;
        }

        public String getComment() {
            return comment;
        }
    }
}
