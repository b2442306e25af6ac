package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.apple.netcar.driver.Device;
import com.apple.netcar.driver.StandIn;
import com.apple.netcar.driver.config.ImagePaths;
import com.apple.netcar.driver.service.NetworkService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.server.Gateway;

/** M1–M16: the main screen, going on and off duty, the pushed order offer and the pushes that reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String FROM = "M站@23.13,113.26", TO = "M机场@23.39,113.30";

    private static void onDuty(Device device) {
        device.tap("in_car");
        device.waitFor(2000);
    }

    /** Orders left open by earlier tests would be offered on going on duty: their passengers cancel them. */
    private static void noOpenOrders() {
        for (String line : StandIn.SERVER.run("status").split("\n")) {
            if (line.startsWith("order ") && line.contains(" driver null ") && line.contains(" status 0 ")) {
                StandIn.SERVER.cancel(line.split(" ")[1]);
            }
        }
    }

    private static String order(String kind) {
        return StandIn.SERVER.order(kind, FROM, TO, null, null).split(" ")[1];
    }

    /** An approved driver who took a city order while on duty earlier and went off duty: it waits in his list. */
    private static String takenOrder(String mobile, String kind, String to) {
        noOpenOrders();
        StandIn.approved(mobile, 0);
        StandIn.call("driver.drvSign", "drvId", drvId(mobile));
        String id = StandIn.SERVER.order(kind, FROM, to, null, null).split(" ")[1];
        StandIn.SERVER.assign(id, mobile);
        StandIn.call("driver.drvSignOut", "drvId", drvId(mobile));
        return id;
    }

    private static String text(Device device, String id) {
        View view = device.find(id);
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : null;
    }

    private static boolean spoken(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dashboardShowsTheDaysFiguresAndTheDriversOrders() {
        takenOrder("13912000101", "city", TO);
        Device device = Device.signedIn("13912000101", 0);
        String screen = device.screen();
        assertTrue(screen, screen.contains("在线时长    00:"));
        assertTrue(screen, screen.contains("M机场"));
        assertEquals("5.0", ((TextView) device.find("total_score")).getText().toString()); // the drawer's header
        assertNull(Device.dialog());
    }

    /** An update of this app (the build's archive of its package, some hundreds of KB) signed with the app's key. */
    public static File updateSignedAsTheApp() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        try (ZipFile archive = new ZipFile("target/app.ap_"); OutputStream out = new FileOutputStream(apk)) {
            new JarSigner.Builder(Device.APP_KEY).build().sign(archive, out);
        }
        return apk;
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndAnArchiveNotSignedLikeTheAppRefused() throws Exception {
        StandIn.SERVER.version(2, "target/app.ap_"); // this app's package, unsigned
        try {
            Device device = Device.signedIn("13912000102", 0);
            assertEquals("发现新版本2，请更新", text(device, "tv_msg"));
            device.tap("btn_update");
            device.waitFor(2000);
            assertEquals("更新版本失败", Device.latestToast());
            assertNull(Device.dialog());
            assertNull(device.outside());
        } finally {
            StandIn.SERVER.version(0, null);
        }
    }

    @Test
    public void anOfferedUpdateSignedAsTheAppIsDownloadedAndReachesTheInstaller() throws Exception {
        StandIn.SERVER.version(2, updateSignedAsTheApp().getPath());
        try {
            Device device = Device.signedIn("13912000117", 0);
            device.tap("btn_update");
            device.waitFor(3000);
            assertEquals("application/vnd.android.package-archive", device.outside().getType());
        } finally {
            StandIn.SERVER.version(0, null);
        }
    }

    @Test
    public void goingOnDutyListensAndTheCheckAnswers() {
        Device device = Device.signedIn("13912000103", 0);
        noOpenOrders();
        // the app's push connection is up, as it is a moment after the main screen opens: 0x0100 goes out on it once
        for (int i = 0; i < 100 && !NetworkService.getInstance().isConnected2(); i++) {
            device.waitFor(100);
        }
        onDuty(device);
        assertEquals("听单中", text(device, "in_car"));
        // the ring, 50 dp in radius, shows whole, and the button lies under it, not over its label
        View ring = device.find("round_light_bar_view");
        float dp = ring.getResources().getDisplayMetrics().density;
        assertTrue(ring.getWidth() >= 100 * dp && ring.getHeight() >= 100 * dp && device.find("in_car").getTop() >= ring.getBottom());
        // socket 0x0100 binds the connection to the driver
        for (int i = 0; i < 50 && !StandIn.SERVER.run("status").matches("(?s).*13912000103[^\n]*on duty, connected.*"); i++) {
            device.waitFor(100);
        }
        String status = StandIn.SERVER.run("status");
        assertTrue(status, status.matches("(?s).*13912000103[^\n]*on duty, connected.*"));
        device.tap("tdjc_re");
        device.waitFor(1500);
        assertTrue(spoken("听单正常"));
    }

    @Test
    public void goingOffDutyStopsListening() {
        Device device = Device.signedIn("13912000104", 0);
        noOpenOrders();
        onDuty(device);
        device.tap("off_car_re");
        device.waitFor(1500);
        assertEquals("出车", text(device, "in_car"));
        assertNull(text(device, "off_car_re"));
        assertFalse(StandIn.SERVER.run("status").matches("(?s).*13912000104[^\n]*on duty.*"));
    }

    @Test
    public void aPushedOrderFillsTheOfferAndCountsDown() {
        Device device = Device.signedIn("13912000105", 0);
        device.locate(23.14, 113.26, 0);
        device.waitFor(6000); // the location service takes the fix on its next 5-s round
        noOpenOrders();
        onDuty(device);
        order("city");
        device.waitFor(1500);
        assertTrue(spoken("网约实时从M站出发到M机场"));
        assertEquals("距离乘客出发地1.11公里", text(device, "tv_distance"));
        assertEquals("M站", text(device, "indent_main_start"));
        assertEquals("M机场", text(device, "indent_main_end"));
        assertTrue(text(device, "in_car"), text(device, "in_car").matches("(20|19|18)S"));
        device.waitFor(20000);
        assertNull(text(device, "indent_main_start"));
        assertEquals("听单中", text(device, "in_car"));
    }

    @Test
    public void grabbingAnOfferOpensTheFlowOfItsKind() {
        Device device = Device.signedIn("13912000106", 0);
        noOpenOrders();
        onDuty(device);
        String id = order("city");
        device.waitFor(1500);
        device.tap("in_car");
        device.waitForActivity(OrderFlowActivity.class, 5000);
        assertTrue(device.screen(), device.top() instanceof OrderFlowActivity);
        assertTrue(StandIn.SERVER.run("status"), StandIn.SERVER.run("status").contains("order " + id + " busn 0 M站 -> M机场 driver D"));
    }

    @Test
    public void aTaxiDriverGrabsIntoTheTaxiFlow() {
        Device device = Device.signedIn("13912000116", 1);
        noOpenOrders();
        onDuty(device);
        order("city");
        device.waitFor(1500);
        device.tap("in_car");
        device.waitForActivity(TaxiOrderFlowActivity.class, 5000);
        assertTrue(device.screen(), device.top() instanceof TaxiOrderFlowActivity);
    }

    @Test
    public void anOfferIsIgnoredOrRejected() {
        Device device = Device.signedIn("13912000107", 0);
        noOpenOrders();
        onDuty(device);
        order("city");
        device.waitFor(1500);
        device.tap("intent_main_delete");
        assertNull(text(device, "indent_main_start"));
        noOpenOrders();
        device.waitFor(1000);
        order("line");
        device.waitFor(1500);
        device.tap("reject_btn");
        device.waitFor(1500);
        assertNull(text(device, "indent_main_start"));
        String drvId = drvId("13912000107");
        assertTrue(StandIn.call("driver.getCountModule", "drvId", drvId).contains("\"todayOrderLosingRate\":100"));
    }

    @Test
    public void aPendingOrderStartsOnlyOnDutyAndAReservationOnItsDay() {
        takenOrder("13912000108", "reserve-tomorrow", "M明天@23.39,113.30");
        takenOrder("13912000108", "city", TO);
        Device device = Device.signedIn("13912000108", 0);
        device.tapRow("M机场", null);
        assertEquals("请先出车", Device.latestToast());
        onDuty(device);
        device.waitFor(1000);
        device.tapRow("M明天", null);
        assertTrue(spoken("只能开启当天的预约订单"));
        assertTrue(device.top() instanceof MainActivity);
        device.tapRow("M机场", null);
        device.waitForActivity(OrderFlowActivity.class, 5000);
        assertTrue(device.screen(), device.top() instanceof OrderFlowActivity);
    }

    @Test
    public void aPassengerCancelClearsTheList() {
        String id = takenOrder("13912000109", "city", TO);
        Device device = Device.signedIn("13912000109", 0);
        onDuty(device);
        StandIn.SERVER.cancel(id);
        device.waitFor(2000);
        assertTrue(spoken("乘客已取消订单"));
        assertEquals("暂无数据...", text(device, "error_text"));
    }

    @Test
    public void aPaymentShowsTheReceivedDialog() {
        String id = takenOrder("13912000110", "city", TO);
        Device device = Device.signedIn("13912000110", 0);
        onDuty(device);
        Map<String, String> start = new HashMap<>();
        start.put("orderId", id);
        start.put("sign", Gateway.sign(start, "YOUR_SIGN_SECRET"));
        StandIn.SERVER.gateway.startTrip(start);
        String paid = StandIn.SERVER.pay(id);
        device.waitFor(2000);
        String screen = device.screen();
        assertTrue(paid + "\n" + screen, screen.contains("收款提示") && screen.matches("(?s).*收到来自尾号\\d{4}乘客支付的车费.*元.*"));
        device.tap("button1");
        assertNull(Device.dialog());
    }

    @Test
    public void aLoginElsewhereTakesTheDriverBackToLogin() {
        Device device = Device.signedIn("13912000111", 0);
        noOpenOrders();
        onDuty(device);
        StandIn.SERVER.elsewhere("13912000111");
        device.waitFor(2000);
        assertTrue(device.screen(), device.screen().contains("您的账号已在其他设备登录"));
        device.tap("button1");
        device.waitForActivity(LoginActivity.class, 5000);
        assertTrue(device.screen(), device.top() instanceof LoginActivity);
    }

    @Test
    public void aFrozenAccountIsBlockedAndTheAppCloses() {
        Device device = Device.signedIn("13912000112", 0);
        StandIn.SERVER.freeze("13912000112");
        device.tap("in_car");
        device.waitFor(1500);
        assertNotNull(device.find("cancel_button"));
        device.tap("cancel_button");
        assertNull(device.top());
    }

    @Test
    public void theAvatarIsUploadedAndShown() throws Exception {
        Device device = Device.signedIn("13912000113", 0);
        device.tapMenu("head_image");
        File picked = File.createTempFile("face", ".png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = new java.io.FileOutputStream(picked)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        device.pick(picked);
        device.waitFor(2000);
        assertEquals("上传成功", Device.latestToast());
        assertTrue(com.apple.netcar.driver.AppContext.getInstance().getDriverInfo().getIconUrl().contains("/files/"));
    }

    @Test
    public void theMiniProgramCodeIsFetchedSavedAndShown() {
        Device device = Device.signedIn("13912000114", 0);
        device.tapMenu("qr_code_lin");
        device.waitFor(2000);
        assertTrue(new File(ImagePaths.imageDir, "xyc_xcx.png").length() > 0);
        assertEquals("粤A00114", text(device, "car_name"));
        device.tap("save_btn");
        device.waitFor(500);
        assertEquals("图片保存成功", Device.latestToast());
    }

    @Test
    public void theDrawerOpensItsScreensAndTwoBacksExit() {
        Device device = Device.signedIn("13912000115", 0);
        device.tap("my_icon");
        device.tapMenu("my_order");
        assertTrue(device.screen(), device.top() instanceof RouteOrderActivity);
        device.back();
        assertTrue(device.screen(), device.top() instanceof MainActivity);
        device.tap("re_chengji");
        assertEquals("未出车", Device.latestToast());
        key(device);
        assertEquals("再按一次退出程序", Device.latestToast());
        key(device);
        assertNull(device.top());
    }

    private static void key(Device device) {
        android.app.Activity activity = device.top();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        device.settle();
    }

    private static String drvId(String mobile) {
        return StandIn.call("driver.getDriverCarInfo", "loginMobile", mobile).replaceAll(".*\"drvId\":\"([^\"]*)\".*", "$1");
    }
}
