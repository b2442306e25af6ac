/*
 * Sends messages to the error log under a fixed tag while the static enabled flag is true.
 */
package com.apple.netcar.driver.utils;

import android.util.Log;

public class Logger {

    public static boolean enabled = true;

    public final static void log(String message) {
        if (enabled) {
            Log.e("SIMICO", message);
        }
    }
}
