package com.apple.netcar.driver.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.amap.api.location.AMapLocation;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.service.locationservice.Utils;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

public class GetDistanceService extends Service {

    private DriverPrefs appConfig;
    private NetworkService socketClient;
    private AppPrefs userSession;

    private boolean receiverRegistered = false;

    private LayoutDialog tiredDialog;

    private static int notificationId = 123321;

    private Double longitude = 0.0;
    private Double latitude = 0.0;

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("location_in_background")) {
                AMapLocation amapLocation = intent.getParcelableExtra("AMapLocation");
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                if (appConfig.getCarInfo().equals("1")) {
                    socketClient.sendLocation(512, Long.parseLong(userSession.getUserId()), longitude, latitude, 0.0, 0.0, 0.0);
                }
            }
            if (action.equals("com.apple.netcar.driver.tiredDrive")) {
                showTiredDialog();
            }
            if (action.equals("com.apple.netcar.driver.blockedAccount")) {
                String text = "因客户投诉导致您的账户已被冻结，请联系客服";
                AppContext.getSpeechSynthesizer().startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        Intent closeIntent = Utils.createCloseIntent();
                        closeIntent.setPackage(getPackageName());
                        sendBroadcast(closeIntent);
                        NetworkService.getInstance().disconnect();
                        AppContext.getSpeechSynthesizer().destroy();
                        AppContext.getInstance().exit();
                        AppContext.getInstance().onTerminate();
                        stopService(new Intent(GetDistanceService.this, PushService.class));
                        stopService(new Intent(GetDistanceService.this, GetDistanceService.class));
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("TAG", "service start command" + android.os.Process.myPid() + "-" + android.os.Process.myTid());
        super.onStartCommand(intent, flags, startId);
        socketClient = NetworkService.getInstance();
        userSession = AppContext.getInstance().getDriverInfo();
        appConfig = AppContext.getInstance().getTripStats();

        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("location_in_background");
            filter.addAction("com.apple.netcar.driver.tiredDrive");
            filter.addAction("com.apple.netcar.driver.blockedAccount");
            if (Build.VERSION.SDK_INT >= 33) {
                // 4 = Context.RECEIVER_NOT_EXPORTED，仅接收本应用发出的广播
                registerReceiver(actionReceiver, filter, 4);
            } else {
                registerReceiver(actionReceiver, filter);
            }
        }

        // 8.0 及以上需要前台通知栏
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(notificationId, Utils.buildNotification(getBaseContext()));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tiredDialog != null && tiredDialog.isShowing()) {
            tiredDialog.dismiss();
        }
        if (receiverRegistered) {
            if (actionReceiver != null) {
                receiverRegistered = false;
                unregisterReceiver(actionReceiver);
            }
            stopForeground(true);
        }
    }

    private void showTiredDialog() {
        if (tiredDialog == null) {
            tiredDialog = new LayoutDialog(GetDistanceService.this, R.style.BaseDialog, R.layout.pilao_dialog);
            Button button = (Button) tiredDialog.findViewById(R.id.cancel_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tiredDialog.dismiss();
                }
            });
            tiredDialog.setCancelable(false);
            // 系统级窗口类型，使对话框可在服务中显示
            if (Build.VERSION.SDK_INT >= 26) {
                tiredDialog.getWindow().setType(2037);
            } else {
                tiredDialog.getWindow().setType(2005);
            }
            tiredDialog.show();
        } else if (!tiredDialog.isShowing()) {
            tiredDialog.show();
        }
    }
}
