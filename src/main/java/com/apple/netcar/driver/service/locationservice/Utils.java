package com.apple.netcar.driver.service.locationservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Service Util
 */
public class Utils {

    /**
     * Makes an implicit service intent explicit, because binding with an implicit intent is
     * rejected from API 21 on. Below target 21 the intent is returned unchanged. Only the app's own
     * services are looked at, so another app's service with the same action can't match. Returns
     * null when zero or several services match, so callers must handle null.
     */
    public static Intent resolveServiceIntent(final Context context, final Intent intent) {
        if (context.getApplicationInfo().targetSdkVersion < 21) {

            return intent;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(new Intent(intent).setPackage(context.getPackageName()), 0);
        if (services == null || services.size() != 1) {

            return null;
        } else {
            ResolveInfo serviceInfo = services.get(0);
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);

            // Copying keeps the action and extras and leaves the caller's intent unmodified.
            Intent targetIntent = new Intent(intent);
            targetIntent.setComponent(component);
            return targetIntent;
        }
    }

    /**
     * On API 26 and above a notification needs a channel; the channel id is the package name.
     * Creating an existing channel again only updates it. The manager is cached in a static field.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static Notification buildNotification(Context context) {
        Notification notification = null;
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = context.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "BackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE); //Set notification light color
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context.getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }
        // Below API 16 only getNotification is available.
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    private static SimpleDateFormat dateFormat;

    private static String closeAction = "com.apple.netcar.driver.service.CloseService";

    /**
     * Intent and filter share closeAction, so a broadcast built here reaches every
     * CloseServiceReceiver registered with the filter.
     */
    public static Intent createCloseIntent() {
        Intent intent = new Intent(closeAction);
        return intent;
    }

    public static IntentFilter createCloseIntentFilter() {
        IntentFilter intentFilter = new IntentFilter(closeAction);
        return intentFilter;
    }

    static NotificationManager notificationManager;

    /**
     * Calls the service's onDestroy directly, which runs its cleanup at once, then stops the
     * service so that START_STICKY does not bring it back.
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {
        Service service;

        public CloseServiceReceiver(Service service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (service == null)

                return;
            service.onDestroy();
            service.stopSelf();
        }
    }
}
