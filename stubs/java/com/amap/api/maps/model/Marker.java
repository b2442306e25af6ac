// Stand-in for AMap's Marker: a marker kept by the map, with the animation last set and started on it.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final List<Marker> owner;
    private Animation animation;
    private boolean animated;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.position = options.position;
        this.icon = options.icon;
        this.owner = owner;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Takes the marker off the map. */
    public void remove() {
        owner.remove(this);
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
