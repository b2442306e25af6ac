// Stand-in for the Baidu face SDK's CameraPreviewUtils: picks the supported preview size closest in aspect ratio to
// the screen (landscape), the larger one on a tie, at most 1920 wide.
package com.baidu.idl.face.platform.utils;

import android.graphics.Point;
import android.hardware.Camera;

import java.util.List;

public class CameraPreviewUtils {

    private static final int MAX_WIDTH = 1920;

    public static Point getBestPreview(Camera.Parameters parameters, Point screen) {
        int screenLong = Math.max(screen.x, screen.y);
        int screenShort = Math.max(1, Math.min(screen.x, screen.y));
        double ratio = screenLong / (double) screenShort;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int w = Math.max(size.width, size.height);
                int h = Math.min(size.width, size.height);
                if (w > MAX_WIDTH || h == 0) {
                    continue;
                }
                double diff = Math.abs(w / (double) h - ratio);
                if (best == null || diff < bestDiff - 1e-6
                        || (Math.abs(diff - bestDiff) <= 1e-6 && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            Camera.Size current = parameters.getPreviewSize();
            return current == null ? new Point(640, 480) : new Point(current.width, current.height);
        }
        return new Point(best.width, best.height);
    }
}
