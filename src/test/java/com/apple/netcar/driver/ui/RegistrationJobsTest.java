package com.apple.netcar.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.Device;
import com.apple.netcar.driver.StandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** S6–S15: register, agreements, driver type, the driver and vehicle forms with their pictures and pickers. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    /** S6, S7, S9: a code, the agreement and the located city register the phone; then the driver type. */
    @Test
    public void aNewPhoneRegistersAndChoosesItsDriverType() {
        StandIn.up();
        Device device = new Device();
        device.start("RegisterActivity");
        device.locate(23.13, 113.26, 0);
        device.tap("get_code_btn");
        assertEquals("请输入手机号！", Device.latestToast());
        device.type("registered_telno", "13911000101");
        device.tap("get_code_btn");
        device.waitFor(1500);
        assertEquals("获取验证码成功", Device.latestToast());
        device.type("registered_yanzhengmaet", StandIn.SERVER.code("13911000101"));
        device.tap("btn_zhuce");
        assertEquals("请选择用户协议！", Device.latestToast());
        device.tap("checkbox");
        device.tap("btn_zhuce");
        assertTrue(device.screen(), device.waitForActivity(DriverRecruitActivity.class, 3000) instanceof DriverRecruitActivity);
        assertEquals("广州市", AppContext.getInstance().getDriverInfo().getCity());
        assertEquals("13911000101", AppContext.getInstance().getDriverInfo().getLogin());
        device.tap("taxi_lin");
        assertTrue(device.top() instanceof TaxiDriverInfoRegisterActivity);
        assertEquals("1", AppContext.getInstance().getDriverInfo().getDrvType());
    }

    /** S8: each agreement opens in the web view at the address the server gives. */
    @Test
    public void theAgreementOpensAtTheServersAddress() {
        StandIn.up();
        Device device = new Device();
        device.start("LoginActivity");
        device.tap("protocol");
        device.tap("account_protocol_taxi");
        device.waitFor(1500);
        WebView web = (WebView) device.find("webview_protocol");
        assertTrue(device.screen(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/contract/taxiContractUrl.driver"));
    }

    /** S10, S11: the net-car driver form refuses in its order, uploads four pictures and goes on to the vehicle. */
    @Test
    public void theNetCarDriverFormIsCheckedUploadedAndSubmitted() {
        StandIn.registered("13911000102");
        AppContext.getInstance().getDriverInfo().setDrvId(drvId("13911000102"));
        Device device = new Device();
        device.start("NetCarDriverInfoRegisterActivity", "type=0");
        device.type("driver_name", "张三");
        device.type("driver_address", "广州市天河区");
        device.tap("btn_next");
        assertEquals("请选择首次领取驾照日期", Device.latestToast());
        device.tap("jsz_date_lin");
        device.tap("button1");
        device.type("driver_identity_card", "110105194912310021");
        device.tap("btn_next");
        assertEquals("身份证号码格式不对", Device.latestToast());
        device.type("driver_identity_card", "11010519491231002X");
        device.type("jsz_code", "440100000001");
        device.tap("btn_next");
        assertEquals("请填写网约车驾驶员证号", Device.latestToast());
        device.type("wycz_code", "WY0001");
        device.tap("btn_next");
        assertEquals("请上传身份证正面照", Device.latestToast());
        File photo = photo(0xFF3366CC);
        for (String image : new String[]{"id_card_zm_image", "id_card_fm_image", "jsz_image", "wycz_image"}) {
            assertEquals("上传图片成功", upload(device, image, photo));
            assertNull(image, Device.dialog());
        }
        device.tap("btn_next");
        assertTrue(device.screen(), device.waitForActivity(NetCarInfoRegisterActivity.class, 3000) instanceof NetCarInfoRegisterActivity);
        assertNull(Device.dialog());
        assertTrue(StandIn.call("driver.getDriverCarInfo", "loginMobile", "13911000102").contains("\"drvIsCommit\":1"));
    }

    /** S12, S14: the taxi driver and taxi vehicle forms go through to the audit screen. */
    @Test
    public void theTaxiFormsGoThroughToTheAudit() {
        StandIn.registered("13911000103");
        AppContext.getInstance().getDriverInfo().setDrvId(drvId("13911000103"));
        AppContext.getInstance().getDriverInfo().setLogin("13911000103");
        Device device = new Device();
        device.start("TaxiDriverInfoRegisterActivity", "type=1");
        device.type("driver_name", "李四");
        device.type("driver_identity_card", " 11010519491231002X ");
        device.type("service_certification_code", "CZ0001");
        device.tap("btn_next");
        assertEquals("请上传从业资格证照片", Device.latestToast());
        File photo = photo(0xFF33CC66);
        for (String image : new String[]{"cyzgz_image", "id_card_zm_image", "id_card_fm_image"}) {
            assertEquals("上传图片成功", upload(device, image, photo));
        }
        device.tap("btn_next");
        assertTrue(device.screen(), device.waitForActivity(TaxiInfoRegisterActivity.class, 3000) instanceof TaxiInfoRegisterActivity);
        device.type("czcyyz_code", "YY0002");
        device.tap("btn_next");
        assertEquals("请选择车辆品牌", Device.latestToast());
        device.tap("car_brand_lin");
        device.tapText("大众");
        device.type("car_type", "桑塔纳");
        device.tap("car_license_province");
        device.tap("button1");
        device.type("car_license_number", "T12345");
        device.type("driving_license_number", "XS0002");
        for (String image : new String[]{"czcyyz_image", "xsz_image"}) {
            assertEquals("上传图片成功", upload(device, image, photo));
        }
        device.tap("btn_next");
        assertTrue(device.screen(), device.waitForActivity(AuditActivity.class, 3000) instanceof AuditActivity);
        assertTrue(StandIn.call("driver.getDriverCarInfo", "loginMobile", "13911000103").contains("\"carIsCommit\":1"));
    }

    /** S13, S15: the net-car vehicle form with brand, colour, plate and date pickers goes to the audit screen. */
    @Test
    public void theNetCarVehicleFormWithItsPickersGoesToTheAudit() {
        StandIn.registered("13911000104");
        AppContext.getInstance().getDriverInfo().setDrvId(drvId("13911000104"));
        AppContext.getInstance().getDriverInfo().setLogin("13911000104");
        Device device = new Device();
        device.start("NetCarInfoRegisterActivity");
        device.type("driver_name", "王五");
        device.tap("business");
        device.tap("car_brand_lin");
        device.tapText("比亚迪");
        assertTrue(device.top() instanceof NetCarInfoRegisterActivity);
        device.type("car_type", "秦");
        device.tap("btn_next");
        assertEquals("请选择车辆颜色", Device.latestToast());
        device.tap("car_color_lin");
        device.tap("button1");
        device.type("car_license_number", "B12345");
        for (String lin : new String[]{"first_register_license_date_lin", "car_register_date_lin", "car_register_end_date_lin"}) {
            device.tap(lin);
            device.tap("button1");
        }
        device.type("vehicle_identification_number", "LVSHCAMB1CE000001");
        device.type("engine_number", "EN0001");
        device.type("driving_license_number", "XS0001");
        device.type("net_car_operation_certificate_number", "YY0001");
        device.type("insurance_policy_number", "BX0001");
        device.tap("btn_next");
        assertEquals("请上传保险单照", Device.latestToast());
        File photo = photo(0xFFCC3366);
        for (String image : new String[]{"bxd_image", "xsz_image", "cldjz_image", "wycyyz_image"}) {
            assertEquals("上传图片成功", upload(device, image, photo));
        }
        device.tap("btn_next");
        assertTrue(device.screen(), device.waitForActivity(AuditActivity.class, 3000) instanceof AuditActivity);
        String car = car("13911000104");
        assertTrue(car, car.contains("\"brand\":\"比亚迪\"") && car.contains("\"carColor\":\"红色\"") && car.contains("\"carType\":2"));
        assertTrue(car, car.contains("\"plateNum\":\"B12345\"")); // no province picked: only what was typed
    }

    /** S13, S14 in update mode: the loaded class is ticked and the loaded plate goes back as it came. */
    @Test
    public void theVehicleUpdateTicksTheClassAndSendsThePlateBackAsLoaded() {
        String mobile = "13911000105";
        StandIn.approved(mobile, 0);
        StandIn.call("car.reCommitCarInfo", "drvId", drvId(mobile), "carNat", "0", "carType", "2", "plateNum", "皖AB12345",
                "brand", "比亚迪", "carModel", "秦", "carColor", "红色", "fstPlateTime", "2020-01-01", "vinCode", "LVSHCAMB1CE000002",
                "engineNum", "EN0002", "drvCertNum", "XS0002", "licenseNum", "YY0002", "registDate", "2020-01-01",
                "trafficIssNum", "BX0002", "trafficIssEndDate", "2030-01-01", "licenseImg", "a.png", "drvCertImg", "b.png",
                "trafficIssImg", "c.png", "regisImg", "d.png");
        StandIn.SERVER.approve(mobile);
        Device device = Device.loggedIn(mobile);
        device.start("NetCarInfoRegisterActivity", "type=0", "update_info=update_info");
        device.waitFor(1500);
        assertTrue(device.screen(), ((RadioButton) device.find("business")).isChecked());
        device.tap("btn_next");
        assertTrue(device.screen(), device.waitForActivity(AuditActivity.class, 3000) instanceof AuditActivity);
        String car = car(mobile);
        assertTrue(car, car.contains("\"plateNum\":\"皖AB12345\""));
    }

    /** The driver's car as the server holds it. */
    private static String car(String mobile) {
        return StandIn.call("car.getCarInfo", "carId", StandIn.call("driver.getDriverCarInfo", "loginMobile", mobile)
                .replaceAll(".*\"carId\":\"([^\"]*)\".*", "$1"));
    }

    static String drvId(String mobile) {
        return StandIn.call("driver.getDriverCarInfo", "loginMobile", mobile).replaceAll(".*\"drvId\":\"([^\"]*)\".*", "$1");
    }

    /** Picks the photo for the picture view and waits for the upload's answer (the first picture shown starts the image loader). */
    static String upload(Device device, String image, File photo) {
        int shown = ShadowToast.shownToastCount();
        device.tap(image);
        device.pick(photo);
        for (long end = System.currentTimeMillis() + 15000; ShadowToast.shownToastCount() == shown && System.currentTimeMillis() < end; ) {
            device.waitFor(50);
        }
        return Device.latestToast();
    }

    /** A picture in the device's storage, of one colour. */
    static File photo(int color) {
        try {
            File file = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
