/*
 * Builds the key-value parameter sets and request bodies that the driver app sends to its server
 * and to outside services. Most builders fill a string map with fixed entries (appKey "android", a
 * version "v", the operation name under "method"), plus device, session and driver fields read
 * from AppPrefs and DriverPrefs. They then compute a signature over that map with SignatureUtils
 * and add it under "sign". Most builders reuse the single static map, clearing it first, so every
 * such call returns the same object and overwrites what the previous one returned; a few allocate
 * their own map. The face-recognition builders instead assemble a multipart RequestBody from a
 * RegParams object.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;

import com.apple.netcar.driver.config.ApiKeys;
import com.apple.netcar.driver.mvp.model.MyBankBean;
import com.apple.netcar.driver.mvp.model.RegParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建各接口的请求参数，并附加签名
 */
public class ApiRequestParams {
    
    /**
     * One map shared by most builders below: each clears it, fills it and returns this same
     * instance. A caller must send or copy the returned map before calling another builder that
     * uses this field, or the keys it holds are replaced. Builders that declare a local map of the
     * same name do not touch it.
     */
    protected static Map<String,String> sharedParams = new HashMap<>();
    
    //获取验证码
    public static Map<String, String> buildLoginCodeParams(Context context, String loginMobile) {
        // Clearing first drops every key left by the previous build. Without it, a login-code
        // request made after buildOrdersParams would still carry that call's orderId, tokenId and
        // the rest, and they would be signed and sent too.
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        // The version is "1.1" here but "1.0" for phone-code login. "v" is an ordinary entry, so
        // its value also goes into the signature.
        sharedParams.put("v", "1.1");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("loginMobile", loginMobile);
        sharedParams.put("method", "driver.getLoginCode");
        // The signature is computed over exactly the entries present at this moment, and only then
        // stored under "sign". Anything put after this line is not covered by it, and the sign
        // entry never feeds into its own input. Every signed builder below keeps this order.
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //验证码登录
    public static Map<String, String> buildPhoneCodeLoginParams(Context context, String Tcode, String loginMobile) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        // Tcode and loginMobile are passed through unchanged. HashMap accepts null values, so a
        // null argument is stored as a null entry rather than failing here.
        sharedParams.put("Tcode", Tcode);
        sharedParams.put("loginMobile", loginMobile);
        sharedParams.put("method", "driver.phoneCodeLogin");
        // loginType is fixed at "1" for this code-based login; no other builder sets it.
        sharedParams.put("loginType", "1");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //获取司机车辆信息
    public static Map<String, String> buildDriverCarInfoParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        // The driver is identified only by the stored login mobile. This builder sends no tokenId,
        // driverId or carId.
        sharedParams.put("loginMobile", appPrefs.getLogin());
        sharedParams.put("method", "driver.getDriverCarInfo");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //查询订单
    public static Map<String, String> buildOrdersParams(Context context, AppPrefs appPrefs, String orderId, String passId, DriverPrefs driverPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        // From here to carId is the session block that recurs in many builders: access token,
        // driver id, icu and car id, all read from AppPrefs at call time.
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        // Appending "" turns the value into its string form, e.g. an int 3 becomes "3". If getIcu
        // returns a null reference, the result is the text "null".
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("orderId", orderId);
        sharedParams.put("passId", passId);
        // Coordinates are sent as Java's default decimal text of the stored values, e.g. 116.4
        // becomes "116.4".
        sharedParams.put("longitude", driverPrefs.getLongitude() + "");
        sharedParams.put("latitude", driverPrefs.getLatitude() + "");
        sharedParams.put("method", "driver.getOrders");
        // The key is spelled "driverphone", all lower case; the intercity and dedicated-line
        // detail builders use the same spelling.
        sharedParams.put("driverphone", appPrefs.getTel());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //接单签到
    public static Map<String, String> buildDrvSignParams(Context context, AppPrefs appPrefs, DriverPrefs driverPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        // The sign-in request uses version "1.1" while sign-out uses "1.0".
        sharedParams.put("v", "1.1");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        // carPlateNum and signAddr are always sent as empty strings. Because they are still in the
        // map when signing, they are part of the signed data.
        sharedParams.put("carPlateNum", "");
        sharedParams.put("signAddr", "");
        sharedParams.put("signLng", driverPrefs.getLongitude() + "");// longitude
        sharedParams.put("signLat", driverPrefs.getLatitude() + "");//latitude
        sharedParams.put("method", "driver.drvSign");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //签退
    public static Map<String, String> buildSignOutParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "driver.drvSignOut");
        // signType is fixed at "2" and is the only field that sign-out adds beyond the session
        // block.
        sharedParams.put("signType", "2");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //退出登录
    public static Map<String, String> buildLogoutParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "driver.logout");
        sharedParams.put("sessionId", appPrefs.getAccessToken());// 与tokenId相同
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //查询司机是否冻结
    public static Map<String, String> buildFreezeDriverParams(Context context, AppPrefs appPrefs) {
        // This request carries no deviceId and no session fields. Only appKey, v, method and the
        // stored login mobile are signed.
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("method", "driver.freezeDriver");
        sharedParams.put("loginMobile", appPrefs.getLogin());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //common.appUploadNew 请求参数
    public static Map<String, String> buildAppUploadParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        // The body is the plain session block with this method name and no extra fields.
        sharedParams.put("method", "common.appUploadNew");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //上传头像
    public static Map<String,String> buildUpImgAvatorParams(String imgAvator,Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "common.upImgAvator");
        // userId comes from getUserId, a separate stored value from the driverId put three lines
        // above. The image string imgAvator is sent as given.
        sharedParams.put("userId", appPrefs.getUserId());
        sharedParams.put("imgAvator", imgAvator);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //查询接单状态
    public static Map<String, String> buildCheckGetOrderStateParams(AppPrefs appPrefs) {
        // This builder takes no Context and sends only icu besides the fixed entries, so it does
        // not depend on a device id or a login token.
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("method", "driver.checkGetOrderState");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //获取统计模块信息
    public static Map<String, String> buildCountModuleParams(Context context, AppPrefs appPrefs) {
        // This local map shadows the static field, so the returned map is a fresh object. Later
        // builder calls do not overwrite it.
        Map<String, String> sharedParams = new HashMap<>();
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "driver.getCountModule");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //获取城际顺风车
    public static Map<String, String> buildIntercityJoinTripParams(Context context, AppPrefs appPrefs) {
        Map<String, String> sharedParams = new HashMap<>();
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        // Here the driver id goes under "drvId" rather than "driverId", and no token or car id is
        // sent.
        sharedParams.put("drvId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("method", "order.getIntercityJoinTripByDrvId");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //查询余额信息
    public static Map<String, String> buildSelectBalanceDetailsParams(Context context, AppPrefs appPrefs) {
        Map<String, String> sharedParams = new HashMap<>();
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "cash.selectBalanceDetails");
        // casherNum is read from AppPrefs and added to the session block for both balance and
        // cash-record queries.
        sharedParams.put("casherNum", appPrefs.getCasherNum());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //获取提现记录
    public static Map<String, String> buildCashInfoParams(Context context, AppPrefs appPrefs, int pageNo) {
        Map<String, String> sharedParams = new HashMap<>();
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "dsndriver.getCashInfo");
        // The int page number is turned into text, e.g. 2 becomes "2". pageSize is always "10".
        sharedParams.put("pageNo",pageNo+"");
        sharedParams.put("pageSize", "10");
        sharedParams.put("casherNum", appPrefs.getCasherNum());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 版本更新
    public static Map<String , String > buildVersionUpgradeParams(Context context){
        Map<String,String> sharedParams=new HashMap<>();
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        // messageFormat "json" and deviceType "2" appear only in the version-upgrade request. This
        // builder needs no login data from AppPrefs.
        sharedParams.put("messageFormat","json");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method","common.versionUpgrade");
        sharedParams.put("deviceType","2");
        String sign=SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //是否是私家车
    public static Map<String , String > buildIsPrivateParams (Context context, AppPrefs appPrefs){
        // A local map is used again, so this result stays independent of the shared field.
        Map<String,String> sharedParams=new HashMap<>();
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("drvId",appPrefs.getDrvId());
        sharedParams.put("method","driver.isPrivate");
        String sign=SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return  sharedParams;
    }
    // 是否能接新单
    public static Map<String, String> buildNewOrderSetParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "driver.getNewOrderSet");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 获取司机信息
    public static Map<String, String> buildDriverInfoParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "driver.getDriverInfo");
        // The same driver id is sent twice, once as driverId in the session block and once as
        // drvId.
        sharedParams.put("drvId", appPrefs.getDrvId());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 获取车辆信息
    public static Map<String, String> buildCarInfoParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("method", "car.getCarInfo");
        sharedParams.put("carId", appPrefs.getCarId());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }
    // 获取司机信息无token
    public static Map<String, String> buildDriverInfoNoTokenParams(Context context, AppPrefs appPrefs) {
        // This token-free variant sends only the device id and drvId. The two builders above send
        // the full session block as well.
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method", "driver.getDriverInfo");
        sharedParams.put("drvId", appPrefs.getDrvId());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 获取车辆信息无token
    public static Map<String, String> buildCarInfoNoTokenParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method", "car.getCarInfo");
        // Only carId identifies the car; no token or driver id is included.
        sharedParams.put("carId", appPrefs.getCarId());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 获取取消订单选项
    public static Map<String, String> buildLabelParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method", "user.getLabel");
        // paramType is fixed to "drvRejectReason", so this request always asks for that one label
        // set.
        sharedParams.put("paramType", "drvRejectReason");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 发送取消订单信息给服务器
    public static Map<String, String> buildSubmitCancelOrderParams(Context context, AppPrefs appPrefs, String reasonLabel, String orderId) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        // reasonLabel is the chosen reason as passed in. reasonComment and message are always
        // empty strings, and userType is "2".
        sharedParams.put("reasonLabel", reasonLabel);
        sharedParams.put("method", "order.submitCancelOrder");
        sharedParams.put("orderId", orderId);
        sharedParams.put("userType", "2");
        sharedParams.put("reasonComment", "");
        // userId carries the driver id, the same value already sent as driverId.
        sharedParams.put("userId", appPrefs.getDrvId());
        sharedParams.put("message", "");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    // 获取小程序APPID和秘钥
    public static Map<String, String> buildSysDataValueParams(Context context, AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method", "common.getSysDataValue");
        // cmpyId is the stored car company id.
        sharedParams.put("cmpyId", appPrefs.getCarCompanyId());
        // Both parameter ids go in one comma-separated string under a single key.
        // buildFaceRecognitionParams uses the same method name with a single id.
        sharedParams.put("paramId", "micoProgrameAppId,micoProgrameSceret");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //获取小程序access_token
    public static Map<String, String> buildWxAccessTokenParams(AppPrefs appPrefs) {
        // This map has only the three keys of WeChat's access-token request: no appKey, version,
        // method or signature. It uses a local map, so the shared field is left untouched.
        Map<String, String> sharedParams = new HashMap<>();
        sharedParams.clear();
        sharedParams.put("secret", appPrefs.getXcxSecret());
        sharedParams.put("appid", appPrefs.getXcxAppid());
        sharedParams.put("grant_type", "client_credential");
        return sharedParams;
    }

    //生成小程序二维码
    public static Map<String, String> buildMiniProgramParams(AppPrefs appPrefs) {
        Map<String, String> sharedParams = new HashMap<>();
        sharedParams.clear();
        sharedParams.put("page", "pages/index/index");
        // Drops the first character of the stored plate number, e.g. "X123" becomes "123". An
        // empty plate number makes substring(1, 0) throw StringIndexOutOfBoundsException, and a
        // null one throws NullPointerException.
        sharedParams.put("scene", appPrefs.getPlateNum().substring(1,appPrefs.getPlateNum().length()));
        return sharedParams;
    }

    //微信支付宝支付
    public static Map<String, String> buildQrPayParams(String flag, Context context, AppPrefs appPrefs, String payType, String orderId, String totalFee) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("orderId", orderId);
        sharedParams.put("totalFee", totalFee);
        // flag, orderId and totalFee are passed through as given. totalFee stays a string, so no
        // number formatting happens here.
        sharedParams.put("flag", flag);
        // Only payType "0" selects the Alipay QR method; any other value, including an empty
        // string, selects the WeChat one. A null payType throws NullPointerException at equals.
        if(payType.equals("0")) {
            sharedParams.put("method", "cash.aliQRPay");
        }else{
            sharedParams.put("method", "cash.wxQRPay");
        }
        String sign=SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //查询司机绑定银行卡
    public static Map<String,String> buildBindCardListParams(AppPrefs appPrefs){
        sharedParams.clear();
        // A HashMap keeps no insertion order, so putting method first here changes nothing in what
        // is stored or signed. These bank-card requests send drvId but no device id or token.
        sharedParams.put("drvId",appPrefs.getDrvId());
        sharedParams.put("method","driver.selectBindCardList");
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        String sign=SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //解绑司机绑定银行卡
    public static Map<String,String> buildUnbindCardParams(String infoId){
        sharedParams.clear();
        sharedParams.put("method","driver.unBingdingCard");
        // infoId alone identifies the card; the request carries no driver id.
        sharedParams.put("infoId",infoId);
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        String sign=SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //申请提现
    public static Map<String,String> buildApplyCashParams(AppPrefs appPrefs, MyBankBean mBankBean, String applyCashAmt){
        sharedParams.clear();
        sharedParams.put("drvId",appPrefs.getDrvId());
        // The card id, number and bank name are copied from the selected MyBankBean. applyCashAmt
        // is sent exactly as the caller formatted it.
        sharedParams.put("cashCardInfoId",mBankBean.getInfoId());
        sharedParams.put("applyCashAmt",applyCashAmt);
        sharedParams.put("bankCardNum",mBankBean.getCardNum());
        sharedParams.put("bankName",mBankBean.getCardBank());
        sharedParams.put("method","driver.applyForCash");
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        String sign=SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //跨城市订单列表
    public static Map<String,String> buildInterCityOrderListParams(AppPrefs appPrefs,Context context,int pageNo){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        // Paging works as in buildCashInfoParams, with pageSize fixed at "10".
        sharedParams.put("method","intercity.getInterCityOrderList");
        sharedParams.put("pageNo",pageNo+"");
        sharedParams.put("pageSize","10");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //跨城市订单详情
    public static Map<String,String> buildInterCityOrdersParams(AppPrefs appPrefs,Context context,String orderId,DriverPrefs driverPrefs){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method","intercity.getOrders");
        sharedParams.put("longitude", driverPrefs.getLongitude() + "");
        sharedParams.put("latitude", driverPrefs.getLatitude() + "");
        sharedParams.put("driverphone",appPrefs.getTel()+"");
        sharedParams.put("orderId",orderId);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //专线订单列表
    public static Map<String,String> buildDedicatedOrderListParams(AppPrefs appPrefs,Context context,int pageNo){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        // The dedicated-line list uses drvId instead of driverId and sends no carId, unlike the
        // intercity list above.
        sharedParams.put("drvId", appPrefs.getDrvId());
        sharedParams.put("pageNo", pageNo+"");
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("pageSize","10");
        sharedParams.put("method","dedicatedLine.getOrderListByDrvId");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //专线订单详情
    public static Map<String,String> buildDedicatedOrdersParams(AppPrefs appPrefs,Context context,String orderId,DriverPrefs driverPrefs){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        sharedParams.put("driverId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method","dedicatedLine.getOrders");
        sharedParams.put("longitude", driverPrefs.getLongitude() + "");
        sharedParams.put("latitude", driverPrefs.getLatitude() + "");
        // Appending "" to the phone means a null phone is sent as the text "null" rather than a
        // null entry.
        sharedParams.put("driverphone",appPrefs.getTel()+"");
        sharedParams.put("orderId",orderId);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //拒绝专线订单
    public static Map<String,String> buildRejectDedicatedOrderParams(AppPrefs appPrefs,Context context,String orderId,String rejectReason){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId", appPrefs.getAccessToken());
        // The reject request sends drvId and the free-text rejectReason as given.
        sharedParams.put("drvId", appPrefs.getDrvId());
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("method","dedicatedLine.rejectOrderByDrvId");
        sharedParams.put("orderId",orderId);
        sharedParams.put("rejectReason",rejectReason);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //提交意见反馈
    public static Map<String,String> buildFeedbackParams(AppPrefs appPrefs,String content,String img){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("method","user.savefeedInfo");
        // feedSource is fixed at "2". The contact phone and name come from the stored driver
        // profile. A feedback without a picture goes without img.
        sharedParams.put("feedSource","2");
        sharedParams.put("content",content);
        // Only a null img is left out. An empty string is still sent and signed.
        if(img != null) {
            sharedParams.put("img",img);
        }
        sharedParams.put("backMobile",appPrefs.getTel());
        sharedParams.put("name",appPrefs.getDriverName());
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //查询公告信息
    public static Map<String,String> buildNoticeListParams(AppPrefs appPrefs,String pageSize,String pageNo){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        // userId carries the driver id. pageSize and pageNo arrive as strings and are stored
        // unchanged.
        sharedParams.put("userId",appPrefs.getDrvId());
        sharedParams.put("method","common.noticeInfoList");
        sharedParams.put("pageSize",pageSize);
        sharedParams.put("pageNo",pageNo);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }


    //删除公告
    public static Map<String,String> buildDelNoticeParams(String noticeId){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("method","common.delNotice");
        // Only the notice id is sent with the fixed fields; no driver or device data is included.
        sharedParams.put("noticeId",noticeId);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //按城市、线路、时间查询的请求参数，接口名由method指定
    public static Map<String,String>  buildDispatchParams(String cityCode,String lineId,String orderTime
            ,String orderType,AppPrefs appPrefs,Context context,String method){
        // A local map with the same name as the method keeps this result independent of the shared
        // field. The caller-supplied method string selects the remote operation, so one parameter
        // shape serves several endpoints. Because method is signed, each endpoint gets a different
        // signature.
        Map<String,String>  buildDispatchParams=new HashMap<>();
        buildDispatchParams.put("appKey","android");
        buildDispatchParams.put("v","1.0");
        buildDispatchParams.put("deviceId",DeviceUtils.getDeviceId(context));
        buildDispatchParams.put("tokenId", appPrefs.getAccessToken());
        buildDispatchParams.put("drvId", appPrefs.getDrvId());
        buildDispatchParams.put("icu", appPrefs.getIcu() + "");
        buildDispatchParams.put("carId", appPrefs.getCarId());
        buildDispatchParams.put("method",method);
        buildDispatchParams.put("cityCode",cityCode);
        buildDispatchParams.put("lineId",lineId);
        buildDispatchParams.put("orderTime",orderTime);
        buildDispatchParams.put("orderType",orderType);
        String sign = SignatureUtils.sign(buildDispatchParams,"YOUR_SIGN_SECRET");
        buildDispatchParams.put("sign",sign);
        return buildDispatchParams;
    }

    //加入订单接口
    public static Map<String,String> buildJoinTripParams(AppPrefs appPrefs,Context context,String orderId){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId",DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId",appPrefs.getAccessToken());
        sharedParams.put("drvId",appPrefs.getDrvId());
        // Joining needs only the order id on top of the session fields; deleting below also needs
        // the trip id.
        sharedParams.put("orderId",orderId);
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method","dedicatedLine.joinTripOrder");
        String sign= SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //删除订单接口
    public static Map<String,String> buildDeleteTripParams(AppPrefs appPrefs,Context context,String tripId,String orderId){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        sharedParams.put("deviceId",DeviceUtils.getDeviceId(context));
        sharedParams.put("tokenId",appPrefs.getAccessToken());
        sharedParams.put("drvId",appPrefs.getDrvId());
        sharedParams.put("orderId",orderId);
        // Both tripId and orderId are required to delete, and both are signed.
        sharedParams.put("tripId",tripId);
        sharedParams.put("icu", appPrefs.getIcu() + "");
        sharedParams.put("carId", appPrefs.getCarId());
        sharedParams.put("method","dedicatedLine.deleteTripOrder");
        String sign= SignatureUtils.sign(sharedParams,"YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    //司机拒绝订单接口
    public static Map<String,String> buildRejectOrderParams(String orderId,AppPrefs appPrefs){
        sharedParams.clear();
        // The rejection carries just orderId and drvId with the fixed fields.
        sharedParams.put("method","driver.rejectOrder");
        sharedParams.put("orderId",orderId);
        sharedParams.put("appKey","android");
        sharedParams.put("drvId",appPrefs.getDrvId());
        sharedParams.put("v","1.0");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign",sign);
        return sharedParams;
    }

    /**查询优惠券分享记录
     */
    public static Map<String,String> buildCouponSharingRecordsParams(AppPrefs appPrefs){
        sharedParams.clear();
        sharedParams.put("method", "passenger.getCouponSharingRecords");
        sharedParams.put("invitePhone", appPrefs.getTel());
        sharedParams.put("appKey", "android");
        // userFlag is fixed at "1" here. buildInviteListParams sends a caller-chosen userFlag for
        // the related detail query.
        sharedParams.put("userFlag","1");
        sharedParams.put("v", "1.0");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    /**
     * 查询邀请司机信息
     */
    public static Map<String, String> buildInviteDriverNumberParams(AppPrefs appPrefs) {
        sharedParams.clear();
        sharedParams.put("method", "driver.getInviteDriverNumer");
        // The driver's stored phone goes under "mobile"; the coupon builders put the same value
        // under "invitePhone".
        sharedParams.put("mobile", appPrefs.getTel());
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //获取OAuth access_token
    public static Map<String, String> buildOAuthTokenParams() {
        // The OAuth form holds only grant_type, client_id and client_secret from ApiKeys, and is
        // not signed. It still writes into the shared map, so it replaces whatever the last
        // shared-map builder returned.
        sharedParams.clear();
        sharedParams.put("grant_type", "client_credentials");
        sharedParams.put("client_id", ApiKeys.faceKey);
        sharedParams.put("client_secret", ApiKeys.faceSecret);
        return sharedParams;
    }

    //人脸识别注册
    public static RequestBody buildFaceRegisterBody(AppPrefs appPrefs, String base64Img) {
        // The face user id is the MD5 of the stored phone. The same phone therefore always yields
        // the same id, which ties the register, update and search bodies to one face record per
        // driver.
        String user_id = Md5Utils.md5(appPrefs.getTel(), "utf-8");
        RegParams regParams = new RegParams();
        regParams.setImgType("BASE64");
        regParams.setBase64Img(base64Img);
        regParams.setGroupId(ApiKeys.businessId);
        regParams.setUserId(user_id);
        regParams.setUserInfo(appPrefs.getTel());
        regParams.setQualityControl("NORMAL");
        regParams.setLivenessControl("NORMAL");
        // This body sets quality control, liveness control and action type in addition to the
        // image and group; the update and search bodies below do not.
        regParams.setActionType("REPLACE");
        // The same multipart assembly appears in all three face builders: the image part is named
        // "images", and the string and JSON parameters from RegParams are added after the file
        // parameters.
        MultipartRequestBody multipartBody = new MultipartRequestBody();
        multipartBody.setPartName("images");
        multipartBody.setFiles(regParams.getFileParams());
        multipartBody.addParams(regParams.getStringParams());
        multipartBody.addParams(regParams.getJsonParams());
        return multipartBody;
    }
    //人脸识别请求体（图片和分组列表）
    public static RequestBody buildFaceUpdateBody(AppPrefs appPrefs, String base64Img) {
        String user_id = Md5Utils.md5(appPrefs.getTel(), "utf-8");
        RegParams regParams = new RegParams();
        regParams.setImgType("BASE64");
        regParams.setBase64Img(base64Img);
        // The update body sets the group through setGroupIdList rather than setGroupId, and omits
        // the user info set at registration.
        regParams.setGroupIdList(ApiKeys.businessId);
        regParams.setUserId(user_id);
        MultipartRequestBody multipartBody = new MultipartRequestBody();
        multipartBody.setPartName("images");
        multipartBody.setFiles(regParams.getFileParams());
        multipartBody.addParams(regParams.getStringParams());
        multipartBody.addParams(regParams.getJsonParams());
        return multipartBody;
    }
    //人脸识别是否开启
    public static Map<String,String> buildFaceRecognitionParams(Context context){
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method", "common.getSysDataValue");
        sharedParams.put("paramId","faceRecognition");
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }
    //人脸识别请求体（不含图片）
    public static RequestBody buildFaceSearchBody(AppPrefs appPrefs) {
        String user_id = Md5Utils.md5(appPrefs.getTel(), "utf-8");
        // No image or image type is set on this RegParams. Only the group and the phone-derived
        // user id are carried.
        RegParams regParams = new RegParams();
        regParams.setGroupId(ApiKeys.businessId);
        regParams.setUserId(user_id);
        MultipartRequestBody multipartBody = new MultipartRequestBody();
        multipartBody.setPartName("images");
        multipartBody.setFiles(regParams.getFileParams());
        multipartBody.addParams(regParams.getStringParams());
        multipartBody.addParams(regParams.getJsonParams());
        return multipartBody;
    }

    //上传图片
    public static Map<String,String> buildAppUploadFilesParams(Context context,String base64Img){
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method", "common.appUpload");

        // The files parameter is a JSON array holding one object with a fixed name "driver.jpg",
        // suffix "jpg" and the base64 content.
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", "driver.jpg");
            jsonObject.put("suffix", "jpg");
            jsonObject.put("content", base64Img);

            jsonArray.put(jsonObject);

            try {
                // The JSON text is URL-encoded with UTF-8 before it goes into the map, so the
                // signature below covers the encoded form.
                sharedParams.put("files", URLEncoder.encode(jsonArray.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Java guarantees UTF-8 support, so in practice this catch does not run. If it
                // did, files would be missing while the map was still signed and returned.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // If building the JSON fails, files is never put. The request is then signed and
            // returned without it, and the failure only shows as a printed stack trace.
            e.printStackTrace();
        }

        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;

    }

    //上传司机人脸图片
    public static Map<String, String> buildUploadImgParams(AppPrefs appPrefs,Context context,String drvFaceImg) {
        sharedParams.clear();
        sharedParams.put("appKey", "android");
        sharedParams.put("v", "1.0");
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method", "driver.uploadImg");
        sharedParams.put("drvId", appPrefs.getDrvId());
        // The face image string is sent as given together with drvId; no token is included.
        sharedParams.put("drvFaceImg", drvFaceImg);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //司机微信支付
    public static Map<String,String> buildDriverWxPayParams(Context context,String orderId,String totalFee){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        // The driver payment carries only the device id, order id and amount; no driver or session
        // fields are added.
        sharedParams.put("deviceId", DeviceUtils.getDeviceId(context));
        sharedParams.put("method","cash.driverWxPay");
        sharedParams.put("orderId",orderId);
        sharedParams.put("totalFee",totalFee);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

    //邀请列表：userFlag为"1"时查询邀请的司机，否则查询优惠券分享明细
    public static Map<String,String> buildInviteListParams(AppPrefs appPrefs,String pageNo,String userFlag){
        sharedParams.clear();
        sharedParams.put("appKey","android");
        sharedParams.put("v","1.0");
        // userFlag "1" selects the invited-driver list keyed by "mobile". Any other value selects
        // the coupon-sharing detail keyed by "invitePhone", which also sends that flag. A null
        // userFlag throws NullPointerException at equals.
        if(userFlag.equals("1")) {
            sharedParams.put("method", "driver.getInviteDricerList");
            sharedParams.put("mobile",appPrefs.getTel());
        }else{
            sharedParams.put("method","passenger.getCouponSharingDetail");
            sharedParams.put("invitePhone",appPrefs.getTel());
            sharedParams.put("userFlag",userFlag);
        }
        // pageNo is added in both branches, but this request sends no pageSize.
        sharedParams.put("pageNo",pageNo);
        String sign = SignatureUtils.sign(sharedParams, "YOUR_SIGN_SECRET");
        sharedParams.put("sign", sign);
        return sharedParams;
    }

}
