package com.apple.netcar.driver.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apple.netcar.driver.mvp.model.LocationInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Length of a recorded trip track, in metres: the straight-line distances between consecutive
 * points, added up. The last run is kept, and the three summaries describe it for the trip log:
 * the track itself, how its steps compare with the 50 metres per second that LocationFilter
 * allows, and the distance.
 */
public class TrackDiagnostics {

    private static final long MAX_METRES_PER_SECOND = 50L;

    private static int pointCount;
    private static long durationSeconds;
    private static int stepCount;
    private static int fastStepCount;
    private static double longestStep;
    private static double total;

    public static synchronized double totalDistance(List<LocationInfo> locations) {
        pointCount = locations == null ? 0 : locations.size();
        durationSeconds = 0;
        stepCount = 0;
        fastStepCount = 0;
        longestStep = 0;
        total = 0;
        if (pointCount == 0) {
            return 0;
        }
        LocationInfo previous = locations.get(0);
        for (int i = 1; i < pointCount; i++) {
            LocationInfo current = locations.get(i);
            double step = AMapUtils.calculateLineDistance(
                    new LatLng(previous.getLatitude(), previous.getLongitude()),
                    new LatLng(current.getLatitude(), current.getLongitude()));
            long seconds = current.getCreatTime() - previous.getCreatTime();
            if (step > seconds * MAX_METRES_PER_SECOND) {
                fastStepCount++;
            }
            longestStep = Math.max(longestStep, step);
            total += step;
            stepCount++;
            previous = current;
        }
        durationSeconds = locations.get(pointCount - 1).getCreatTime() - locations.get(0).getCreatTime();
        return total;
    }

    public static synchronized String getTraceSummary() {
        return "  ;轨迹点：" + pointCount + "个，历时：" + durationSeconds + "秒";
    }

    public static synchronized String getFilterSummary() {
        return "  ;分段：" + stepCount + "段，超过" + MAX_METRES_PER_SECOND + "米/秒：" + fastStepCount + "段";
    }

    public static synchronized String getDistanceSummary() {
        DecimalFormat format = new DecimalFormat("0.0");
        return "  ;计算里程：" + format.format(total) + "米，最长分段：" + format.format(longestStep) + "米  ;";
    }
}
