/*
 * Formats navigation values as Chinese display text: durations in hours and minutes, distances in
 * kilometres with one decimal place, and the total number of traffic lights over a route's steps.
 */
package com.apple.netcar.driver.utils;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 用来格式化数据
 */
public class NaviFormatter {

    public static String formatDuration(int seconds) {
        String duration = "";
        // Leftover seconds are dropped. Example: 3725 gives "1小时2分", and anything under 60 gives
        // an empty string.
        int pastHours = seconds / 3600;
        if (pastHours > 0) {
            duration = duration + pastHours + "小时";
        }
        int pastMinute = (seconds % 3600) / 60;
        if (pastMinute > 0) {
            duration = duration + pastMinute + "分";
        }
        return duration;
    }

    private static DecimalFormat distanceFormat = new DecimalFormat("##0.0");

    public static String formatDistance(int distance) {
        // Example: 1260 gives "1.3公里". The "0" before the point makes 0 print as "0.0公里".
        float distanceValue = distance / 1000f;
        return distanceFormat.format(distanceValue) + "公里";
    }

    public static int countTrafficLights(AMapNaviPath path) {
        if (path == null) {
            return 0;
        }

        int count = 0;
        List<AMapNaviStep> steps = path.getSteps();
        for (AMapNaviStep step : steps) {
            count += step.getTrafficLightNumber();
        }
        return count;
    }
}
