// Stand-in for AMap's SmoothMoveMarker: an overlay on the map whose position moves along the given points over the
// total duration, stepped on the main looper (nothing is drawn).
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private static final long STEP_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points = new ArrayList<>();
    private long totalMs = 10000;
    private LatLng position;
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) totalMs);
            position = pointAt(fraction);
            if (fraction < 1f) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        map.getOverlays().add(this);
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            position = this.points.get(0);
        }
    }

    public void setTotalDuration(int seconds) {
        totalMs = seconds * 1000L;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(step);
        if (points.size() < 2 || totalMs <= 0) {
            return;
        }
        startTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public LatLng getPosition() {
        return position;
    }

    /** The point at the given share of the path's length. */
    private LatLng pointAt(float fraction) {
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            total += length(i);
        }
        double left = total * fraction;
        for (int i = 0; i + 1 < points.size(); i++) {
            double len = length(i);
            if (left <= len && len > 0) {
                LatLng a = points.get(i), b = points.get(i + 1);
                double t = left / len;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            left -= len;
        }
        return points.get(points.size() - 1);
    }

    private double length(int i) {
        LatLng a = points.get(i), b = points.get(i + 1);
        return AMapUtils.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
