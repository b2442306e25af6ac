package com.apple.netcar.driver.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of this device, sent as deviceId with every request.
 */
public class DeviceUtils {

    /**
     * The device's Android id; an empty string when the device has none, so that the request
     * still carries the parameter.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
