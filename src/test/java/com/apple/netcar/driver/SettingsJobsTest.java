package com.apple.netcar.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apple.netcar.driver.ui.LoginActivity;
import com.apple.netcar.driver.ui.MainActivity;
import com.apple.netcar.driver.ui.MainActivityTest;
import com.apple.netcar.driver.ui.SetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** X1–X13: settings, receiving settings, messages, feedback, shares and invitations. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** The signed-in driver's main screen, and there the drawer item or button that the job starts from. */
    private Device from(String mobile, String item) {
        Device device = Device.signedIn(mobile, 0);
        device.tapMenu(item);
        device.waitFor(1500);
        return device;
    }

    /** The token of the driver logged in on the device. */
    static String token() {
        return AppContext.getInstance().getDriverInfo().getAccessToken();
    }

    private static int rows(Device device) {
        return ((RecyclerView) device.find("recyclerview")).getAdapter().getItemCount();
    }

    private static String text(Device device, String idName) {
        return ((TextView) device.find(idName)).getText().toString();
    }

    @Test
    public void x1UpdateFromTheSettingsIsRefusedUnlessSignedAsTheApp() throws Exception {
        Device device = from("13914500001", "system_set");
        device.tap("rl_message_detai2");
        device.waitFor(1500);
        assertEquals("已是最新版本", Device.latestToast());
        StandIn.SERVER.version(2, "target/app.ap_"); // this app's package, unsigned
        try {
            device.tap("rl_message_detai2");
            device.waitFor(1500);
            assertTrue(device.screen().contains("发现新版本2，请更新"));
            device.tap("button1");
            device.waitFor(3000);
            assertEquals("安装包校验失败", Device.latestToast());
            assertEquals(null, device.outside());
            StandIn.SERVER.version(2, MainActivityTest.updateSignedAsTheApp().getPath());
            device.tap("rl_message_detai2");
            device.waitFor(1500);
            device.tap("button1");
            device.waitFor(3000);
            assertEquals("application/vnd.android.package-archive", device.outside().getType());
        } finally {
            StandIn.SERVER.gateway.offerVersion(0, null);
        }
    }

    @Test
    public void x2LogOutEndsTheSessionOnTheServer() {
        Device device = from("13914500002", "system_set");
        String token = token();
        device.tap("btn_exit");
        device.waitFor(1500);
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(StandIn.call("driver.getDriverInfo", "tokenId", token).contains("\"0009\""));
    }

    @Test
    public void x3DeregisterAsksFirstThenRemovesTheAccount() {
        Device device = from("13914500003", "system_set");
        device.tap("btn_exit_off");
        assertTrue(device.screen().contains("注销账号后将不能再次登录！"));
        device.tap("button1");
        device.waitFor(1500);
        assertTrue(device.top() instanceof LoginActivity);
        assertTrue(StandIn.call("driver.getLoginCode", "loginMobile", "13914500003").contains("该手机号未注册"));
    }

    @Test
    public void x4AboutShowsTheVersionAndDialsTheServicePhone() {
        Device device = from("13914500004", "system_set");
        device.tap("about");
        assertEquals("当前版本：V1.0", text(device, "version"));
        device.tap("tel");
        Intent dial = device.outside();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + RuntimeEnvironment.getApplication().getString(R.string.service_phone), dial.getDataString());
    }

    @Test
    public void x5SpecialLineSettingsNeedALineAndAreSavedToTheServer() {
        Device device = from("13914500005", "system_set");
        device.tap("receive_order_set");
        device.waitFor(1500);
        device.tap("zx_check");
        device.tap("btn_save");
        assertEquals("请选择专线路线", Device.latestToast());
        device.tapRow("城东—机场专线", null);
        device.tap("btn_save");
        device.waitFor(1500);
        assertEquals("保存设置信息成功", Device.latestToast());
        assertTrue(device.top() instanceof SetActivity);

        device.tap("receive_order_set");
        device.waitFor(1500);
        assertTrue(((CheckBox) device.find("zx_check")).isChecked());
        assertFalse(((CheckBox) device.find("wyc_check")).isChecked());
        String json = StandIn.call("driver.getNewOrderSet", "tokenId", token());
        assertTrue(json.contains("\"pickAirportType\":0") && json.contains("\"cityType\":1"));
        assertTrue(json.replaceAll("\\s", "").matches(".*\"lineId\":\"L1\"[^}]*\"isFlag\":1.*"));
    }

    @Test
    public void x6MessagesPageByTenAndDelete() {
        for (int i = 0; i < 11; i++) {
            StandIn.approved("13914500006", 0);
        }
        Device device = from("13914500006", "message");
        assertEquals(10, rows(device));
        device.pull("refresh_info", true);
        device.waitFor(1500);
        assertEquals(12, rows(device));
        device.tapRow("审核结果", "delete");
        device.waitFor(1500);
        assertEquals(11, rows(device));
        assertTrue(StandIn.call("common.noticeInfoList", "tokenId", token(), "pageSize", "20", "pageNo", "1")
                .contains("\"total\":11"));
    }

    @Test
    public void x7FeedbackNeedsTextAndTakesAnOptionalPicture() throws Exception {
        Device device = from("13914500007", "idea_feedback");
        device.tap("btn_commit");
        assertEquals("请输入您的宝贵意见", Device.latestToast());
        device.type("ider_tv", "希望增加夜间模式");
        device.tap("btn_commit");
        device.waitFor(1500);
        assertEquals("感谢您的宝贵意见！", Device.latestToast());
        device.tapMenu("idea_feedback");
        device.waitFor(1500);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        device.tap("image");
        device.pick(picture);
        device.waitFor(1500);
        assertEquals("上传图片成功", Device.latestToast());
        device.type("ider_tv", "接单提示音太小");
        device.tap("btn_commit");
        device.waitFor(1500);
        assertEquals("感谢您的宝贵意见！", Device.latestToast());
        assertFalse(device.top() instanceof com.apple.netcar.driver.ui.IdeaFeedBackActivity);
    }

    @Test
    public void x8PassengerCouponShareCountsAndShares() {
        StandIn.approved("13914500008", 0);
        StandIn.SERVER.invite("13914500008", "13914500081", "passenger");
        Device device = from("13914500008", "share_lin");
        assertEquals("1人", text(device, "yyq_count"));
        assertEquals("0人", text(device, "cgyq_count"));
        device.tap("qq_btn");
        assertEquals("分享失败", Device.latestToast());
        device.install("com.tencent.mm");
        device.tap("pyq_btn");
        assertEquals("分享成功", Device.latestToast());
        Intent sent = device.outside();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/getCoupon.jsp?userFlag=1&invitePhone=13914500008"));
        // the coupon link as a QR code
        device.tap("ewm_btn");
        device.waitFor(500);
        assertTrue(((android.widget.ImageView) device.find("qr_image")).getDrawable() != null);
    }

    @Test
    public void x9DriverRecruitmentShareCountsAndShares() {
        StandIn.approved("13914500009", 0);
        StandIn.SERVER.invite("13914500009", "13914500091", "driver");
        StandIn.SERVER.invite("13914500009", "13914500092", "driver");
        StandIn.approved("13914500092", 0);
        Device device = from("13914500009", "face_lin");
        assertEquals("2人", text(device, "yyq_count"));
        assertEquals("1人", text(device, "cgyq_count"));
        device.install("com.tencent.mm");
        device.tap("wx_btn");
        assertEquals("分享成功", Device.latestToast());
        assertTrue(device.outside().getStringExtra(Intent.EXTRA_TEXT).contains("inviteMobile=13914500009"));
    }

    @Test
    public void x10InvitationQrPosterIsSaved() throws Exception {
        Device device = from("13914500010", "face_lin");
        device.tap("ewm_btn");
        device.waitFor(500);
        assertTrue(((android.widget.ImageView) device.find("qr_image")).getDrawable() != null);
        device.tap("save_btn");
        device.waitFor(500);
        assertEquals("图片保存成功", Device.latestToast());
        File poster = new File(Environment.getExternalStorageDirectory(), "QrImage/shareImage.jpg");
        assertTrue(poster.length() > 0);
    }

    @Test
    public void x11InvitationRecordsOfBothKinds() {
        StandIn.approved("13914500011", 0);
        StandIn.SERVER.invite("13914500011", "13914500111", "passenger");
        StandIn.SERVER.invite("13914500011", "13914500112", "driver");
        StandIn.approved("13914500112", 0);
        Device device = from("13914500011", "share_lin");
        device.tap("yqjl_tv");
        device.waitFor(1500);
        String passengers = device.screen();
        assertTrue(passengers, passengers.contains("139****0111") && passengers.contains("已邀请"));
        device.back();
        device.back();
        device.tap("face_lin");
        device.tap("yqjl_tv");
        device.waitFor(1500);
        String drivers = device.screen();
        assertTrue(drivers, drivers.contains("139****0112") && drivers.contains("成功邀请"));
    }

    @Test
    public void x12PlainShareGoesToTheInstalledApp() {
        Device device = Device.signedIn("13914500012", 0);
        device.start("ShareActivity");
        device.install("com.tencent.mm");
        device.tap("wx_friend");
        assertEquals("分享成功", Device.latestToast());
        assertTrue(device.outside().getStringExtra(Intent.EXTRA_TEXT)
                .contains(RuntimeEnvironment.getApplication().getString(R.string.share_url)));
        device.tap("qq_lin");
        assertEquals("分享失败", Device.latestToast());
    }

    @Test
    public void x13OlderSpecialLineListTakesAndRejects() {
        Device device = Device.signedIn("13914500013", 0);
        StandIn.SERVER.order("line", "X13东门@23.13,113.26", "机场@23.39,113.30", "13914500131", "L1");
        StandIn.SERVER.order("line", "X13西门@23.12,113.25", "机场@23.39,113.30", "13914500132", "L1");
        device.start("SpecialLineOrderActivity", "type=from_special_line_order_flow_activity");
        device.waitFor(1500);
        assertTrue(device.screen(), device.screen().matches("(?s).*#time \\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d--\\d\\d:\\d\\d\n.*"));
        device.tapRow("X13西门", "reject_btn");
        device.waitFor(1500);
        device.tapRow("车辆故障", null);
        device.tap("order_cancel_button");
        device.waitFor(1500);
        assertFalse(device.screen().contains("X13西门"));
        device.tapRow("X13东门", "affirm_btn");
        device.waitFor(1500);
        assertFalse(device.top() instanceof com.apple.netcar.driver.ui.SpecialLineOrderActivity);
        device.start("SpecialLineOrderActivity", "type=from_special_line_order_flow_activity");
        device.waitFor(1500);
        assertFalse(device.screen().contains("X13"));
        // a listed order leaves the list when its countdown runs out
        StandIn.SERVER.order("line", "X13南门@23.11,113.24", "机场@23.39,113.30", "13914500133", "L1");
        device.waitFor(2000);
        device.start("SpecialLineOrderActivity", "type=from_special_line_order_flow_activity");
        device.waitFor(1500);
        assertTrue(device.screen(), device.screen().contains("X13南门"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        device.waitFor(100);
        assertFalse(device.screen(), device.screen().contains("X13南门"));
        assertTrue(device.screen(), device.screen().contains("暂无数据..."));
    }
}
