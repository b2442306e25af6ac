package com.apple.netcar.driver.mvp.model;

/**
 * An intercity route: from, to and the point it passes.
 */
public class IntercityPathBean {

    private String fromName;
    private String toName;
    private String pointName;

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public String getPointName() {
        return pointName;
    }
}
