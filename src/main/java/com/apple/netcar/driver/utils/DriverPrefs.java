/*
 * Keeps the driver's running state, car info, last coordinates and region codes in a Tray
 * AppPreferences store, one key per value. Getters return a fixed default when a key is missing,
 * and setters write the value straight through with put.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;

import net.grandcentrix.tray.AppPreferences;

public class DriverPrefs {

    /**
     * Set in the constructor and used by every accessor.
     */
    private AppPreferences store;

    public DriverPrefs(Context context) {
        if (store == null) {
            store = new AppPreferences(context);
        }
    }

    public boolean isStart() {
        return store.getBoolean("isStart", false);
    }

    public void setStart(boolean start) {
        store.put("isStart", start);
    }

    public String getCarInfo() {
        // Defaults to the string "0" when no car info is stored.
        return store.getString("carInfo", "0");
    }

    public void setCarInfo(String carInfo) {
        store.put("carInfo", carInfo);
    }

    public String getLatitude() {
        // Coordinates are kept as strings. The default "0.0" still parses as a double when nothing
        // was saved.
        return store.getString("latitude", "0.0");
    }

    public void setLatitude(String latitude) {
        store.put("latitude", latitude);
    }

    public String getLongitude() {
        return store.getString("longitude", "0.0");
    }

    public void setLongitude(String longitude) {
        store.put("longitude", longitude);
    }

    public String getCurrentProvinceCode() {
        // Region codes default to an empty string until set.
        return store.getString("currentProvinceCode", "");
    }

    public void setCurrentProvinceCode(String code) {
        store.put("currentProvinceCode", code);
    }

    public String getCurrentCityCode() {
        return store.getString("currentCityCode", "");
    }

    public void setCurrentCityCode(String code) {
        store.put("currentCityCode", code);
    }

    public String getCurrentAreaCode() {
        return store.getString("currentAreaCode", "");
    }

    public void setCurrentAreaCode(String code) {
        store.put("currentAreaCode", code);
    }
}
