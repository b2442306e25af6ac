// Stand-in for AMap navi's RouteOverLay: a route overlay that sits in the map's overlays while added; keeps its
// look settings; zoomToSpan moves the map's camera to the route's bounds.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

public class RouteOverLay {

    private AMap map;
    private AMapNaviPath path;
    private Bitmap startBitmap, endBitmap;
    private RouteOverlayOptions options;
    private boolean trafficLine;
    private boolean trafficLightsVisible = true;
    private float transparency = 1f;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void setTrafficLine(Boolean enabled) {
        trafficLine = enabled != null && enabled;
    }

    public void setTrafficLightsVisible(boolean visible) {
        trafficLightsVisible = visible;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void addToMap() {
        if (map != null && path != null && !map.getOverlays().contains(this)) {
            map.getOverlays().add(this);
        }
    }

    public void removeFromMap() {
        if (map != null) {
            map.getOverlays().remove(this);
        }
    }

    public void zoomToSpan() {
        if (map == null || path == null || path.getCoordList().isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (NaviLatLng point : path.getCoordList()) {
            builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
    }

    public void destroy() {
        removeFromMap();
        map = null;
        path = null;
    }
}
