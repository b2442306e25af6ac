package com.apple.netcar.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.apple.netcar.driver.ui.MainActivity;
import com.apple.netcar.driver.ui.OrderFlowActivity;
import com.apple.netcar.driver.ui.RouteNaviActivity2;
import com.apple.netcar.driver.ui.RouteOrderActivity;
import com.apple.netcar.driver.ui.SelectNativeLineActivity;
import com.apple.netcar.driver.ui.TaxiOrderFlowActivity;
import com.apple.netcar.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** O1–O9, O18, O19: the city trip flows (net car and taxi) from a grabbed order, and the order history. */
@RunWith(RobolectricTestRunner.class)
public class CityTripJobsTest {

    private static final String PASSENGER = "13913009991";

    private String orderId;

    /** Signs in through the login screen, goes on duty, takes the order the passenger places and grabs it. */
    private Device grabbed(String mobile, int drvType) {
        StandIn.approved(mobile, drvType);
        Device device = IntercityJobsTest.onDuty(mobile);
        orderId = idOf(StandIn.SERVER.order("city", "Station@23.131,113.261", "Airport@23.14,113.27", PASSENGER, null));
        device.waitFor(1500);
        device.tap("in_car");
        device.waitFor(2000);
        return device;
    }

    private static String idOf(String placed) {
        return placed.replaceAll("^order (\\S+) .*", "$1");
    }

    /** The order's line in the server's status: "... status N paid N fare F". */
    private String serverOrder() {
        for (String line : StandIn.SERVER.run("status").split("\n")) {
            if (line.startsWith("order " + orderId + " ")) {
                return line;
            }
        }
        return "";
    }

    private static String spoken() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    @Test
    public void goesToPickupWithTheRouteDrawn() {
        Device device = grabbed("13913000001", 0);
        assertTrue(device.top() instanceof OrderFlowActivity);
        assertTrue(device.screen(), device.screen().contains("去接乘客"));
        assertTrue(device.screen().contains("#item_order_phone 9991"));
        Polyline route = null;
        for (Object overlay : ((MapView) device.find("map")).getMap().getOverlays()) {
            route = overlay instanceof Polyline ? (Polyline) overlay : route;
        }
        LatLng end = route.getPoints().get(route.getPoints().size() - 1);
        assertEquals(23.131, end.latitude, 1e-6);
        assertEquals(113.261, end.longitude, 1e-6);
    }

    @Test
    public void startsTheTripBySocketAndRecordsTheTrack() {
        Device device = grabbed("13913000002", 0);
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        String screen = device.screen();
        assertTrue(screen, screen.contains("行程中") && screen.contains("结束行程") && screen.contains("#cancle_tv 附加费"));
        assertTrue(serverOrder(), serverOrder().contains(" status 1 "));
        assertTrue(spoken().contains("开始行程"));
        device.locate(23.131, 113.261, 8);
        device.waitFor(5100);
        assertEquals(1, AppContext.getInstance().getLocationHelper().queryLocations().size());
        // back on the main screen, the started order in its list resumes the running trip
        device.back();
        device.waitFor(1500);
        assertTrue(device.screen(), device.screen().matches("(?s).*#tv_order_time \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*"));
        device.tapRow("Station", null);
        device.waitFor(1500);
        assertTrue(device.top() instanceof OrderFlowActivity);
        assertTrue(device.screen(), device.screen().contains("行程中") && device.screen().contains("结束行程"));
    }

    @Test
    public void surchargeAndEndOfTripBillTheFilteredTrackAndThePassengerPays() {
        Device device = grabbed("13913000003", 0);
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        device.tap("cancle_re");
        device.tap("affirm_btn");
        assertEquals("请输入附加费", Device.latestToast());
        EditText amount = (EditText) device.find("fj_money");
        for (char c : "05".toCharArray()) {
            amount.getText().append(c);
        }
        assertEquals("0", amount.getText().toString());
        amount.getText().clear();
        // pasted text that is no number is refused, not parsed
        amount.setText("1.2.3");
        assertEquals("", amount.getText().toString());
        for (char c : ".5.5a0.7".toCharArray()) {
            amount.getText().append(c);
        }
        assertEquals("5.50", amount.getText().toString());
        device.tap("affirm_btn");
        // 111 m steps every 5 s, and one jump of 7 km that the filter drops
        double[] lats = {23.131, 23.132, 23.2, 23.133, 23.134};
        for (double lat : lats) {
            device.locate(lat, 113.261, 8);
            device.waitFor(5100);
        }
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        Matcher toast = Pattern.compile("总距离：([0-9.]+)米").matcher(String.valueOf(Device.latestToast()));
        assertTrue(Device.latestToast(), toast.matches());
        double metres = Double.parseDouble(toast.group(1));
        assertTrue("distance " + metres, metres > 320 && metres < 345);
        double fare = Math.round((10 + 2 * metres / 1000 + 5.5) * 100) / 100.0;
        assertTrue(serverOrder(), serverOrder().endsWith(" status 2 paid 0 fare " + String.format("%.2f", fare)));
        assertTrue(spoken().contains("已发送账单给尾号9 9 9 1的乘客"));
        device.waitFor(3500);
        assertTrue(device.top() instanceof MainActivity);
        // the passenger pays the bill: the driver is told on the main screen
        StandIn.SERVER.pay(orderId);
        device.waitFor(2000);
        assertTrue(device.screen(), device.screen().contains("收到来自尾号9991乘客支付的车费"));
        assertTrue(serverOrder(), serverOrder().contains(" paid 1 "));
    }

    @Test
    public void cancelsOnlyWithAReason() {
        Device device = grabbed("13913000004", 0);
        device.tap("cancle_re");
        device.waitFor(1500);
        device.tap("order_cancel_button");
        assertEquals("请选择取消订单的原因", Device.latestToast());
        device.tapRow("联系不上乘客", "checkbox");
        device.tap("order_cancel_button");
        device.waitFor(1500);
        assertEquals("取消订单成功", Device.latestToast());
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(serverOrder(), serverOrder().contains(" status 3 "));
    }

    @Test
    public void callsThePassenger() {
        Device device = grabbed("13913000005", 0);
        device.tap("phone_re");
        Intent dial = device.outside();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PASSENGER, dial.getDataString());
    }

    @Test
    public void choosesARouteAndNavigates() {
        Device device = grabbed("13913000006", 0);
        device.tap("navigation_re");
        device.waitFor(1500);
        assertTrue(device.top() instanceof SelectNativeLineActivity);
        assertTrue(device.screen(), device.screen().contains("#distance1_tv 0.2公里"));
        device.tap("line1_lin");
        device.tap("native_btn");
        device.waitFor(1000);
        assertTrue(device.top() instanceof RouteNaviActivity2);
        assertTrue(device.screen(), device.screen().contains("#navi_text 0.2公里"));
        device.tap("end_navi_btn");
        assertTrue(device.top() instanceof OrderFlowActivity);
    }

    @Test
    public void closesWhenThePassengerCancels() {
        Device device = grabbed("13913000007", 0);
        StandIn.SERVER.cancel(orderId);
        device.waitFor(1500);
        assertTrue(spoken().contains("尾号9 9 9 1的乘客已取消订单"));
        device.waitFor(3000);
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void taxiTripStartsAndEnds() {
        Device device = grabbed("13913000008", 1);
        assertTrue(device.top() instanceof TaxiOrderFlowActivity);
        assertTrue(device.screen().contains("出租车"));
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        assertTrue(serverOrder(), serverOrder().contains(" status 1 "));
        // a detour north (2.22 km) before the drop-off (1.51 km); the straight line would be 1.51 km
        device.locate(23.15, 113.26, 8);
        device.waitFor(5100);
        device.locate(23.14, 113.27, 8);
        device.waitFor(5100);
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        // the taxi reports no distance: the server bills the positions it reported on the push socket
        assertTrue(serverOrder(), serverOrder().matches(".* status 2 paid 0 fare 17\\.[0-9]+"));
        assertTrue(spoken().contains("已发送账单给尾号9 9 9 1的乘客"));
        device.waitFor(3500);
        assertTrue(device.top() instanceof MainActivity);
        device.tapMenu("my_order");
        device.waitFor(1500);
        String history = device.screen();
        assertTrue(history, history.contains("#order_type 出租车") && history.contains("#tv_order_status 已完成"));
    }

    @Test
    public void historyPagesBothTabsAndAnUnpaidTripGoesToWeChatPay() {
        Device device = grabbed("13913000009", 0);
        device.swipe("finish_order_btn");
        device.waitFor(2000);
        device.swipe("finish_order_btn");
        device.waitFor(5500);
        String token = AppContext.getInstance().getDriverInfo().getAccessToken();
        for (int i = 0; i < 10; i++) {
            String id = idOf(StandIn.SERVER.order("city", "A@23.13,113.26", "B@23.14,113.27", null, null));
            StandIn.call("driver.getOrders", "tokenId", token, "orderId", id);
            StandIn.SERVER.cancel(id);
        }
        StandIn.call("driver.getOrders", "tokenId", token, "orderId",
                idOf(StandIn.SERVER.order("reserve", "Hotel@23.13,113.26", "Port@23.14,113.27", null, null)));
        device.waitFor(1000);
        device.tapMenu("my_order");
        device.waitFor(1500);
        assertTrue(device.top() instanceof RouteOrderActivity);
        RecyclerView list = (RecyclerView) device.find("recyclerview");
        assertEquals(10, list.getAdapter().getItemCount());
        device.tap("rb_toolbar_2");
        device.waitFor(1500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(device.screen(), device.screen().matches("(?s).*#tv_order_time \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n.*#tv_order_start Hotel.*"));
        device.tap("rb_toolbar_1");
        device.waitFor(1500);
        device.pull("refresh_info", true);
        device.waitFor(1500);
        assertEquals(11, list.getAdapter().getItemCount());
        device.tapRow("未支付", null);
        device.waitFor(1500);
        assertTrue(device.top() instanceof WXPayEntryActivity);
        assertTrue(device.screen(), device.screen().contains("#dd_detail 订单详情：" + orderId));
        // no WeChat here: its support level is 0, below the pay level, so the code sends nothing and says nothing
        device.tap("btn_pay");
        assertTrue(device.top() instanceof WXPayEntryActivity);
        assertEquals(null, device.outside());
        assertTrue(serverOrder(), serverOrder().contains(" paid 0 "));
        // with WeChat, the pay request goes to it; the user cancels there, then pays
        device.install("com.tencent.mm");
        device.tap("btn_pay");
        assertEquals("com.tencent.mm", device.outside().getComponent().getPackageName());
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, device.outside().getIntExtra("_wxapi_command_type", 0));
        assertEquals("支付已取消", Device.latestToast());
        device.weChat.paid = true;
        device.tap("btn_pay");
        assertTrue(device.screen(), device.screen().contains("支付成功"));
    }
}
