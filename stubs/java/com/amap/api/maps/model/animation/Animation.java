// Stand-in for AMap's marker Animation: keeps the duration.
package com.amap.api.maps.model.animation;

public abstract class Animation {

    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
