// Stand-in for AMap navi's AMapNavi: plans a drive route without a server, as straight segments from the start
// through the way points to the end (one route per request); the listeners get the route ids on the main looper.
// startNavi only announces the start: no turn-by-turn guidance.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {

    /** The stand-in's code for a request without a start or end point. */
    public static final int ERROR_INVALID_POINTS = 2;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int nextRouteId = 1;
    private int selectedRouteId = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Route preferences as bits: congestion 1, cost 2, avoid highway 4, highway 8, several routes 16. Preferring the
     * highway together with avoiding it or avoiding tolls is refused.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidCost, boolean avoidHighway,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (prioritiseHighway && (avoidCost || avoidHighway)) {
            throw new IllegalArgumentException("highway preference conflicts with avoiding tolls or highways");
        }
        return (avoidCongestion ? 1 : 0) | (avoidCost ? 2 : 0) | (avoidHighway ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(0);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(0);
        if (start == null || end == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onCalculateRouteFailure(ERROR_INVALID_POINTS);
                        listener.onCalculateRouteFailure(new AMapCalcRouteResult());
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(end);
        paths.clear();
        final int id = nextRouteId++;
        paths.put(id, new AMapNaviPath(points, "推荐"));
        selectedRouteId = id;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[]{id});
                    listener.onCalculateRouteSuccess(new AMapCalcRouteResult());
                }
            }
        });
        return true;
    }

    /**
     * Starts guidance on the selected route: the listeners get onStartNavi. The stand-in gives no turn-by-turn
     * guidance and reports no arrival of its own.
     */
    public boolean startNavi(final int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    /** Ends guidance; the stand-in runs none, so there is nothing to stop. */
    public void stopNavi() {
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedRouteId = id;
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selectedRouteId);
    }

    public void destroy() {
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
        listeners.clear();
        paths.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
