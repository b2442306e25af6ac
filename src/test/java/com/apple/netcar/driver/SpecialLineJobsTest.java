package com.apple.netcar.driver;

import static com.apple.netcar.driver.IntercityJobsTest.line;
import static com.apple.netcar.driver.IntercityJobsTest.onDuty;
import static com.apple.netcar.driver.IntercityJobsTest.orderId;
import static com.apple.netcar.driver.IntercityJobsTest.spoken;
import static com.apple.netcar.driver.SettingsJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.apple.netcar.driver.ui.MainActivity;
import com.apple.netcar.driver.ui.SpacialLinOrderActivity1;
import com.apple.netcar.driver.ui.SpecialLineOrderFlowActivity;
import com.apple.netcar.driver.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** O12–O17: the special-line lists and the combined trip, with the fare collected. */
@RunWith(RobolectricTestRunner.class)
public class SpecialLineJobsTest {

    @Test
    public void theListsFilterByLineThenGrabAndJoin() {
        String me = "13913500011";
        StandIn.approved(me, 0);
        Device device = onDuty(me);
        StandIn.call("order.updOrderSet", "tokenId", token(), "lineId", "L1,L2");
        orderId(StandIn.SERVER.order("line", "甲站@23.131,113.261", "机场@23.39,113.30", "13913509911", "L1"));
        String b = orderId(StandIn.SERVER.order("line", "乙站@23.132,113.262", "北站@23.16,113.25", "13913509912", "L2"));
        orderId(StandIn.SERVER.order("line-charter", "丁站@23.133,113.263", "机场@23.39,113.30", "13913509910", "L1"));
        device.tap("re_zx");
        device.waitFor(1500);
        assertTrue(device.screen().contains("甲站") && device.screen().contains("乙站"));
        device.tapText("筛选");
        device.tapRow("今天", "city_name");
        device.tapRow("包车", "city_name");
        device.tap("affirm_tv");
        device.waitFor(1500);
        assertTrue(device.screen().contains("丁站") && !device.screen().contains("甲站"));
        device.tapText("筛选");
        device.tap("reset_tv");
        device.waitFor(1500);
        device.tapText("线路");
        device.tapRow("城区—北站专线", "city_name");
        device.waitFor(1500);
        assertFalse(device.screen().contains("甲站"));
        device.tapRow("乙站", "add_flow_btn");
        device.waitFor(1500);
        assertTrue(spoken("抢单成功"));
        assertTrue(line(b).contains("driver D"));
        device.tap("rb_toolbar_1");
        device.waitFor(1500);
        device.tapRow("乙站", "add_flow_btn");
        device.waitFor(1500);
        device.tap("affirm_btn");
        device.waitForActivity(SpecialLineOrderFlowActivity.class, 3000);
        assertTrue(device.screen().contains("#item_order_start_text 乙站"));
    }

    @Test
    public void aCombinedTripDropsAnOrderTakesAnOfferAndCollectsTheFare() {
        String me = "13913500012";
        StandIn.approved(me, 0);
        String a = orderId(StandIn.SERVER.order("line", "甲站@23.131,113.261", "机场@23.39,113.30", "13913509913", "L1"));
        String b = orderId(StandIn.SERVER.order("line", "丙站@23.133,113.263", "机场@23.39,113.30", "13913509914", "L1"));
        StandIn.SERVER.assign(a, me);
        StandIn.SERVER.assign(b, me);
        Device device = onDuty(me);
        device.tapRow("城东—机场专线", null);
        device.waitForActivity(SpecialLineOrderFlowActivity.class, 3000);
        assertTrue(device.screen().contains("#total_per_count 总2人"));
        // each passenger's tile shows whole, the selected one's enlarged picture too, with its name
        ViewGroup tiles = (ViewGroup) device.find("multi_snap_recyclerview");
        for (int i = 0; i < tiles.getChildCount(); i++) {
            ViewGroup tile = (ViewGroup) tiles.getChildAt(i);
            View picture = tile.getChildAt(0);
            float grown = picture.getWidth() * (picture.getScaleX() - 1) / 2;
            assertTrue(picture.getLeft() >= grown && picture.getTop() >= grown && picture.getRight() + grown <= tile.getWidth()
                    && tile.getChildAt(1).getBottom() <= tile.getHeight() && tile.getBottom() <= tiles.getHeight());
        }
        device.tap("remove_order");
        device.waitFor(1500);
        String kept = line(a).contains("driver null") ? b : a;
        assertTrue(line(kept == a ? b : a).contains("driver null"));

        device.swipe("finish_order_btn");
        device.waitFor(2000);
        assertTrue(line(kept).contains("status 1"));
        String offer = orderId(StandIn.SERVER.order("line", "丁站@23.134,113.264", "机场@23.39,113.30", "13913509915", "L1"));
        device.waitFor(1500);
        device.tap("rob_button");
        device.waitFor(1500);
        assertTrue(spoken("抢单成功,请至已接订单中查看"));
        assertTrue(line(offer).contains("driver D"));

        device.locate(23.39, 113.30, 10);
        device.waitFor(5500);
        device.swipe("finish_order_btn");
        device.waitFor(1000);
        device.tap("sjdf_pay_lin");
        device.tap("affirm_btn");
        device.waitForActivity(WXPayEntryActivity.class, 3000);
        assertTrue(device.screen().contains("订单详情：" + kept));
        device.tap("btn_pay");
        device.back();
        assertTrue(line(kept).contains("paid 0"));

        device.swipe("finish_order_btn");
        device.waitFor(1000);
        device.tap("zfb_pay_lin");
        device.tap("affirm_btn");
        device.waitFor(1500);
        assertTrue(device.screen().contains("#title 支付宝"));
        StandIn.SERVER.pay(kept);
        device.waitForActivity(MainActivity.class, 4000);
        assertTrue(line(kept), line(kept).matches(".*status 2 paid 1 fare 6\\d\\.\\d+"));
        device.tapMenu("my_order");
        device.waitFor(1500);
        assertTrue(device.screen(), device.screen().matches("(?s).*#order_pay_money 6\\d\\.\\d+元\\s+#order_paystatusflag 已支付.*"));
    }

    @Test
    public void aReceivedOrderIsCancelledFromTheListWithAReason() {
        String me = "13913500013";
        StandIn.approved(me, 0);
        String c = orderId(StandIn.SERVER.order("line-charter", "戊站@23.131,113.261", "机场@23.39,113.30", "13913509916", "L1"));
        Device device = onDuty(me);
        StandIn.call("dedicatedLine.getOrders", "tokenId", token(), "orderId", c);
        device.tap("re_chengji");
        device.waitForActivity(SpacialLinOrderActivity1.class, 3000);
        device.tapRow("戊站", "more_image");
        device.tapText("电话");
        assertEquals("tel:13913509916", device.outside().getDataString());
        device.tap("cancle_btn");
        device.waitFor(1500);
        device.tap("order_cancel_button");
        assertTrue(line(c).contains("driver D") && line(c).contains("status 0"));
        device.tapRow("车辆故障", null);
        device.tap("order_cancel_button");
        device.waitFor(1500);
        assertTrue(spoken("订单已取消"));
        assertTrue(line(c), line(c).contains("status 3"));
    }

    @Test
    public void fromTheTripTheListJoinsAPooledOrderButNoCharter() {
        String me = "13913500014";
        StandIn.approved(me, 0);
        String a = orderId(StandIn.SERVER.order("line", "甲站@23.131,113.261", "机场@23.39,113.30", "13913509917", "L1"));
        StandIn.SERVER.assign(a, me);
        Device device = onDuty(me);
        device.tapRow("城东—机场专线", null);
        device.waitForActivity(SpecialLineOrderFlowActivity.class, 3000);
        orderId(StandIn.SERVER.order("line", "己站@23.132,113.262", "机场@23.39,113.30", "13913509918", "L1"));
        device.waitFor(1000);
        device.tap("rob_button");
        device.waitFor(1000);
        orderId(StandIn.SERVER.order("line-charter", "庚站@23.133,113.263", "机场@23.39,113.30", "13913509919", "L1"));
        device.waitFor(1000);
        device.tap("rob_button");
        device.waitFor(1000);
        assertFalse(device.screen(), device.screen().contains("#passenger_name 9918"));
        device.tapRow("合乘", null);
        device.waitForActivity(SpacialLinOrderActivity1.class, 3000);
        device.waitFor(1000);
        device.tapRow("庚站", "add_flow_btn");
        assertTrue(spoken("包车订单无法加入合乘行程"));
        device.tapRow("己站", "add_flow_btn");
        device.waitForActivity(SpecialLineOrderFlowActivity.class, 3000);
        device.waitFor(1000);
        assertEquals(device.screen(), 2, device.screen().split("#passenger_name 9918").length);
        StandIn.SERVER.cancel(a);
        device.waitFor(1500);
        assertTrue(spoken("尾号9 9 1 7的乘客已取消订单"));
        device.tapRow("合乘", null);
        device.waitForActivity(SpacialLinOrderActivity1.class, 3000);
        device.waitFor(1000);
        assertTrue(device.screen(), device.screen().contains("庚站") && !device.screen().contains("己站"));
    }
}
