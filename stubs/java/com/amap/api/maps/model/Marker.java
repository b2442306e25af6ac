// Stand-in for AMap's Marker: a marker kept by the map, with the animation last set and started on it.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private Animation animation;
    private boolean animated;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the animation counts as played at once; false when none was set. */
    public boolean startAnimation() {
        animated = animation != null;
        return animated;
    }
}
