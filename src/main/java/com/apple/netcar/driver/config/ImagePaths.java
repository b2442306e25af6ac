package com.apple.netcar.driver.config;

import android.os.Environment;

/**
 * Local folders for images the app keeps.
 */
public class ImagePaths {

    /**
     * Folder of the downloaded mini-program QR code image (xyc_xcx.png); it is deleted on logout.
     */
    public static final String imageDir = Environment.getExternalStorageDirectory().getPath() + "/QrImage/xcx";
}
