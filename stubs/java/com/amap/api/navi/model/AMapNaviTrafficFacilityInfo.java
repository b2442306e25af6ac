// Stand-in for AMap navi's AMapNaviTrafficFacilityInfo: type only (a listener parameter; the stand-in never fills one in).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
