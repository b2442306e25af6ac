package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.Device;
import com.apple.netcar.driver.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S4, S5: the login code and the login, through the presenter the component hands the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aRegisteredPhoneGetsItsCode() {
        StandIn.registered("13900000001");
        Device device = new Device();
        device.start("LoginActivity");
        device.type("registered_telno", "13900000001");
        device.tap("checkbox");
        device.tap("get_code_btn");
        device.waitFor(1500);
        assertEquals("获取验证码成功", Device.latestToast());
        assertTrue(StandIn.SERVER.code("13900000001").matches("\\d+"));
    }

    /** S4: the screen's own refusals, then an unregistered phone is sent to registration. */
    @Test
    public void theCodeIsRefusedUntilTheFormIsRightAndAnUnknownPhoneGoesToRegistration() {
        StandIn.up();
        Device device = new Device();
        device.start("LoginActivity");
        device.tap("get_code_btn");
        assertEquals("请输入手机号", Device.latestToast());
        device.type("registered_telno", "1391100");
        device.tap("get_code_btn");
        assertEquals("手机号码格式不正确", Device.latestToast());
        device.type("registered_telno", "13911000201");
        device.tap("get_code_btn");
        assertEquals("请同意用户许可协议", Device.latestToast());
        device.tap("checkbox");
        device.tap("get_code_btn");
        assertTrue(device.screen(), device.waitForActivity(RegisterActivity.class, 3000) instanceof RegisterActivity);
        assertEquals("您还没有注册账号", Device.latestToast());
    }

    /** S5: the login stores the driver and routes by the commit and audit flags. */
    @Test
    public void theLoginStoresTheDriverAndRoutesByItsFlags() {
        StandIn.registered("13911000202");
        Device device = logIn("13911000202");
        assertTrue(device.screen(), device.top() instanceof DriverRecruitActivity);
        StandIn.approved("13911000203", 1);
        StandIn.call("car.carInfoCommit", "drvId", RegistrationJobsTest.drvId("13911000203"), "plateNum", "粤B00203");
        device = logIn("13911000203");
        assertTrue(device.screen(), device.waitForActivity(AuditActivity.class, 3000) instanceof AuditActivity);
        com.apple.netcar.driver.utils.AppPrefs prefs = com.apple.netcar.driver.AppContext.getInstance().getDriverInfo();
        assertEquals("1", prefs.getDrvType());
        assertTrue(prefs.getAccessToken().length() > 0);
        assertFalse(prefs.isSuccessUse());
        StandIn.SERVER.approve("13911000203");
        device = logIn("13911000203");
        assertTrue(device.screen(), device.waitForActivity(MainActivity.class, 3000) instanceof MainActivity);
        assertTrue(prefs.isSuccessUse());
    }

    /** The spinner is built anew for a screen when the one it was built for closed while it showed. */
    @Test
    public void aScreenThatClosedWithItsSpinnerUpLeavesTheNextScreenItsOwn() {
        StandIn.up();
        Device device = new Device();
        BaseActivity closed = (BaseActivity) device.start("LoginActivity");
        closed.showLoading();
        closed.finish();
        BaseActivity next = (BaseActivity) device.start("RegisterActivity");
        next.showLoading();
        assertSame(next, Device.dialog().getOwnerActivity());
    }

    static Device logIn(String mobile) {
        Device device = new Device();
        device.start("LoginActivity");
        device.type("registered_telno", mobile);
        device.tap("checkbox");
        device.tap("get_code_btn");
        device.waitFor(1000);
        device.type("registered_yanzhengmaet", StandIn.SERVER.code(mobile));
        device.tap("btn_denglu");
        device.waitFor(1500);
        return device;
    }
}
