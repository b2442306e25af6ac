package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * The driver's order-receiving settings and special lines.
 */
public class OrderReceiveBean {

    private RejectOrderTypeBean rejectOrderType;
    private List<LineInfoBean> lineInfo;

    public RejectOrderTypeBean getRejectOrderType() {
        return rejectOrderType;
    }

    public List<LineInfoBean> getLineInfo() {
        return lineInfo;
    }

    /**
     * Which orders the driver takes (the *Type flags are 0 or 1) and how far away.
     */
    public static class RejectOrderTypeBean {

        private int orderRoundedrrectTime;
        private int orderRoundedrrectDediTime;
        private int pickAirportType;
        private int cityType;
        private int immediateType;
        private int appointmentType;
        private double orderRoundedrrect;
        private double orderRoundedrrectDedi;

        public int getOrderRoundedrrectTime() {
            return orderRoundedrrectTime;
        }

        public int getOrderRoundedrrectDediTime() {
            return orderRoundedrrectDediTime;
        }

        public int getPickAirportType() {
            return pickAirportType;
        }

        public int getCityType() {
            return cityType;
        }

        public int getImmediateType() {
            return immediateType;
        }

        public int getAppointmentType() {
            return appointmentType;
        }

        public double getOrderRoundedrrect() {
            return orderRoundedrrect;
        }

        public double getOrderRoundedrrectDedi() {
            return orderRoundedrrectDedi;
        }
    }

    /**
     * A special line; isFlag 1 means the driver serves it.
     */
    public static class LineInfoBean {

        private String lineId;
        private String lineName;
        private String fromAreaName;
        private String fromAreaCode;
        private String fromCityName;
        private String fromCityCode;
        private String toAreaName;
        private String toAreaCode;
        private String toCityName;
        private String toCityCode;
        private int isFlag;

        public String getLineId() {
            return lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public String getFromAreaName() {
            return fromAreaName;
        }

        public String getFromAreaCode() {
            return fromAreaCode;
        }

        public String getFromCityName() {
            return fromCityName;
        }

        public String getFromCityCode() {
            return fromCityCode;
        }

        public String getToAreaName() {
            return toAreaName;
        }

        public String getToAreaCode() {
            return toAreaCode;
        }

        public String getToCityName() {
            return toCityName;
        }

        public String getToCityCode() {
            return toCityCode;
        }

        public int getIsFlag() {
            return isFlag;
        }

        public void setIsFlag(int isFlag) {
            this.isFlag = isFlag;
        }
    }

    /**
     * An intercity route; flag 1 means the driver picked it.
     */
    public static class RouteInfoBean {

        private String routeQuotaId;
        private String fromName;
        private String toName;
        private String pointName;
        private int flag;

        public String getRouteQuotaId() {
            return routeQuotaId;
        }

        public String getFromName() {
            return fromName;
        }

        public String getToName() {
            return toName;
        }

        public String getPointName() {
            return pointName;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
