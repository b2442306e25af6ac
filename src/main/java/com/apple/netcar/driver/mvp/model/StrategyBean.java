package com.apple.netcar.driver.mvp.model;

/**
 * Route preferences picked for navigation: avoid congestion, lowest cost, avoid highways, prefer
 * highways.
 */
public class StrategyBean {

    private boolean congestion;
    private boolean cost;
    private boolean avoidhightspeed;
    private boolean hightspeed;

    public StrategyBean(boolean congestion, boolean cost, boolean avoidhightspeed, boolean hightspeed) {
        this.congestion = congestion;
        this.cost = cost;
        this.avoidhightspeed = avoidhightspeed;
        this.hightspeed = hightspeed;
    }

    public boolean isCongestion() {
        return congestion;
    }

    public void setCongestion(boolean congestion) {
        this.congestion = congestion;
    }

    public boolean isCost() {
        return cost;
    }

    public void setCost(boolean cost) {
        this.cost = cost;
    }

    public boolean isAvoidhightspeed() {
        return avoidhightspeed;
    }

    public void setAvoidhightspeed(boolean avoidhightspeed) {
        this.avoidhightspeed = avoidhightspeed;
    }

    public boolean isHightspeed() {
        return hightspeed;
    }

    public void setHightspeed(boolean hightspeed) {
        this.hightspeed = hightspeed;
    }
}
