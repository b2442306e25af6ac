package com.apple.netcar.driver.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.apple.netcar.driver.LocationService2;
import com.apple.netcar.driver.service.locationservice.Utils;

public class LocationHelperService extends Service {

    private ForegroundBinder binder;
    private Utils.CloseServiceReceiver closeReceiver;
    private boolean receiverRegistered = false;

    private ServiceConnection serviceConnection;

    private static int notificationId = 123321;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!receiverRegistered) {
            receiverRegistered = true;
            // 监听关闭服务广播
            closeReceiver = new Utils.CloseServiceReceiver(this);
            if (Build.VERSION.SDK_INT >= 33) {
                // 4 = Context.RECEIVER_NOT_EXPORTED，仅接收本应用发出的广播
                registerReceiver(closeReceiver, Utils.createCloseIntentFilter(), 4);
            } else {
                registerReceiver(closeReceiver, Utils.createCloseIntentFilter());
            }
        }
        bindLocationService();
        // 弹出前台通知栏
        startForeground(notificationId, Utils.buildNotification(getBaseContext()));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            receiverRegistered = false;
            if (closeReceiver != null) {
                unregisterReceiver(closeReceiver);
                closeReceiver = null;
            }
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    private void bindLocationService() {
        ServiceConnection oldConnection = serviceConnection;
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i("TAG", "LocationService被杀了");
                if (Build.VERSION.SDK_INT > 25) {
                    getApplicationContext().startForegroundService(new Intent(LocationHelperService.this, LocationService.class));
                } else {
                    getApplicationContext().startService(new Intent(LocationHelperService.this, LocationService.class));
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.i("TAG", "-------LocationService连接成功------");
                LocationService2 binder = LocationService2.LocationStub.asInterface(service);
                try {
                    binder.requestLocation();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        Intent intent = new Intent();
        intent.setAction("com.apple.netcar.driver.service.LocationService");
        bindService(Utils.resolveServiceIntent(getApplicationContext(), intent), serviceConnection, BIND_AUTO_CREATE);
        if (oldConnection != null) {
            unbindService(oldConnection);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new ForegroundBinder();
        }
        return binder;
    }

    private class ForegroundBinder extends com.apple.netcar.driver.LocationHelperService.LocationHelperStub {
        @Override
        public void setLocationInterval(int interval) {
            startForeground(interval, Utils.buildNotification(getApplicationContext()));
            stopForeground(true);
        }
    }

    /**
     * 内存紧张时重新启动定位服务
     */
    @Override
    public void onTrimMemory(int level) {
        Log.i("LocationHelperService", "-------onTrimMemory------");
        if (Build.VERSION.SDK_INT > 25) {
            getApplicationContext().startForegroundService(new Intent(this, LocationService.class));
        } else {
            getApplicationContext().startService(new Intent(this, LocationService.class));
        }
    }
}
