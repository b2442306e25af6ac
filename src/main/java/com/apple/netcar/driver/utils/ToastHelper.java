/*
 * Reuses one Toast for every call. The first call creates it and later calls change its text and
 * duration, so a new message replaces the current one instead of queuing behind it.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private static Toast toast;

    public static void showToast(Context mContext, String text, int duration) {
        if (toast == null) {
            // Using the application context keeps the static Toast from holding on to an Activity.
            Context applicationContext = mContext.getApplicationContext();
            toast = Toast.makeText(applicationContext, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
