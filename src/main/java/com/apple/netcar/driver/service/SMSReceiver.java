package com.apple.netcar.driver.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class SMSReceiver extends BroadcastReceiver {
    public SMSReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
            PackageManager pm = context.getPackageManager();

            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo("com.alibaba.android.rimet", 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            Intent intent1 = new Intent(Intent.ACTION_MAIN, null);

            intent1.addCategory(Intent.CATEGORY_LAUNCHER);

            intent1.setPackage(packageInfo.packageName);

            ResolveInfo resolveinfo = pm.queryIntentActivities(intent1, 0).iterator().next();
            if (resolveinfo != null) {
                String className = resolveinfo.activityInfo.name;
                Intent intent2 = new Intent(Intent.ACTION_MAIN);

                intent2.addCategory(Intent.CATEGORY_LAUNCHER);

                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                ComponentName cn = new ComponentName("com.alibaba.android.rimet", className);

                intent2.setComponent(cn);
                context.startActivity(intent2);
            }
        }
    }
}
