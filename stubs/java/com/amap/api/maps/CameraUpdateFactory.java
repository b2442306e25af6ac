// Stand-in for AMap's CameraUpdateFactory: builds the camera moves the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding, null);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(null, 0, tilt);
    }
}
