package com.apple.netcar.driver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.db.LocationInfoManager;
import com.apple.netcar.driver.mvp.model.LocationInfo;
import com.apple.netcar.driver.service.locationservice.NotiService;
import com.apple.netcar.driver.ui.OnePxActivity;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DriverPrefs;

import java.lang.ref.WeakReference;
import java.util.Date;

public class LocationService extends NotiService {

    private AppPrefs userSession;
    private DriverPrefs appConfig;
    private LocationInfoManager locationUploader;
    private boolean receiverRegistered = false;

    private ScreenStatusReceiver screenReceiver;
    private OnePxHandler handler = new OnePxHandler(this);

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient;
    //声明定位参数
    private AMapLocationClientOption locationOption;

    private int locationCounter = 0;

    private static class OnePxHandler extends Handler {

        private final WeakReference<LocationService> serviceRef;

        public OnePxHandler(LocationService service) {
            serviceRef = new WeakReference<LocationService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            if (serviceRef.get() == null) {
                return;
            }
            if (msg.what == 100) {
                //启动1像素的Activity
                Intent intent = new Intent(serviceRef.get(), OnePxActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serviceRef.get().startActivity(intent);
            }
        }
    }

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (loc != null) {
                if (loc.getErrorCode() == 0) { //0 表示定位成功

                    broadcastLocation(loc); //发送坐标

                    double lat = loc.getLatitude();
                    double lng = loc.getLongitude();

                    // 入库代码
                    if (appConfig.isStart() && loc.getSpeed() > 0) {
                        Date current = new Date(System.currentTimeMillis());
                        int timestamp = (int) (current.getTime() / 1000);
                        locationUploader.insertLocation(new LocationInfo(null, lat, lng, timestamp));
                    }

                    // 获取用户所在城市信息
                    if (locationCounter > 4) { // 每5个坐标更新一次
                        locationCounter = 0;
                    }
                    if (locationCounter == 0) {
                        appConfig.setLatitude("" + lat);
                        appConfig.setLongitude("" + lng);
                        String code = loc.getCityCode();
                        appConfig.setCurrentCityCode(code);
                        if (code != null && code.length() >= 2) {
                            appConfig.setCurrentProvinceCode(code.substring(0, 2) + "0000");
                        }
                        appConfig.setCurrentAreaCode(loc.getAdCode());
                    }
                    locationCounter++;

                }
            }

        }

        private void broadcastLocation(AMapLocation loc) {
            Intent intent = new Intent();
            intent.setAction("location_in_background");
            intent.setPackage(getPackageName());
            intent.putExtra("AMapLocation", loc);
            sendBroadcast(intent);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        userSession = AppContext.getInstance().getDriverInfo();
        appConfig = AppContext.getInstance().getTripStats();
        startForegroundNotification();
        locationUploader = AppContext.getInstance().getLocationHelper();
        startLocation();

        if (!receiverRegistered) {
            receiverRegistered = true;
            //注册监听屏幕状态的广播
            screenReceiver = new ScreenStatusReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenReceiver, filter);
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForegroundNotification();
        // 关闭定位
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    // 开启定位
    void startLocation() {
        stopLocation();
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();

        locationOption.setOnceLocation(false); // 连续定位

        // 使用高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 禁止缓存
        locationOption.setLocationCacheEnable(false);

        // 5秒定位一次
        locationOption.setInterval(5000);

        // 返回地址信息
        locationOption.setNeedAddress(true);

        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        //启动定位
        locationClient.startLocation();
    }

    // 关闭定位
    void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 内存紧张时启动定位辅助服务
     */
    @Override
    public void onTrimMemory(int level) {
        if (Build.VERSION.SDK_INT > 25) {
            getApplicationContext().startForegroundService(new Intent(this, LocationHelperService.class));
        } else {
            getApplicationContext().startService(new Intent(this, LocationHelperService.class));
        }
    }

    /**
     * 屏幕状态广播
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 屏幕关闭时启动1像素的Activity
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Message message = Message.obtain();
                message.what = 100;
                handler.sendMessage(message);
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                // 屏幕点亮时通知关闭1像素的Activity
                Intent finishIntent = new Intent("FinishActivity");
                finishIntent.setPackage(context.getPackageName());
                context.sendBroadcast(finishIntent);
            }
        }
    }

}
