package com.apple.netcar.driver.mvp.model;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.apple.netcar.driver.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one planned drive route on the map: the line along the path, a marker at the start, the
 * end and each through point, and, when node icons are visible, a marker at each turn of the
 * path. removeFromMap takes away only what this overlay added.
 */
public class DrivingRouteOverlay {

    private static final float LINE_WIDTH = 18f;
    private static final int LINE_COLOR = 0xFF3A8BFF;
    private static final int PADDING = 100;

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPoints;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean colorfulline = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = CoordinateConverter.toLatLng(start);
        this.endPoint = CoordinateConverter.toLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * Colouring the line by traffic needs traffic data along the path; a path without it is drawn
     * in one colour either way.
     */
    public void setIsColorfulline(boolean colorfulline) {
        this.colorfulline = colorfulline;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        List<LatLonPoint> polyline = drivePath.getPolyline();
        if (polyline != null) {
            for (int i = 0; i < polyline.size(); i++) {
                LatLng point = CoordinateConverter.toLatLng(polyline.get(i));
                points.add(point);
                if (nodeIconVisible && i > 0 && i < polyline.size() - 1) {
                    markers.add(aMap.addMarker(new MarkerOptions().position(point)));
                }
            }
        }
        points.add(endPoint);
        lines.add(aMap.addPolyline(new PolylineOptions().addAll(points).width(LINE_WIDTH).color(LINE_COLOR)));

        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)));
        if (throughPoints != null) {
            for (LatLonPoint throughPoint : throughPoints) {
                markers.add(aMap.addMarker(new MarkerOptions().position(CoordinateConverter.toLatLng(throughPoint))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        for (Polyline line : lines) {
            line.remove();
        }
        lines.clear();
    }

    /**
     * Moves the camera so that the whole route, start, end and through points included, fits the
     * map.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        List<LatLonPoint> polyline = drivePath.getPolyline();
        if (polyline != null) {
            for (LatLonPoint point : polyline) {
                builder.include(CoordinateConverter.toLatLng(point));
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                builder.include(CoordinateConverter.toLatLng(point));
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), PADDING));
    }
}
