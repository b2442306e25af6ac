/*
 * Driver-side invitation screen. It shows two invitation counts and builds an invite link from the
 * driver's phone and region codes. It can send that link to a WeChat chat as a mini program card,
 * to WeChat Moments or QQ through ShareSDK, or open it as a QR code; it can also show a rules
 * dialog or the invite record list. initData loads the preferences, wires the clicks, builds
 * shareUrl and asks the injected presenter for the counts, which appear when onResult is called.
 * onClick dispatches on view id, and the two ShareSDK shares report through one listener that
 * toasts on the UI thread.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.ShareBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.BitmapHelper;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import javax.inject.Inject;

public class ShareActivity1 extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {

    /**
     * Filled by ButterKnife.bind in onCreate. onResult writes a count followed by 人 into this
     * field and cgyqCount.
     */
    @BindView(R.id.yyq_count)
    TextView yyqCount;
    @BindView(R.id.cgyq_count)
    TextView cgyqCount;

    @BindView(R.id.wx_btn)
    TextView wxBtn;

    @BindView(R.id.pyq_btn)
    TextView pyqBtn;

    @BindView(R.id.qq_btn)
    TextView qqBtn;

    @BindView(R.id.ewm_btn)
    TextView ewmBtn;

    @BindView(R.id.hdgz_tv)
    TextView hdgzTv;

    @BindView(R.id.yqjl_tv)
    TextView yqjlTv;

    /**
     * One instance serves both the Moments and QQ shares, so its toasts do not say which platform
     * reported.
     */
    private ShareActivity1Listener listener = new ShareActivity1Listener();
    /**
     * Starts empty so the QR code button does nothing until initData has built the URL.
     */
    private String shareUrl = "";
    private AppPrefs driverInfo;
    private DriverPrefs regionInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.share_activity1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields read in initData and onClick stay null until this bind call has
        // filled them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // regionInfo and driverInfo must both be loaded before shareUrl is built, because it
        // reads the phone and the province, city and district codes from them.
        regionInfo = AppContext.getInstance().getTripStats();
        hdgzTv.setOnClickListener(this);
        wxBtn.setOnClickListener(this);
        pyqBtn.setOnClickListener(this);
        qqBtn.setOnClickListener(this);
        ewmBtn.setOnClickListener(this);
        yqjlTv.setOnClickListener(this);
        driverInfo = AppContext.getInstance().getDriverInfo();
        // Values are joined as plain text; a null phone or code appears as the word null. Example:
        // phone 123 with province p, city c and district d gives serverUrl +
        // /getCoupon.jsp?userFlag=1&invitePhone=123&inviterCityCode=c&inviterPrvCode=p&inviterDistCode=d.
        shareUrl = ApiUrls.serverUrl + "/getCoupon.jsp?userFlag=" + 1 + "&invitePhone=" + driverInfo.getTel() + "&inviterCityCode=" + regionInfo.getCurrentCityCode() + "&inviterPrvCode=" + regionInfo.getCurrentProvinceCode() + "&inviterDistCode=" + regionInfo.getCurrentAreaCode();
        // Both onResult overloads act only on the type "getSharePersonCount".
        presenter.getSharePersonCount(ApiRequestParams.buildCouponSharingRecordsParams(driverInfo));
    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // inject fills the @Inject presenter field, which initData dereferences, so injection has
        // to happen before initData runs.
        MainActivityComponent
                .builder().appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);
    }

    @Override
    public void showError(String error) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }

    @Override
    public void onClick(View view) {
        // Cases match the six views given this listener in initData; the two count views have no
        // listener.
        switch (view.getId()) {
            case R.id.hdgz_tv:
                showHelpDialog();
                break;
            case R.id.wx_btn:
                shareMiniProgram();
                break;
            case R.id.pyq_btn:
                shareToMoments();
                break;
            case R.id.qq_btn:
                shareToQQ();
                break;
            case R.id.ewm_btn:
                // Skips the QR screen while shareUrl is still empty, that is, before initData has
                // built it.
                if (shareUrl != null && !shareUrl.equals(""))
                    startActivity(new Intent(activity, QrCodeActivity.class).putExtra("url", shareUrl));
                break;
            case R.id.yqjl_tv:
                // Passes userFlag "0" as a string, whereas ShareActivity2 opens the same screen
                // with "1".
                startActivity(new Intent(activity, InviteRecordActivity.class).putExtra("userFlag", "0"));
                break;
            default:
                break;
        }
    }


    /**
     * Sends the card straight through the WeChat open SDK, not ShareSDK, so listener gets no
     * callback for this share. webpageUrl carries shareUrl, while path rebuilds the same phone,
     * region and userFlag values as query parameters of the mini program page.
     */
    public void shareMiniProgram() {
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareUrl; // 兼容低版本的网页链接

        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/index/receiveCoupon/receiveCoupon?invitePhone=" + driverInfo.getTel() + "&inviterPrvCode="+ regionInfo.getCurrentProvinceCode() + "&inviterCityCode=" + regionInfo.getCurrentCityCode() + "&inviterDistCode=" + regionInfo.getCurrentAreaCode() + "&userFlag=" + 1;           ///小程序页面路径;


        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = getStringRes(R.string.share_title);                    // 小程序消息title
        msg.description = getStringRes(R.string.share_text);               // 小程序消息desc

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.fx);
        // Once the 200x200 copy exists, the full-size decode is recycled, and only the copy is
        // encoded into thumbData.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 200, true);
        bmp.recycle();
        msg.thumbData = BitmapHelper.bitmapToPngBytes(thumbBmp, true);                      // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前只支持会话
        // sendReq hands the request to WeChat; this method reads no result.
        api.sendReq(req);

    }

    /**
     * Uses share_text for both text and title, while the QQ share takes its title from
     * share_title.
     */
    public void shareToMoments() {
        Platform wechatMoments = ShareSDK
                .getPlatform(WechatMoments.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(getStringRes(R.string.share_text));
        params.setTitle(getStringRes(R.string.share_text));
        params.setUrl(shareUrl);
        params.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.fx));
        params.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setPlatformActionListener(listener);
        wechatMoments.share(params);
    }

    public void shareToQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(getStringRes(R.string.share_text));
        params.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.fx));
        params.setTitle(getStringRes(R.string.share_title));
        // QQ gets the link through setTitleUrl, whereas Moments gets it through setUrl.
        params.setTitleUrl(shareUrl);
        params.setShareType(Platform.SHARE_WEBPAGE);
        qq.setPlatformActionListener(listener);
        qq.share(params);
    }

    /**
     * ShareSDK callbacks can arrive off the main thread, so each one posts its toast through
     * runOnUiThread.
     */
    class ShareActivity1Listener implements PlatformActionListener {

        @Override
        public void onCancel(Platform arg0, int arg1) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    showToast(activity, "分享取消");
                };
            });
        }

        @Override
        public void onComplete(Platform arg0, int arg1,
                               HashMap<String, Object> arg2) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    showToast(activity, "分享成功");
                };
            });
        }

        /**
         * Prints the stack trace before posting the failure toast; the platform and action code
         * are not used.
         */
        @Override
        public void onError(Platform arg0, int arg1, Throwable arg3) {
            //这里写失败后返回的动作
            arg3.printStackTrace();
            arg3.toString();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    showToast(activity, "分享失败");
                };
            });

        }

    }

    /**
     * Injected in injectComponent and used once, in initData, to request the counts.
     */
    @Inject
    public DriverOrderPresenter presenter;

    /**
     * Only this overload updates views; a null bean leaves the count views as laid out. Example:
     * invitedNum 3 and completedNum 1 show 3人 and 1人.
     */
    @Override
    public void onResult(Object object, String type) {
        if (type.equals("getSharePersonCount")) {
            ShareBean bean = (ShareBean) object;
            if (bean != null) {
                yyqCount.setText(bean.getInvitedNum() + "人");
                cgyqCount.setText(bean.getCompletedNum() + "人");
            }
        }
    }

    /**
     * Shows the presenter's text as a toast, for the same request type only.
     */
    @Override
    public void onResult(String str, String type) {
        if (type.equals("getSharePersonCount"))
            showToast(activity, str);
    }

    /**
     * Builds a new dialog on each click; its cancel button only dismisses it.
     */
    private void showHelpDialog() {
        final LayoutDialog dialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.hdgz_dialog);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
