package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertTrue;

import com.apple.netcar.driver.Device;
import com.apple.netcar.driver.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1, S2: the app starts from its launcher and routes by the stored flags. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aFirstStartGoesToTheGuide() {
        StandIn.up();
        Device device = new Device();
        device.launch();
        assertTrue(device.screen(), device.waitForActivity(GuideHelpActivity.class, 5000) instanceof GuideHelpActivity);
    }
}
