// Stand-in for AMap navi's NaviType: the navigation mode that AMapNavi.startNavi takes.
package com.amap.api.navi.enums;

public class NaviType {

    /** Guidance along the device's own position. */
    public static final int GPS = 1;
}
