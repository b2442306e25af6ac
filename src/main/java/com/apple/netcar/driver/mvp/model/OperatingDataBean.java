/*
 * Holds seven ints, two strings and one double as private fields behind getter and setter pairs,
 * with no logic linking any of them.
 */
package com.apple.netcar.driver.mvp.model;

public class OperatingDataBean {

    /**
     * minute, second and hours are stored separately and never normalised, so setMinute(75) keeps
     * 75 rather than carrying an hour into hours.
     */
    private int minute;
    private int todayOrderLosingRate;
    private int todayOrderNum;
    private int second;
    /**
     * finishRate is a String while todayOrderLosingRate is an int, so any percent formatting or
     * parsing is left to callers.
     */
    private String finishRate;
    private int hours;
    /**
     * A String here, unlike the int score in LoginInfoBean.
     */
    private String score;
    private int orderNum;
    /**
     * Defaults to 0.0 until setTodayTotalTripMoney runs.
     */
    private double todayTotalTripMoney;
    private int busiType;

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getTodayOrderLosingRate() {
        return todayOrderLosingRate;
    }

    public void setTodayOrderLosingRate(int todayOrderLosingRate) {
        this.todayOrderLosingRate = todayOrderLosingRate;
    }

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getTodayTotalTripMoney() {
        return todayTotalTripMoney;
    }

    public void setTodayTotalTripMoney(double todayTotalTripMoney) {
        this.todayTotalTripMoney = todayTotalTripMoney;
    }

    public int getBusiType() {
        return busiType;
    }

    public void setBusiType(int busiType) {
        this.busiType = busiType;
    }
}
