// Stand-in for AMap search's RouteSearch: plans a drive route without a server, as straight segments from the start
// through the passed-by points to the target, its length by the great-circle formula; the listener gets it on the
// main looper with code 1000, or null with CODE_INVALID_POINTS when the start or target is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int CODE_SUCCESS = 1000;
    /** The stand-in's code for a query without a start or target point. */
    public static final int CODE_INVALID_POINTS = 1901;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final FromAndTo ends = query == null ? null : query.fromAndTo;
        final DriveRouteResult result;
        final int code;
        if (ends == null || ends.from == null || ends.to == null) {
            result = null;
            code = CODE_INVALID_POINTS;
        } else {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(ends.from);
            if (query.passedBy != null) {
                points.addAll(query.passedBy);
            }
            points.add(ends.to);
            double distance = 0;
            for (int i = 0; i + 1 < points.size(); i++) {
                LatLonPoint a = points.get(i), b = points.get(i + 1);
                distance += AMapUtils.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            }
            result = new DriveRouteResult(Collections.singletonList(new DrivePath(points, (float) distance)),
                    ends.from, ends.to);
            code = CODE_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }
}
