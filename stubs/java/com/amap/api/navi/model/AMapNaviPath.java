// Stand-in for AMap navi's AMapNaviPath: a planned drive route as straight segments through its points, its length
// by the great-circle formula, its time at AVERAGE_SPEED, no tolls.
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {

    /** Metres per second assumed for the travel time (40 km/h). */
    public static final double AVERAGE_SPEED = 40 / 3.6;

    private final List<NaviLatLng> points;
    private final List<AMapNaviStep> steps = new ArrayList<>();
    private final String labels;
    private int allLength;

    public AMapNaviPath(List<NaviLatLng> points, String labels) {
        this.points = points;
        this.labels = labels;
        for (int i = 0; i + 1 < points.size(); i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            int length = (int) Math.round(AMapUtils.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()));
            steps.add(new AMapNaviStep());
            allLength += length;
        }
    }

    public List<NaviLatLng> getCoordList() {
        return points;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public String getLabels() {
        return labels;
    }

    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return (int) Math.round(allLength / AVERAGE_SPEED);
    }

    public int getTollCost() {
        return 0;
    }
}
