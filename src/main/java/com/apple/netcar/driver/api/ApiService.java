/*
 * Declares the Retrofit endpoints the driver app calls, each returning an RxJava 1 Observable that
 * sends its request only when subscribed. Most methods are form-encoded POSTs to the root path "/"
 * that take one string map of fields and decode a ResponseModel wrapper, some with a typed payload
 * and some raw. Methods with an @Url argument send to the URL the caller passes, resolved against
 * the base URL: the downloads, token requests, image and avatar uploads, and face calls. Several
 * of these return their own bean or a raw ResponseBody. downloadFile is marked @Streaming, so its
 * body is read from the connection instead of being buffered whole in memory.
 */
package com.apple.netcar.driver.api;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit API 请求接口
 *
 *
 */

public interface ApiService {

    /**
     * 获取车辆信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<AccountCarInfoBean>> getAccountCarInfo(@FieldMap Map<String, String> params);

    /**
     * 司机端协议地址
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<HashMap<String, ProtocolBean>>> getProtocols(@FieldMap Map<String, String> params);

    /**
     * 注册
     */

    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<RegisterBean>> register(@FieldMap Map<String, String> params);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> requestSmsCode(@FieldMap Map<String, String> params);

    /**
     * 验证手机号 验证手机号与验证码是否匹配
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> verifyPhone(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> updateAccountPassword(@FieldMap Map<String, String> params);
    /**
     * 更改手机号
     */

    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> changePhone(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> submitFeedback(@FieldMap Map<String, String> params);

    /**
     * 支付宝查询
     */

    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<PayBean>> payOrder(@FieldMap Map<String, String> params);

    /**
     * 获取县际 所有线路 接单前有检查工单状态
     */

    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<IntercityBean>>> getIntercityLines(@FieldMap Map<String, String> params);

    /**
     * 获取县际 订单详情
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<IntercityOrderInfo>> getIntercityOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 获取县际 行程状态
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<IntercityOrderTripStatusBean>>> getIntercityTripStatus(@FieldMap Map<String, String> params);

    /**
     * 获取注册认证信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<RegisterStatusBean>> getRegisterStatus(@FieldMap Map<String, String> params);

    /**
     * 小程序二维码信息获取
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<XcxInfo>> getMiniProgramInfo(@FieldMap Map<String, String> params);

    /**
     * 提交认证
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> submitAuth(@FieldMap Map<String, String> params);

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<MainDataBean>> getMainData(@FieldMap Map<String, String> params);

    /**
     * 获取专线订单
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<SpecialLineOrderBean>> getSpecialLineOrder(@FieldMap Map<String, String> params);

    /**
     * 获取专线任务详情
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<SpecialOrderInfo>> getSpecialOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 取消专线订单
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 专线确定到达
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> confirmArrival(@FieldMap Map<String, String> params);


    /**
     * 获取消息中心状态
     */

    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<MessageInfo>> getMessageInfo(@FieldMap Map<String, String> params);

    /**
     * 消息中心已读
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> readMessage(@FieldMap Map<String, String> params);

    /**
     * Form-encoded POST to the root path, where each entry of params becomes one name=value field
     * of the body. Retrofit rejects a null map, key or value with IllegalArgumentException before
     * anything is sent. The response is decoded into a ResponseModel carrying a list of
     * SpecialLineOrderBean1. Because the Observable is cold, each new subscription sends the
     * request again.
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<SpecialLineOrderBean1>>> getSpecialLineOrders(@FieldMap Map<String, String> params);

    /**
     * Has the same path, encoding and result type as getSpecialLineOrders, so on the wire the two
     * requests differ only in the fields the caller puts into params. The method name itself
     * chooses nothing, and which list comes back rests entirely on those fields.
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<SpecialLineOrderBean1>>> getAvailableSpecialOrders(@FieldMap Map<String, String> params);

    /**
     * Declared with the raw ResponseModel, so no type is given for its payload: callers can read
     * the wrapper's own fields but get no typed data from this call. A network failure or an HTTP
     * status outside 2xx reaches the subscriber through onError, not as an emitted value.
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> startTrip(@FieldMap Map<String, String> params);

    /**
     * Same request shape and raw ResponseModel result as startTrip, unlike finishOrder further
     * down, which decodes a FinishOrderBean payload. As an interface method it keeps no state, so
     * nothing here links this call to an earlier startTrip; only the fields in params relate the
     * two.
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> finishTrip(@FieldMap Map<String, String> params);

    /**
     * 下载文件
     */
    @GET
    @Streaming
    rx.Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取随机码
     */

    @POST
    @FormUrlEncoded
    rx.Observable<AccessToken> requestToken(@Url String requestUrl, @FieldMap Map<String, String> params);

    /**
     * 上传多张图片
     */
    @POST
    @Multipart
    rx.Observable<ResponseModel<ImageBean>> uploadImages(@Url String requestUrl, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> parts);

    /**
     * 注册人脸
     */
    @POST()
    rx.Observable<FaceRegisterBean> registerFace(@Url String url, @Body RequestBody body);

    /**
     * 获取版本信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<AppVersionInfoBean>> getAppVersion(@FieldMap Map<String, String> params);

    /**
     * 获取首页数据
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<MainDataBean>> getHomeData(@FieldMap Map<String, String> params);

    /**
     * 评价订单
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> rateOrder(@FieldMap Map<String, String> params);

    /**
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<ShareBean>> getShareInfo(@FieldMap Map<String, String> params);

    /**
     * 获取人脸识别配置信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<FaceConfigBean>> getFaceConfig(@FieldMap Map<String, String> params);

    /**
     * 微信绑定手机号
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> bindAccount(@FieldMap Map<String, String> params);

    /**
     * 获取微信信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<WeChatInfoBean>> getWeChatInfo(@FieldMap Map<String, String> params);

    /**
     * 获取邀请记录
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<InviteRecordBean>> getInviteRecords(@FieldMap Map<String, String> params);

    /**
     * 使用post请求下载
     */
    @POST
    rx.Observable<ResponseBody> downloadByPost(@Url String url, @Body Map<String, String> map);

    /**
     * 人脸登录
     */
    @POST()
    rx.Observable<FaceLoginBean> loginByFace(@Url String url, @Body RequestBody body);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> changePassword(@FieldMap Map<String, String> params);

    /**
     * 获取云端凭证
     */
    @POST
    @FormUrlEncoded
    rx.Observable<AccessToken> refreshToken(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取用户注册图片
     */
    @POST()
    rx.Observable<FaceImageListBean> getFaceImages(@Url String url,  @Body RequestBody body);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<LoginInfoBean>> login(@FieldMap Map<String, String> params);

    /**
     * 上传头像
     */
    @FormUrlEncoded
    @POST
    rx.Observable<ResponseModel<ImageBean>> uploadAvatar(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 退单原因
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<SignOutBean>>> getSignOutList(@FieldMap Map<String, String> params);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> resetPassword(@FieldMap Map<String, String> params);

    /**
     * 上班打卡
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> setOnline(@FieldMap Map<String, String> params);

    /**
     * 获取订单状态
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<IndentStatusEntity>> getIndentStatus(@FieldMap Map<String, String> params);

    /**
     * 上传当前位置
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> uploadLocation(@FieldMap Map<String, String> params);

    /**
     * 点击抢
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<OrderReceiveBean>> receiveOrder(@FieldMap Map<String, String> params);

    /**
     * 抢单界面
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<ReceiveSetBean>> getReceiveSettings(@FieldMap Map<String, String> params);

    /**
     * 订单信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<OrderInfoBean>> getOrderInfo(@FieldMap Map<String, String> params);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<OrderInfoBean>> getOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 我的余额
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<MyBalanceBean>> getMyBalance(@FieldMap Map<String, String> params);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> withdrawCash(@FieldMap Map<String, String> params);

    /**
     * 余额明细
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<BalanceObviousBean>> getBalanceSummary(@FieldMap Map<String, String> params);

    /**
     * 提现详情
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<WithdrawCashDetailBean>> getWithdrawDetail(@FieldMap Map<String, String> params);

    /**
     * 运营数据
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<OperatingDataBean>> getOperatingData(@FieldMap Map<String, String> params);

    /**
     * 已绑定银行卡
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<MyBankBean>>> getMyBankCards(@FieldMap Map<String, String> params);

    /**
     * 银行信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<BankBean>> getBankInfo(@FieldMap Map<String, String> params);

    /**
     * 绑定银行卡
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> bindBankCard(@FieldMap Map<String, String> params);

    /**
     * 个人中心
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> updateProfile(@FieldMap Map<String, String> params);

    /**
     * 上报设备数据
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel> uploadDeviceInfo(@FieldMap Map<String, String> params);

    /**
     * 完成订单
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<FinishOrderBean>> finishOrder(@FieldMap Map<String, String> params);

    /**
     * 获取投诉类型
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<List<String>>> getComplaintTypes(@FieldMap Map<String, String> params);

    /**
     * 获取公告
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<String>> getNotice(@FieldMap Map<String, String> params);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("/")
    rx.Observable<ResponseModel<AccountDriverInfoBean>> getAccountDriverInfo(@FieldMap Map<String, String> params);

}
