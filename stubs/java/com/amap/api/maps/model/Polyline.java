// Stand-in for AMap's Polyline: a line kept by the map until removed.
package com.amap.api.maps.model;

import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final List<Object> owner;

    public Polyline(PolylineOptions options, List<Object> owner) {
        this.points = Collections.unmodifiableList(options.points);
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        owner.remove(this);
    }
}
