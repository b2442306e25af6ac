package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Car brands read from assets/cars.json, each with the index letter it is listed under.
 */
public class CarBean {

    private List<CarInfo> data;

    public List<CarInfo> getData() {
        return data;
    }

    public static class CarInfo {

        private String name;
        private String logoUrl;
        private String initial;

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getInitial() {
            return initial;
        }
    }
}
