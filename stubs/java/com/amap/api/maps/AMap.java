// Stand-in for the AMap map controller (com.amap.api.maps.AMap): renders nothing; keeps the settings, the camera,
// the markers and the overlays that the app puts on it, and reports the map as loaded on the main looper.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_NAVI = 4;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Object> overlays = new ArrayList<>();
    private CameraUpdate camera;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private int myLocationType;
    private int mapType = MAP_TYPE_NORMAL;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** Nothing has to be drawn, so the map counts as loaded as soon as the listener is set. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    /** Removes every marker and overlay. */
    public void clear() {
        markers.clear();
        overlays.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, overlays);
        overlays.add(line);
        return line;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Object> getOverlays() {
        return overlays;
    }

    public int getMapType() {
        return mapType;
    }
}
