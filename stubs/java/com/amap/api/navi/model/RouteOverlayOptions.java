// Stand-in for AMap navi's RouteOverlayOptions: keeps the line textures and width a route overlay would draw with.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {

    Bitmap unknownTraffic, smoothTraffic, slowTraffic, jamTraffic, veryJamTraffic, passRoute;
    float lineWidth;

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        slowTraffic = bitmap;
    }

    public void setJamTraffic(Bitmap bitmap) {
        jamTraffic = bitmap;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        veryJamTraffic = bitmap;
    }

    public void setPassRoute(Bitmap bitmap) {
        passRoute = bitmap;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
