package com.apple.netcar.driver.mvp.model;

/**
 * A city or district of a special line, as picked in the order-receiving settings.
 */
public class CityBean {

    private String cityName;
    private String cityCode;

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
}
