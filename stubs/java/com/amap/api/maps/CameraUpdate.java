// Stand-in for AMap's CameraUpdate: the bounds and padding, or the tilt, that a camera move asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    public final LatLngBounds bounds;
    public final int padding;
    public final Float tilt;

    CameraUpdate(LatLngBounds bounds, int padding, Float tilt) {
        this.bounds = bounds;
        this.padding = padding;
        this.tilt = tilt;
    }
}
