// Stand-in for Tencent Bugly's entry point: crash reporting is a remote service, so init only records the settings.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    static String appId;
    static boolean debug;
    static CrashReport.UserStrategy strategy;

    public static synchronized void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
        Bugly.appId = appId;
        Bugly.debug = debug;
        Bugly.strategy = strategy;
    }
}
