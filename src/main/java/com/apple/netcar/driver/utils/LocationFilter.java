/*
 * Removes unlikely jumps from a track of location samples. Starting from the first point, each
 * later point is kept only if its straight-line distance from the last kept point is within a
 * limit that grows with the time between them. Lists of two or fewer points are copied unchanged.
 */
package com.apple.netcar.driver.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apple.netcar.driver.mvp.model.LocationInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationFilter {

    public static List<LocationInfo> filterLocations(List<LocationInfo> oldList) {

        List<LocationInfo> newList = new ArrayList<>();
        // Copy of the last kept point's position and time, used as the reference for the next
        // comparison.
        LocationInfo orgPreLocationInfo = new LocationInfo();

        if (oldList.size() > 2) {

            for (int i = 0; i < oldList.size(); i++) {

                LocationInfo locationInfo = oldList.get(i);

                if (i == 0) {

                    //第一个点添加到链表中
                    newList.add(locationInfo);

                    //保存第一个点在原始链表中的前一个坐标
                    orgPreLocationInfo.setLatitude(locationInfo.getLatitude());
                    orgPreLocationInfo.setLongitude(locationInfo.getLongitude());
                    orgPreLocationInfo.setCreatTime(locationInfo.getCreatTime());

                } else {

                    // The limit is 50 times the creatTime difference. Example: times 10 apart give
                    // 500, so a point up to 500 metres away is kept.
                    long sRatio = (locationInfo.getCreatTime() - orgPreLocationInfo.getCreatTime()) * 50L;

                    //判断后一个点与第一个点（此时第一个点为前一个点）的距离，保存到distance中
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(orgPreLocationInfo.getLatitude(), orgPreLocationInfo.getLongitude()),
                            new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude()));

                    // A rejected point leaves the reference unchanged, so the next point is
                    // measured from the last kept one. When times are equal the limit is zero, and
                    // only a point at the same spot passes.
                    if (distance <= sRatio) {
                        newList.add(locationInfo);

                        //保存后一个点在原始链表中的前一个坐标
                        orgPreLocationInfo.setLatitude(locationInfo.getLatitude());
                        orgPreLocationInfo.setLongitude(locationInfo.getLongitude());
                        orgPreLocationInfo.setCreatTime(locationInfo.getCreatTime());
                    }
                }
            }
        } else {
            newList.addAll(oldList);
        }

        return newList;
    }
}
