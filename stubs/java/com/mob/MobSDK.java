// Stand-in for MobSDK's entry point: keeps the application context for the ShareSDK stand-in.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static synchronized void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static synchronized Context getContext() {
        return context;
    }
}
