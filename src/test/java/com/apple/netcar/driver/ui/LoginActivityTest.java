package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
