// Stand-in for the Baidu face SDK's FaceSDKManager: keeps the config and hands out a fresh liveness strategy per
// session. There is no face engine here: the strategy takes the first whole NV21 preview frame it is handed, turns
// it upright by the preview degree and reports OK with that frame as a base-64 JPEG under "bestImage0" (a frame of
// the wrong size gives Detect_DataNotReady). It reports once until reset().
package com.baidu.idl.face.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

public class FaceSDKManager {

    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();
    private Context context;

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        this.context = context.getApplicationContext();
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }

    public ILivenessStrategy getLivenessStrategyModule() {
        return new FrameStrategy();
    }

    private static final class FrameStrategy implements ILivenessStrategy {

        private int degree;
        private Rect previewRect;
        private ILivenessStrategyCallback callback;
        private boolean done;

        @Override
        public void setPreviewDegree(int degree) {
            this.degree = degree;
        }

        @Override
        public void setLivenessStrategySoundEnable(boolean enabled) {
        }

        @Override
        public void setLivenessStrategyConfig(List<LivenessTypeEnum> types, Rect previewRect, Rect detectRect,
                                              ILivenessStrategyCallback callback) {
            this.previewRect = previewRect;
            this.callback = callback;
        }

        @Override
        public void livenessStrategy(byte[] frame) {
            if (done || callback == null || previewRect == null || frame == null) {
                return;
            }
            // The preview rect is given upright (width and height of the sensor frame swapped).
            int width = previewRect.height();
            int height = previewRect.width();
            if (width * height * 3 / 2 != frame.length) {
                int swap = width;
                width = height;
                height = swap;
            }
            if (width <= 0 || height <= 0 || width * height * 3 / 2 != frame.length) {
                callback.onLivenessCompletion(FaceStatusEnum.Detect_DataNotReady, "frame size does not match the preview", null);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(nv21ToArgb(frame, width, height), width, height, Bitmap.Config.ARGB_8888);
            if (degree % 360 != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            HashMap<String, String> images = new HashMap<>();
            images.put("bestImage0", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
            done = true;
            callback.onLivenessCompletion(FaceStatusEnum.OK, "OK", images);
        }

        @Override
        public void reset() {
            done = false;
        }

        /** NV21 (Y plane, then interleaved V/U at quarter resolution) to ARGB, BT.601. */
        private static int[] nv21ToArgb(byte[] frame, int width, int height) {
            int[] argb = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int luma = (frame[y * width + x] & 0xff) - 16;
                    int uv = width * height + (y / 2) * width + (x & ~1);
                    int v = (frame[uv] & 0xff) - 128;
                    int u = (frame[uv + 1] & 0xff) - 128;
                    int c = 1192 * Math.max(luma, 0);
                    int r = clamp((c + 1634 * v) >> 10);
                    int g = clamp((c - 833 * v - 400 * u) >> 10);
                    int b = clamp((c + 2066 * u) >> 10);
                    argb[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
                }
            }
            return argb;
        }

        private static int clamp(int value) {
            return value < 0 ? 0 : Math.min(255, value);
        }
    }
}
