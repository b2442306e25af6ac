/*
 * Reports whether the application's ConnectivityManager has an active, connected network. It
 * returns false when the application instance, the manager or the network info is absent.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.apple.netcar.driver.AppContext;

public class NetworkUtils {
    public static boolean isNetworkConnected() {

        if (AppContext.getInstance() == null) {
            return false;
        } else {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }
    }
}
