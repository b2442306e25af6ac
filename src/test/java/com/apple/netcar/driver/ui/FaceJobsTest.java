package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.Device;
import com.apple.netcar.driver.StandIn;
import com.apple.netcar.driver.utils.AppPrefs;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S17, F1–F3: with face recognition on at the server, the gate after login and at start, enrolment and face login. */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest {

    @Test
    public void aDriverEnrolsHisFaceThenLogsInWithItAndAnotherFaceFails() {
        String mobile = "13911000401";
        StandIn.SERVER.run("face on");
        try {
            StandIn.approved(mobile, 0);
            AppPrefs prefs = AppContext.getInstance().getDriverInfo();
            prefs.setFirstUse(false);

            // S17: no face on file yet, so the main screen asks for one
            Device device = LoginActivityTest.logIn(mobile);
            assertTrue(device.screen(), device.waitForActivity(MainActivity.class, 3000) instanceof MainActivity);
            assertEquals("register", device.top().getIntent().getStringExtra("type"));
            assertEquals(1, prefs.getFaceRecognition());
            assertFalse(prefs.isRegisterFace());

            // F2: enrolment
            device.tap("affirm_btn");
            assertTrue(device.screen(), device.top() instanceof FaceLivenDiscernActivity);
            look(device, false, 0);
            assertTrue(device.screen(), device.waitForActivity(MainActivity.class, 5000) instanceof MainActivity);
            assertEquals("人脸采集成功", Device.latestToast());

            // F1, F3: the next start finds the face on file and asks for it; the same face photographed again passes
            device = new Device();
            device.launch();
            assertTrue(device.screen(), device.waitForActivity(FaceLivenDiscernActivity.class, 5000) instanceof FaceLivenDiscernActivity);
            assertTrue(prefs.isRegisterFace());
            look(device, false, 1);
            assertTrue(device.screen(), device.waitForActivity(MainActivity.class, 5000) instanceof MainActivity);
            assertEquals("识别认证成功", Device.latestToast());

            // another face fails
            device = new Device();
            device.launch();
            device.waitForActivity(FaceLivenDiscernActivity.class, 5000);
            look(device, true, 2);
            device.waitFor(2000);
            assertEquals("识别认证失败", Device.latestToast());
            assertFalse(device.screen(), device.top() instanceof MainActivity);
        } finally {
            StandIn.SERVER.run("face off");
        }
    }

    /** The driver looks into the front camera: a light oval with two dark eyes, or another, darker and wider face. */
    private static void look(Device device, boolean other, long seed) {
        int w = 240, h = 320;
        int[] pixels = new int[w * h];
        Random noise = new Random(seed);
        double shift = seed * 0.01;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double u = (double) x / w - shift, v = (double) y / h;
                int grey;
                if (!other) {
                    boolean eye = sq(u - 0.4) + sq(v - 0.4) < 0.003 || sq(u - 0.6) + sq(v - 0.4) < 0.003;
                    grey = eye ? 30 : sq((u - 0.5) / 0.3) + sq((v - 0.5) / 0.4) < 1 ? 190 : 90;
                } else {
                    boolean eye = sq(u - 0.3) + sq(v - 0.65) < 0.006 || sq(u - 0.7) + sq(v - 0.65) < 0.006;
                    grey = eye ? 230 : sq((u - 0.5) / 0.45) + sq((v - 0.6) / 0.3) < 1 ? 60 : 170;
                }
                grey = Math.max(0, Math.min(255, grey + (int) (10 * seed) + noise.nextInt(20) - 10));
                pixels[y * w + x] = 0xff000000 | grey << 16 | grey << 8 | grey;
            }
        }
        device.look(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        device.waitFor(1500);
    }

    private static double sq(double a) {
        return a * a;
    }
}
