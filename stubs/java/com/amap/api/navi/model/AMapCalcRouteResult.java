// Stand-in for AMap navi's AMapCalcRouteResult: the result that goes with a route calculation callback (no fields are read).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
