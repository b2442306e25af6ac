package com.apple.netcar.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.apple.netcar.driver.db.LocationInfoManager;
import com.apple.netcar.driver.mvp.model.LocationInfo;
import com.apple.netcar.driver.service.GetDistanceService;
import com.apple.netcar.driver.service.LocationService;
import com.apple.netcar.driver.service.PushService;
import com.apple.netcar.driver.ui.MainActivity;
import com.apple.netcar.driver.ui.OnePxActivity;
import com.apple.netcar.driver.utils.DriverPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** B1–B9: the services MainActivity starts (push socket, location, position reports) and the SMS receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Device onDuty(String mobile) {
        Device device = Device.signedIn(mobile, 0);
        device.tap("in_car");
        device.waitFor(2000);
        return device;
    }

    /** The server's line on the driver: on duty, connected, the last position it was sent. */
    private static String driver(String mobile) {
        for (String line : StandIn.SERVER.run("status").split("\n")) {
            if (line.startsWith("driver " + mobile)) {
                return line;
            }
        }
        return "";
    }

    private int broadcasts(String action) {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            n += action.equals(intent.getAction()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void b1PushConnectionComesBackAfterTheServerDropsItAndPushesBecomeBroadcasts() {
        String mobile = "13915000001";
        Device device = onDuty(mobile);
        assertTrue(driver(mobile), driver(mobile).contains("connected"));
        StandIn.SERVER.drop(mobile);
        device.waitFor(1000);
        assertFalse(driver(mobile).contains("connected"));
        device.locate(23.13, 113.26, 0f);
        device.waitFor(5500);
        assertTrue(driver(mobile), driver(mobile).contains("connected"));
        StandIn.SERVER.fatigue(mobile);
        device.waitFor(1000);
        assertEquals(1, broadcasts("com.apple.netcar.driver.tiredDrive"));
    }

    @Test
    public void b2LocationServiceKeepsThePositionAndRecordsTheTrackOnlyWhileATripRuns() {
        Device device = Device.signedIn("13915000002", 0);
        DriverPrefs prefs = AppContext.getInstance().getTripStats();
        LocationInfoManager track = AppContext.getInstance().getLocationHelper();
        device.locate(23.12, 113.25, 8f);
        device.waitFor(5500);
        assertEquals("23.12", prefs.getLatitude());
        assertEquals("113.25", prefs.getLongitude());
        assertEquals("440100", prefs.getCurrentCityCode());
        assertEquals("440000", prefs.getCurrentProvinceCode());
        assertEquals("440104", prefs.getCurrentAreaCode());
        assertTrue(track.queryLocations().isEmpty());
        prefs.setStart(true); // a trip starts, as the order flow stores it
        device.waitFor(5500);
        List<LocationInfo> points = track.queryLocations();
        assertFalse(points.isEmpty());
        assertEquals(23.12, points.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void b3PositionGoesToTheServerOnlyWhileOnDuty() {
        String mobile = "13915000003";
        Device device = Device.signedIn(mobile, 0);
        device.locate(23.10, 113.20, 0f);
        device.waitFor(5500);
        assertFalse(driver(mobile), driver(mobile).contains(" at "));
        device.tap("in_car");
        device.waitFor(1500);
        device.locate(23.20, 113.40, 0f);
        device.waitFor(10500); // two of the location client's 5-s intervals: a busy machine may miss the first report
        assertTrue(driver(mobile), driver(mobile).contains("at 23.20000,113.40000"));
    }

    @Test
    public void b4FatigueWarningShowsItsDialogUntilTheDriverTakesNote() {
        String mobile = "13915000004";
        Device device = onDuty(mobile);
        StandIn.SERVER.fatigue(mobile);
        device.waitFor(1000);
        assertTrue(device.screen(), device.screen().contains("您已连续驾驶较长时间，请注意休息"));
        device.tap("cancel_button");
        assertFalse(device.screen().contains("请注意休息"));
    }

    @Test
    public void b5FrozenAccountSpeaksStopsTheServicesAndClosesTheApp() {
        String mobile = "13915000005";
        Device device = onDuty(mobile);
        StandIn.SERVER.freeze(mobile);
        device.waitFor(1500);
        boolean spoken = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            spoken |= item.msg.contains("因客户投诉导致您的账户已被冻结");
        }
        assertTrue(spoken);
        assertNull(device.top());
        assertNull(device.service(PushService.class));
        assertNull(device.service(GetDistanceService.class));
        assertFalse(driver(mobile), driver(mobile).contains("connected"));
    }

    @Test
    public void b6ScreenOffBringsUpTheOnePixelScreenAndScreenOnClosesIt() {
        Device device = Device.signedIn("13915000006", 0);
        device.turnScreen(false);
        assertTrue(device.screen(), device.top() instanceof OnePxActivity);
        device.turnScreen(true);
        assertTrue(device.screen(), device.top() instanceof MainActivity);
    }

    @Test
    public void b7KilledLocationServiceComesBackASecondLaterOrAtOnceThroughTheHelperStartedOnLowMemory() {
        String mobile = "13915000007";
        Device device = onDuty(mobile);
        device.kill(LocationService.class);
        assertNull(device.service(LocationService.class));
        device.waitFor(1000);
        assertNotNull(device.service(LocationService.class));
        device.locate(23.30, 113.50, 0f);
        device.waitFor(10500);
        assertTrue(driver(mobile), driver(mobile).contains("at 23.30000,113.50000"));
        device.trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        LocationService first = device.service(LocationService.class);
        device.kill(LocationService.class);
        assertNotNull(device.service(LocationService.class));
        assertNotSame(first, device.service(LocationService.class));
    }

    @Test
    public void b8ExitSendsTheCloseBroadcastThatStopsTheLocationService() {
        Device device = Device.signedIn("13915000008", 0);
        device.locate(23.12, 113.25, 0f);
        device.waitFor(5500);
        assertTrue(broadcasts("location_in_background") > 0);
        device.back();
        assertEquals("再按一次退出程序", Device.latestToast());
        device.back(); // the second back key within two seconds: the app's exit
        assertNull(device.top());
        shadowOf(app).clearBroadcastIntents();
        device.locate(23.14, 113.27, 0f);
        device.waitFor(5500);
        assertEquals(0, broadcasts("location_in_background"));
    }

    @Test
    public void b9IncomingSmsOpensTheLauncherOfTheAppItNames() {
        Device device = new Device();
        device.install("com.alibaba.android.rimet");
        device.sms("10690000", "打卡提醒");
        assertEquals("com.alibaba.android.rimet", device.outside().getComponent().getPackageName());
        assertEquals(Intent.CATEGORY_LAUNCHER, device.outside().getCategories().iterator().next());
    }
}
