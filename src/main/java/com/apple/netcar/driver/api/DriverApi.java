/*
 * Screens reach the server through this single object: each public method passes its arguments to
 * one ApiService method and returns that Observable unsubscribed, so nothing is sent until the
 * caller subscribes. getInstance creates the singleton lazily and the shared ApiService once. On
 * every call it also re-reads the driver's AppPrefs and recopies the cached request fields. Most
 * calls use the shared service against ApiUrls.serverUrl. registerFace, loginByFace,
 * getFaceImageList and uploadFile build a public service per call and pass full URLs on
 * ApiUrls.faceUrl or ApiUrls.fileUrl, and the three face calls append the stored face access token
 * as a query parameter.
 */
package com.apple.netcar.driver.api;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.mvp.model.AccessToken;
import com.apple.netcar.driver.mvp.model.AccountCarInfoBean;
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.model.AppVersionInfoBean;
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;
import com.apple.netcar.driver.mvp.model.BankBean;
import com.apple.netcar.driver.mvp.model.FaceConfigBean;
import com.apple.netcar.driver.mvp.model.FaceImageListBean;
import com.apple.netcar.driver.mvp.model.FaceLoginBean;
import com.apple.netcar.driver.mvp.model.FaceRegisterBean;
import com.apple.netcar.driver.mvp.model.FinishOrderBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.IntercityBean;
import com.apple.netcar.driver.mvp.model.IntercityOrderInfo;
import com.apple.netcar.driver.mvp.model.IntercityOrderTripStatusBean;
import com.apple.netcar.driver.mvp.model.InviteRecordBean;
import com.apple.netcar.driver.mvp.model.LoginInfoBean;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.MessageInfo;
import com.apple.netcar.driver.mvp.model.MyBalanceBean;
import com.apple.netcar.driver.mvp.model.MyBankBean;
import com.apple.netcar.driver.mvp.model.OperatingDataBean;
import com.apple.netcar.driver.mvp.model.OrderInfoBean;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;
import com.apple.netcar.driver.mvp.model.PayBean;
import com.apple.netcar.driver.mvp.model.ProtocolBean;
import com.apple.netcar.driver.mvp.model.ReceiveSetBean;
import com.apple.netcar.driver.mvp.model.RegisterBean;
import com.apple.netcar.driver.mvp.model.RegisterStatusBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.ShareBean;
import com.apple.netcar.driver.mvp.model.SignOutBean;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean1;
import com.apple.netcar.driver.mvp.model.SpecialOrderInfo;
import com.apple.netcar.driver.mvp.model.WeChatInfoBean;
import com.apple.netcar.driver.mvp.model.WithdrawCashDetailBean;
import com.apple.netcar.driver.mvp.model.XcxInfo;
import com.apple.netcar.driver.utils.AppPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

public class DriverApi {
    /**
     * synchronized covers both the lazy creation and the refresh, so two threads cannot create two
     * instances. Because initialize runs on every call, fields copied from prefs reflect the prefs
     * values as of the latest getInstance call, not the first one.
     */
    public static synchronized DriverApi getInstance() {
        if (instance == null) {
            instance = new DriverApi();
        }
        instance.initialize();
        return instance;
    }

    /**
     * apiService is static and guarded by a null check, so it is created once per process; prefs
     * is reassigned from AppContext on every call, before initParams copies from it.
     */
    private void initialize() {
        if (apiService == null) {
            apiService = ApiFactory.createApi();
        }
        prefs = AppContext.getInstance().getDriverInfo();
        initParams();
    }

    /**
     * Overwrites all eight cached fields each time. apiVersion, clientType and responseFormat are
     * fixed strings, and the other five are copied from prefs as they stand at that moment.
     */
    private void initParams() {
        apiVersion = "1.0";
        clientType = "android";
        responseFormat = "json";
        driverId = prefs.getDeviceId();
        accessToken = prefs.getDrvId();
        deviceId = prefs.getCarId();
        // cityCode is an int field, so it holds getIcu's value as a number rather than text.
        cityCode = prefs.getIcu();
        cityName = prefs.getTel();
    }


    /**
     * Like the methods after it, this takes a map built by the caller with every request parameter
     * already in it, and this class adds nothing to that map before sending.
     */
    public rx.Observable<ResponseModel<AppVersionInfoBean>> getAppVersion(Map<String, String> map) {
        return apiService.getAppVersion(map);
    }

    public rx.Observable<ResponseModel<String>> fetchMessageText(Map<String, String> map) {
        return apiService.changePassword(map);
    }

    /**
     * The generic argument tells the Gson converter what to parse the response into, here a
     * ResponseModel carrying a LoginInfoBean.
     */
    public rx.Observable<ResponseModel<LoginInfoBean>> login(Map<String, String> map) {
        return apiService.login(map);
    }

    /**
     * The payload is parsed as a List, so the response data must be a JSON array for Gson to
     * convert it.
     */
    public rx.Observable<ResponseModel<List<SignOutBean>>> getSignOutList(Map<String, String> map) {
        return apiService.getSignOutList(map);
    }

    /**
     * Uses the raw ResponseModel type, so callers get no typed payload and can only inspect the
     * wrapper's own fields.
     */
    public rx.Observable<ResponseModel> submitRequest(Map<String, String> map) {
        return apiService.setOnline(map);
    }

    public rx.Observable<ResponseModel<String>> getNotice(Map<String, String> map) {
        return apiService.resetPassword(map);
    }

    public rx.Observable<ResponseModel<IndentStatusEntity>> getIndentStatus(Map<String, String> map) {
        return apiService.getIndentStatus(map);
    }

    public rx.Observable<ResponseModel<String>> verifyCode(Map<String, String> map) {
        return apiService.uploadLocation(map);
    }

    public rx.Observable<ResponseModel<String>> confirmCode(Map<String, String> map) {
        return apiService.uploadLocation(map);
    }

    /**
     * Sent on the shared client, which retries on connection failure with 15-second connect and
     * read timeouts.
     */
    public rx.Observable<ResponseModel<OrderReceiveBean>> receiveOrder(Map<String, String> map) {
        return apiService.receiveOrder(map);
    }

    public rx.Observable<ResponseModel<ReceiveSetBean>> getReceiveSettings(Map<String, String> map) {
        return apiService.getReceiveSettings(map);
    }

    public rx.Observable<ResponseModel<OrderInfoBean>> getOrderInfo(Map<String, String> map) {
        return apiService.getOrderInfo(map);
    }

    public rx.Observable<ResponseModel<OrderInfoBean>> getOrderDetail(Map<String, String> map) {
        return apiService.getOrderDetail(map);
    }

    public rx.Observable<ResponseModel<MyBalanceBean>> getMyBalance(Map<String, String> map) {
        return apiService.getMyBalance(map);
    }

    /**
     * Raw ResponseModel again: success or failure has to be read from the wrapper, since no
     * payload type is declared.
     */
    public rx.Observable<ResponseModel> submitWithdraw(Map<String, String> map) {
        return apiService.withdrawCash(map);
    }

    public rx.Observable<ResponseModel<BalanceObviousBean>> getBalanceDetail(Map<String, String> map) {
        return apiService.getBalanceSummary(map);
    }

    public rx.Observable<ResponseModel<WithdrawCashDetailBean>> getWithdrawDetail(Map<String, String> map) {
        return apiService.getWithdrawDetail(map);
    }

    public rx.Observable<ResponseModel<OperatingDataBean>> getOperatingData(Map<String, String> map) {
        return apiService.getOperatingData(map);
    }

    /**
     * Returns a List payload, one MyBankBean per entry in the response array.
     */
    public rx.Observable<ResponseModel<List<MyBankBean>>> getMyBankCards(Map<String, String> map) {
        return apiService.getMyBankCards(map);
    }

    public rx.Observable<ResponseModel<BankBean>> getBankInfo(Map<String, String> map) {
        return apiService.getBankInfo(map);
    }

    public rx.Observable<ResponseModel> bindBankCard(Map<String, String> map) {
        return apiService.bindBankCard(map);
    }

    public rx.Observable<ResponseModel> updateDriverInfo(Map<String, String> map) {
        return apiService.uploadDeviceInfo(map);
    }

    public rx.Observable<ResponseModel> updateProfile(Map<String, String> map) {
        return apiService.updateProfile(map);
    }

    /**
     * The FinishOrderBean payload is parsed from the response of the shared service, like the
     * other order calls above.
     */
    public rx.Observable<ResponseModel<FinishOrderBean>> finishOrder(Map<String, String> map) {
        return apiService.finishOrder(map);
    }

    public rx.Observable<ResponseModel<List<String>>> getAvailableItems(Map<String, String> map) {
        return apiService.getComplaintTypes(map);
    }

    public rx.Observable<ResponseModel<String>> changePassword(Map<String, String> map) {
        return apiService.getNotice(map);
    }

    public rx.Observable<ResponseModel<AccountCarInfoBean>> getCarInfo(Map<String, String> map) {
        return apiService.getAccountCarInfo(map);
    }

    public rx.Observable<ResponseModel<AccountDriverInfoBean>> getDriverInfo(Map<String, String> map) {
        return apiService.getAccountDriverInfo(map);
    }

    /**
     * The payload is a HashMap with one ProtocolBean per string key, built by Gson from a JSON
     * object.
     */
    public rx.Observable<ResponseModel<HashMap<String, ProtocolBean>>> getProtocols(Map<String, String> map) {
        return apiService.getProtocols(map);
    }

    public rx.Observable<ResponseModel<RegisterBean>> register(Map<String, String> map) {
        return apiService.register(map);
    }

    /**
     * Returns the response data as a plain String payload inside ResponseModel.
     */
    public rx.Observable<ResponseModel<String>> sendSmsCode(Map<String, String> map) {
        return apiService.requestSmsCode(map);
    }

    public rx.Observable<ResponseModel<String>> verifyAccount(Map<String, String> map) {
        return apiService.verifyPhone(map);
    }

    public rx.Observable<ResponseModel<String>> cancelOrder(Map<String, String> map) {
        return apiService.updateAccountPassword(map);
    }

    public rx.Observable<ResponseModel<String>> resetPassword(Map<String, String> map) {
        return apiService.changePhone(map);
    }

    /**
     * The caller chooses the endpoint through url; text fields travel in map and file bodies in
     * imgMap, all on the shared client with its 15-second timeouts.
     */
    public rx.Observable<ResponseModel<ImageBean>> uploadImage(String url, Map<String, String> map, Map<String, okhttp3.RequestBody> imgMap) {
        return apiService.uploadImages(url, map, imgMap);
    }


    public rx.Observable<ResponseModel<String>> submitFeedback(Map<String, String> map) {
        return apiService.submitFeedback(map);
    }

    public rx.Observable<ResponseModel<PayBean>> getPayInfo(Map<String, String> map) {
        return apiService.payOrder(map);
    }

    /**
     * The payload is a List with one IntercityBean per element of the response array.
     */
    public rx.Observable<ResponseModel<List<IntercityBean>>> getIntercityList(Map<String, String> map) {
        return apiService.getIntercityLines(map);
    }

    public rx.Observable<ResponseModel<IntercityOrderInfo>> getIntercityOrder(Map<String, String> map) {
        return apiService.getIntercityOrderInfo(map);
    }

    public rx.Observable<ResponseModel<List<IntercityOrderTripStatusBean>>> getTripStatusList(Map<String, String> map) {
        return apiService.getIntercityTripStatus(map);
    }

    public rx.Observable<ResponseModel<RegisterStatusBean>> getRegisterStatus(Map<String, String> map) {
        return apiService.getRegisterStatus(map);
    }

    public rx.Observable<ResponseModel<XcxInfo>> getMiniProgramInfo(Map<String, String> map) {
        return apiService.getMiniProgramInfo(map);
    }

    public rx.Observable<ResponseModel> setOnlineStatus(Map<String, String> map) {
        return apiService.submitAuth(map);
    }

    /**
     * Returns the MainDataBean payload; getDashboard below also returns
     * ResponseModel<MainDataBean>, through a different ApiService method.
     */
    public rx.Observable<ResponseModel<MainDataBean>> getHomeData(Map<String, String> map) {
        return apiService.getMainData(map);
    }

    /**
     * A single SpecialLineOrderBean payload, unlike the list-returning special-line calls further
     * down.
     */
    public rx.Observable<ResponseModel<SpecialLineOrderBean>> getSpecialLineOrder(Map<String, String> map) {
        return apiService.getSpecialLineOrder(map);
    }

    public rx.Observable<ResponseModel<SpecialOrderInfo>> getSpecialOrderInfo(Map<String, String> map) {
        return apiService.getSpecialOrderInfo(map);
    }

    public rx.Observable<ResponseModel> startSpecialTrip(Map<String, String> map) {
        return apiService.cancelOrder(map);
    }

    public rx.Observable<ResponseModel> arriveAtSpecialPoint(Map<String, String> map) {
        return apiService.confirmArrival(map);
    }

    public rx.Observable<ResponseModel<MessageInfo>> getMessage(Map<String, String> map) {
        return apiService.getMessageInfo(map);
    }

    public rx.Observable<ResponseModel> markMessageRead(Map<String, String> map) {
        return apiService.readMessage(map);
    }

    /**
     * The payload is a List of SpecialLineOrderBean1; getSpecialLineHistory below shares this
     * return type.
     */
    public rx.Observable<ResponseModel<List<SpecialLineOrderBean1>>> getSpecialLineList(Map<String, String> map) {
        return apiService.getSpecialLineOrders(map);
    }

    public rx.Observable<ResponseModel<List<SpecialLineOrderBean1>>> getSpecialLineHistory(Map<String, String> map) {
        return apiService.getAvailableSpecialOrders(map);
    }

    public rx.Observable<ResponseModel> submitSpecialLineReview(Map<String, String> map) {
        return apiService.startTrip(map);
    }

    public rx.Observable<ResponseModel> cancelSpecialLine(Map<String, String> map) {
        return apiService.finishTrip(map);
    }

    public rx.Observable<ResponseModel<MainDataBean>> getDashboard(Map<String, String> map) {
        return apiService.getHomeData(map);
    }

    public rx.Observable<ResponseModel> reportLocation(Map<String, String> map) {
        return apiService.rateOrder(map);
    }

    /**
     * Sent through the shared service against ApiUrls.serverUrl, like every method here except the
     * face and file calls that build a public service.
     */
    public rx.Observable<ResponseModel<ShareBean>> getShareInfo(Map<String, String> map) {
        return apiService.getShareInfo(map);
    }

    /**
     * Fetched from the main server through the shared service, unlike the three face calls below
     * that go to ApiUrls.faceUrl.
     */
    public rx.Observable<ResponseModel<FaceConfigBean>> getFaceConfig(Map<String, String> map) {
        return apiService.getFaceConfig(map);
    }

    /**
     * Passes a full URL on ApiUrls.faceUrl (the face API host) instead of a path relative to
     * ApiUrls.serverUrl.
     */
    public rx.Observable<AccessToken> getAccessToken(Map<String, String> map) {
        // Returns the AccessToken as is, not inside ResponseModel. The three face calls below read
        // their token from prefs when they run, so it has to be stored there before they are
        // called.
        return apiService.refreshToken(ApiUrls.faceUrl + "/oauth/2.0/token", map);
    }

    /**
     * Builds a new public service on each call and appends the token to the URL when the call is
     * made; if getFaceAccessToken returns null, string concatenation puts the text "null" in the
     * URL.
     */
    public rx.Observable<FaceRegisterBean> registerFace(okhttp3.RequestBody requestBody) {
        return ApiFactory.createPublicApi().registerFace(ApiUrls.faceUrl + "/rest/2.0/face/v3/faceset/user/add?access_token=" + prefs.getFaceAccessToken(), requestBody);
    }

    /**
     * Same pattern as registerFace: full URL on ApiUrls.faceUrl, token from prefs at call time,
     * and a bare FaceLoginBean result.
     */
    public rx.Observable<FaceLoginBean> loginByFace(okhttp3.RequestBody requestBody) {
        return ApiFactory.createPublicApi().loginByFace(ApiUrls.faceUrl + "/rest/2.0/face/v3/search?access_token=" + prefs.getFaceAccessToken(), requestBody);
    }

    /**
     * Same pattern again; the RequestBody is built by the caller and passed through unchanged.
     */
    public rx.Observable<FaceImageListBean> getFaceImageList(okhttp3.RequestBody requestBody) {
        return ApiFactory.createPublicApi().getFaceImages(ApiUrls.faceUrl + "/rest/2.0/face/v3/faceset/face/getlist?access_token=" + prefs.getFaceAccessToken(), requestBody);
    }

    /**
     * Builds a public service per call and returns the same ResponseModel<ImageBean> type as
     * uploadImage, so callers can handle both uploads alike.
     */
    public rx.Observable<ResponseModel<ImageBean>> uploadFile(@QueryMap Map<String, String> options) {
        // Goes to the file-server address ApiUrls.fileUrl through the public client, not through
        // the shared service.
        return ApiFactory.createPublicApi().uploadAvatar(ApiUrls.fileUrl, options);
    }

    /**
     * Goes through the shared service; the options map is passed through unchanged.
     */
    public rx.Observable<ResponseModel<String>> getVerificationCode(@QueryMap Map<String, String> options) {
        return apiService.bindAccount(options);
    }

    /**
     * The WeChatInfoBean payload comes back from the main server through the shared service.
     */
    public rx.Observable<ResponseModel<WeChatInfoBean>> getWeChatInfo(Map<String, String> map) {
        return apiService.getWeChatInfo(map);
    }

    /**
     * A single InviteRecordBean payload through the shared service.
     */
    public rx.Observable<ResponseModel<InviteRecordBean>> getInviteRecords(Map<String, String> map) {
        return apiService.getInviteRecords(map);
    }

    /**
     * This field and the seven after it are refreshed by initParams on every getInstance call.
     */
    private String apiVersion;
    private String driverId;
    private int cityCode;
    private String cityName;
    private String deviceId;
    private String accessToken;
    private String clientType;
    private String responseFormat;
    /**
     * Created lazily by getInstance and never reset, so it lives as long as the process.
     */
    private static DriverApi instance;
    /**
     * Static and created once in initialize; every method reads it except registerFace,
     * loginByFace, getFaceImageList and uploadFile.
     */
    private static ApiService apiService;
    /**
     * Replaced on each getInstance call; the face methods read the token from it when they run,
     * not from the cached fields.
     */
    private AppPrefs prefs;
}
