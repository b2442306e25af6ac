package com.apple.netcar.driver;

import static org.junit.Assert.assertTrue;

import com.apple.netcar.driver.ui.IntercityOrderActivity;
import com.apple.netcar.driver.ui.IntercityOrderFlowActivity;
import com.apple.netcar.driver.ui.RouteNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** O10, O11: the intercity trip with several passengers, from the order the platform dispatched to the driver. */
@RunWith(RobolectricTestRunner.class)
public class IntercityJobsTest {

    @Test
    public void aPooledTripTakesAnotherPassengerButNoCharter() {
        String me = "13913500001";
        String first = orderId(StandIn.SERVER.order("intercity", "东站@23.131,113.261", "西城@23.30,113.50", "13913509901", null));
        Device device = intercityFlow(me, first, "东站");
        String pooled = orderId(StandIn.SERVER.order("intercity", "南门@23.132,113.262", "西城@23.30,113.50", "13913509902", null));
        String charter = orderId(StandIn.SERVER.order("intercity-charter", "北门@23.133,113.263", "西城@23.30,113.50", "13913509903", null));
        device.tapRow("合乘", null);
        device.waitFor(1500);
        assertTrue(device.top() instanceof IntercityOrderActivity);
        assertTrue(device.screen(), device.screen().matches("(?s).*#time \\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d--\\d\\d:\\d\\d\n.*"));
        device.tapRow("北门", "affirm_btn");
        device.waitFor(1000);
        assertTrue(spoken("该订单为包车订单，不拼车"));
        assertTrue(line(charter).contains("driver null"));
        device.tapRow("南门", "affirm_btn");
        device.waitForActivity(IntercityOrderFlowActivity.class, 3000);
        assertTrue(line(pooled).contains("driver D"));
        assertTrue(device.screen().contains("#passenger_name 9902"));
        assertTrue(device.screen().contains("#to_address 西城(2人)"));
        StandIn.SERVER.cancel(first);
        device.waitFor(1500);
        assertTrue(spoken("尾号9 9 0 1的乘客已取消订单"));
    }

    @Test
    public void eachPassengerIsStartedAndDeliveredInTurn() {
        String me = "13913500002";
        StandIn.approved(me, 0);
        String second = orderId(StandIn.SERVER.order("intercity", "南门@23.132,113.262", "西城@23.30,113.50", "13913509905", null));
        StandIn.SERVER.assign(second, me);
        Device device = intercityFlow(me, orderId(StandIn.SERVER.order("intercity", "东站@23.131,113.261", "西城@23.30,113.50", "13913509904", null)), "东站");
        device.tap("cancle_re");
        device.waitFor(1500);
        assertTrue(device.screen().contains("联系不上乘客"));
        device.back();
        // navigation to the passenger opens over the trip and closes back to it
        device.tap("navigation_re");
        device.waitFor(1000);
        assertTrue(device.top() instanceof RouteNaviActivity);
        device.tap("end_navi_btn");
        assertTrue(device.top() instanceof IntercityOrderFlowActivity);
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        assertTrue(device.screen().contains("#toolbar_title 行程中"));
        device.locate(23.30, 113.50, 10);
        device.waitFor(5500);
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        assertTrue(spoken("乘客已送达"));
        assertTrue(StandIn.SERVER.run("status"), StandIn.SERVER.run("status").matches("(?s).*busn 1 \\S+ -> 西城 driver D\\d+ trip T\\d+ status 2 paid 0 fare 7\\d\\.\\d+.*"));
        assertTrue(device.top() instanceof IntercityOrderFlowActivity);
        assertTrue(device.screen().contains("#toolbar_title 去接乘客"));
        device.back();
        device.waitFor(1000);
        device.tapMenu("my_order");
        device.waitFor(1500);
        String history = device.screen();
        assertTrue(history, history.contains("#order_type 城际网约") && history.matches("(?s).*#order_pay_money 7\\d\\.\\d+元.*"));
    }

    /** The intercity order from that place dispatched to the signed-in, on-duty driver, opened from the home list. */
    private static Device intercityFlow(String me, String order, String from) {
        StandIn.approved(me, 0);
        StandIn.SERVER.assign(order, me);
        Device device = onDuty(me);
        device.tapRow(from, null);
        device.waitFor(2000);
        assertTrue(device.top() instanceof IntercityOrderFlowActivity);
        return device;
    }

    static String line(String orderId) {
        for (String line : StandIn.SERVER.run("status").split("\n")) {
            if (line.startsWith("order " + orderId + " ")) {
                return line;
            }
        }
        return "";
    }

    static boolean spoken(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static String orderId(String placed) {
        return placed.replaceAll("^order (O\\d+).*", "$1");
    }

    /** Signs in through the login screen and goes on duty (the driver must be approved). */
    static Device onDuty(String mobile) {
        Device device = Device.loggedIn(mobile);
        device.locate(23.13, 113.26, 0);
        device.waitFor(1500);
        device.tap("in_car");
        device.waitFor(1500);
        return device;
    }
}
