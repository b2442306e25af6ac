// Stand-in for the AMap navi engine's TrafficFacilityInfo: type only (a listener parameter; never filled in).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
