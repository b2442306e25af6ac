package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.Device;
import com.apple.netcar.driver.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S16 (and S2's audit route): pending, rejected (both, then the car alone) with the fix-it route, approved back to the login. */
@RunWith(RobolectricTestRunner.class)
public class AuditActivityTest {

    @Test
    public void theAuditShowsPendingThenRejectedWithItsFixThenApproved() {
        String mobile = "13911000301";
        StandIn.approved(mobile, 0);
        StandIn.call("car.carInfoCommit", "drvId", RegistrationJobsTest.drvId(mobile), "plateNum", "粤A00301", "carNat", "0");
        AppContext.getInstance().getDriverInfo().setFirstUse(false);
        Device device = LoginActivityTest.logIn(mobile);
        assertTrue(device.screen(), device.waitForActivity(AuditActivity.class, 3000) instanceof AuditActivity);
        device.waitFor(1000);
        assertTrue(device.screen(), device.screen().contains("正在审核中"));

        StandIn.SERVER.reject(mobile, "both", "照片不清晰");
        device = reopened();
        assertTrue(device.screen(), device.screen().contains("修改资料") && !device.screen().contains("正在审核中"));
        assertTrue(device.screen(), device.screen().contains("您的司机和车辆信息审核不通过"));
        device.tap("update_info_btn");
        assertTrue(device.screen(), device.top() instanceof NetCarDriverInfoRegisterActivity);
        assertEquals("update_car_driver_info", device.top().getIntent().getStringExtra("update_info"));
        device.waitFor(1000);
        assertEquals("司机0301", ((EditText) device.find("driver_name")).getText().toString());

        StandIn.SERVER.reject(mobile, "car", "车牌不清晰");
        device = reopened();
        assertTrue(device.screen(), device.screen().contains("您的车辆信息审核不通过"));
        device.tap("update_info_btn");
        assertTrue(device.screen(), device.top() instanceof NetCarInfoRegisterActivity);
        assertEquals("update_info", device.top().getIntent().getStringExtra("update_info"));
        device.waitFor(1000);
        assertEquals("粤A00301", ((EditText) device.find("car_license_number")).getText().toString());

        StandIn.SERVER.approve(mobile);
        device = new Device();
        device.launch();
        assertTrue(device.screen(), device.waitForActivity(LoginActivity.class, 3000) instanceof LoginActivity);
        assertEquals("审核已通过，请登录", Device.latestToast());
    }

    /** The app started again from its launcher, on the audit page once it has loaded the result. */
    private static Device reopened() {
        Device device = new Device();
        device.launch();
        assertTrue(device.screen(), device.waitForActivity(AuditActivity.class, 3000) instanceof AuditActivity);
        device.waitFor(1000);
        return device;
    }
}
