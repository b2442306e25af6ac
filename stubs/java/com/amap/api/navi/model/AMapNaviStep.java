// Stand-in for AMap navi's AMapNaviStep: one straight segment of a planned route (the stand-in knows no traffic
// lights).
package com.amap.api.navi.model;

public class AMapNaviStep {

    public int getTrafficLightNumber() {
        return 0;
    }
}
