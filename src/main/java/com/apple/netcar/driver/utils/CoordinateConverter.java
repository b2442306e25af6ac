/*
 * Copies the latitude and longitude of a search-service point into a map LatLng, keeping the same
 * values.
 */
package com.apple.netcar.driver.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 坐标点转换类
 */
public class CoordinateConverter {
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
