package com.apple.netcar.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.apple.netcar.driver.ui.NetCarDriverInfoActivity;
import com.apple.netcar.driver.ui.NetCarInfoActivity;
import com.apple.netcar.driver.ui.TaxiDriverInfoActivity;
import com.apple.netcar.driver.ui.TaxiInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P1–P5: driver and vehicle info of net-car and taxi drivers from the settings, and the profile hub. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @After
    public void closeScreens() {
        WalletJobsTest.closeAll();
    }

    private static String text(Device device, String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    /** The signed-in driver's main screen, the drawer's settings item, and there the row tapped. */
    private static Device fromSettings(String mobile, int drvType, String row) {
        Device device = WalletJobsTest.signIn(mobile, drvType);
        device.start("MainActivity");
        device.tapMenu("system_set");
        device.tap(row);
        device.waitFor(1500);
        return device;
    }

    @Test
    public void p1NetCarDriverInfoShowsTheServersDataAndExpandsSections() {
        Device device = fromSettings("13914100001", 0, "personal_info_re");
        assertTrue(device.top() instanceof NetCarDriverInfoActivity);
        assertEquals("司机0001", text(device, "driver_name"));
        assertEquals("110101199001011234", text(device, "driver_identity_card"));
        device.tap("jszxx_title_lin");
        assertEquals(View.GONE, device.find("jszxx_lin").getVisibility());
        device.tap("jszxx_title_lin");
        assertEquals(View.VISIBLE, device.find("jszxx_lin").getVisibility());
        assertEquals(View.GONE, device.find("sfzxx_lin").getVisibility());
    }

    @Test
    public void p2TaxiDriverInfoShowsTheServersData() {
        Device device = fromSettings("13914100002", 1, "personal_info_re");
        assertTrue(device.top() instanceof TaxiDriverInfoActivity);
        assertEquals("司机0002", text(device, "driver_name"));
        assertEquals("110101199001011234", text(device, "driver_identity_card"));
    }

    @Test
    public void p3NetCarInfoShowsTheServersDataAndExpandsSections() {
        Device device = fromSettings("13914100003", 0, "car_info_re");
        assertTrue(device.top() instanceof NetCarInfoActivity);
        assertEquals("粤A00003", text(device, "car_license_number"));
        assertEquals("司机0003", text(device, "driver_name"));
        device.tap("bxd_title_lin");
        device.tap("bxd_title_lin");
        assertEquals(View.VISIBLE, device.find("bxd_lin").getVisibility());
    }

    @Test
    public void p4TaxiInfoShowsTheServersData() {
        Device device = fromSettings("13914100004", 1, "car_info_re");
        assertTrue(device.top() instanceof TaxiInfoActivity);
        assertEquals("粤A00004", text(device, "car_license_number"));
    }

    @Test
    public void p5ProfileHubRoutesByDriverType() {
        Device device = WalletJobsTest.signIn("13914100005", 1);
        device.start("PersonalInfoActivity");
        device.tap("driver_info_re");
        device.waitFor(1500);
        assertTrue(device.top() instanceof TaxiDriverInfoActivity);
        device.back();
        device.tap("car_info_re");
        device.waitFor(1500);
        assertTrue(device.top() instanceof TaxiInfoActivity);
        assertEquals("粤A00005", text(device, "car_license_number"));

        device = WalletJobsTest.signIn("13914100006", 0);
        device.start("PersonalInfoActivity");
        device.tap("driver_info_re");
        device.waitFor(1500);
        assertTrue(device.top() instanceof NetCarDriverInfoActivity);
        device.back();
        device.tap("car_info_re");
        assertTrue(device.top() instanceof NetCarInfoActivity);
    }
}
