package com.apple.netcar.driver.utils;

import android.hardware.Camera;

/**
 * Camera helpers for the face screen.
 */
public class CameraUtils {

    /**
     * Releases the camera so that others can open it. A null camera is skipped, and a camera
     * already released is left as it is.
     */
    public static void release(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
