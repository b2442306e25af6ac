// Stand-in for AMap's AMapLocationClient: hands on the fixes of Android's LocationManager (every provider but
// "passive"; the newest fix wins), so the host or a test sets the position. Continuous clients deliver the newest fix
// every interval, once clients the first fix; always on the main looper. The address fields come from the fix's
// extras ("city", "cityCode", "adCode"); a fix without a city code, when the address is asked for, is delivered with
// ERROR_CODE_NO_ADDRESS.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static final long ONCE_RETRY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Location latest;
    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latest = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            Location fix = newestFix();
            if (fix != null) {
                deliver(fix);
                if (option.onceLocation) {
                    stopLocation();
                    return;
                }
            }
            handler.postDelayed(this, option.onceLocation ? ONCE_RETRY_MS : option.interval);
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        try {
            for (String provider : locationManager.getAllProviders()) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, 0, systemListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            started = false;
            AMapLocation failed = new AMapLocation("amap");
            failed.setErrorCode(AMapLocation.ERROR_CODE_NO_PERMISSION);
            post(failed);
            return;
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        locationManager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location newestFix() {
        Location best = latest;
        for (String provider : locationManager.getAllProviders()) {
            Location known;
            try {
                known = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                known = null;
            }
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        return best;
    }

    private void deliver(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        Bundle extras = fix.getExtras();
        if (extras != null) {
            location.setCity(extras.getString("city", ""));
            location.setCityCode(extras.getString("cityCode", ""));
            location.setAdCode(extras.getString("adCode", ""));
        }
        if (option.needAddress && location.getCityCode().isEmpty()) {
            location.setErrorCode(AMapLocation.ERROR_CODE_NO_ADDRESS);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private void post(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
