// Stand-in for AMap search's BusRouteResult: type only (the stand-in plans drive routes alone).
package com.amap.api.services.route;

public class BusRouteResult {
}
