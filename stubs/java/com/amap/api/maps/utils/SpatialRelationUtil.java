// Stand-in for AMap's SpatialRelationUtil: the point of a polyline nearest to a given point, with the index of the
// segment (its first vertex) it lies on.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        int bestIndex = 0;
        LatLng best = points.get(0);
        double bestDistance = AMapUtils.distance(best.latitude, best.longitude, point.latitude, point.longitude);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng p = project(points.get(i), points.get(i + 1), point);
            double d = AMapUtils.distance(p.latitude, p.longitude, point.latitude, point.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                bestIndex = i;
                best = p;
            }
        }
        return new Pair<>(bestIndex, best);
    }

    /** Foot of the perpendicular from p onto segment a-b, on a local flat projection, clamped to the segment. */
    private static LatLng project(LatLng a, LatLng b, LatLng p) {
        double k = Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double bx = (b.longitude - a.longitude) * k, by = b.latitude - a.latitude;
        double px = (p.longitude - a.longitude) * k, py = p.latitude - a.latitude;
        double len = bx * bx + by * by;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len));
        return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
    }
}
