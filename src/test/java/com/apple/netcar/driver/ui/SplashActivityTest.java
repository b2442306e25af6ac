package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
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

    /** S3 (and S2's first-use flag): three pages, the button on the last leads to the login; the next start skips the guide. */
    @Test
    public void theGuideLeadsToTheLoginOnce() {
        StandIn.up();
        Device device = new Device();
        device.launch();
        device.waitForActivity(GuideHelpActivity.class, 5000);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) device.find("bannerViewPager");
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(android.view.View.GONE, device.find("btn_last_main").getVisibility());
        device.swipe("bannerViewPager", true);
        device.swipe("bannerViewPager", true);
        assertEquals(2, pager.getCurrentItem());
        device.tap("btn_last_main");
        assertTrue(device.screen(), device.top() instanceof LoginActivity);
        device = new Device();
        device.launch();
        assertTrue(device.screen(), device.waitForActivity(LoginActivity.class, 5000) instanceof LoginActivity);
    }
}
