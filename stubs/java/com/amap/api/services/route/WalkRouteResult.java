// Stand-in for AMap search's WalkRouteResult: type only (the stand-in plans drive routes alone).
package com.amap.api.services.route;

public class WalkRouteResult {
}
