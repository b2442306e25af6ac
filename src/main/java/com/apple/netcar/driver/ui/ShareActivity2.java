/*
 * Second invitation screen, built like ShareActivity1 but with its own layout and no QQ button.
 * The link is ApiUrls.signUpUrl with the driver's phone appended. A WeChat chat share goes through
 * ShareSDK as a web page, the QR button opens QrCodeActivity1, and the counts come from
 * inviteCount and inviteSuccessCount. initData wires five click targets, builds the link and
 * requests the counts, which onResult shows; both shares report through one listener.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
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
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.ShareBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DriverPrefs;

import java.util.HashMap;

import javax.inject.Inject;

public class ShareActivity2 extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {

    @BindView(R.id.yyq_count)
    TextView yyqCount;
    @BindView(R.id.cgyq_count)
    TextView cgyqCount;

    @BindView(R.id.wx_btn)
    TextView wxBtn;

    @BindView(R.id.pyq_btn)
    TextView pyqBtn;

    @BindView(R.id.ewm_btn)
    TextView ewmBtn;

    @BindView(R.id.hdgz_tv)
    TextView hdgzTv;

    @BindView(R.id.yqjl_tv)
    TextView yqjlTv;

    private ShareActivity2Listener listener = new ShareActivity2Listener();
    /**
     * Stays empty until initData builds it; the QR branch of onClick checks for that.
     */
    private String shareUrl = "";
    private AppPrefs driverInfo;
    private DriverPrefs regionInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.share_activity2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields that initData and onClick read are null until this bind has run.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        regionInfo = AppContext.getInstance().getTripStats();
        hdgzTv.setOnClickListener(this);
        wxBtn.setOnClickListener(this);
        yqjlTv.setOnClickListener(this);
        pyqBtn.setOnClickListener(this);
        ewmBtn.setOnClickListener(this);
        driverInfo = AppContext.getInstance().getDriverInfo();
        // Example: with signUpUrl S and phone 123, shareUrl is S123; no region codes are added,
        // unlike in ShareActivity1.
        shareUrl = ApiUrls.signUpUrl + driverInfo.getTel();
        // Built with buildInviteDriverNumberParams, unlike ShareActivity1, so onResult reads
        // different ShareBean fields.
        presenter.getSharePersonCount(ApiRequestParams.buildInviteDriverNumberParams(driverInfo));
    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Fills the @Inject presenter field that initData dereferences, so it has to run first.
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
        // Cases match the five views given this listener in initData.
        switch (view.getId()) {
            case R.id.hdgz_tv:
                showHelpDialog();
                break;
            case R.id.wx_btn:
                shareToWeChat();
                break;
            case R.id.yqjl_tv:
                // Passes userFlag "1", whereas ShareActivity1 opens the same screen with "0".
                startActivity(new Intent(activity, InviteRecordActivity.class).putExtra("userFlag", "1"));
                break;
            case R.id.pyq_btn:
                shareToMoments();
                break;
            case R.id.ewm_btn:
                // Opens QrCodeActivity1 rather than ShareActivity1's QrCodeActivity, and only once
                // shareUrl is non-empty.
                if (shareUrl != null && !shareUrl.equals(""))
                    startActivity(new Intent(activity, QrCodeActivity1.class).putExtra("url", shareUrl));
                break;
            default:
                break;
        }
    }

    /**
     * A plain web page share through ShareSDK's WeChat platform, so listener toasts the outcome,
     * unlike ShareActivity1's mini program card. The thumbnail comes from qq_jj.
     */
    public void shareToWeChat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(getStringRes(R.string.share_text));
        params.setTitle(getStringRes(R.string.share_title));
        params.setUrl(shareUrl);
        params.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.qq_jj));
        params.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setPlatformActionListener(listener);
        wechat.share(params);
    }

    /**
     * Uses pyc_jj as the image and share_text for both text and title.
     */
    public void shareToMoments() {
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setText(getStringRes(R.string.share_text));
        params.setTitle(getStringRes(R.string.share_text));
        params.setUrl(shareUrl);
        params.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pyc_jj));
        params.setShareType(Platform.SHARE_WEBPAGE);
        wechatMoments.setPlatformActionListener(listener);
        wechatMoments.share(params);
    }

    /**
     * Shared by both share buttons. Completion, cancel and error toasts are posted to the UI thread.
     */
    class ShareActivity2Listener implements PlatformActionListener {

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
                }
            });
        }

        /**
         * Prints the stack trace, then posts the failure toast; the platform and action code are
         * ignored.
         */
        @Override
        public void onError(Platform arg0, int arg1, Throwable arg3) {
            //这里写失败后返回的动作
            arg3.printStackTrace();
            arg3.toString();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    showToast(activity, "分享失败");
                }
            });

        }

    }

    @Inject
    public DriverOrderPresenter presenter;

    /**
     * Reads getInviteCount and getInviteSuccessCount instead of ShareActivity1's invitedNum and
     * completedNum. Example: 5 and 2 show 5人 and 2人; a null bean leaves the views unchanged.
     */
    @Override
    public void onResult(Object object, String type) {
        if (type.equals("getSharePersonCount")) {
            ShareBean bean = (ShareBean) object;
            if (bean != null) {
                yyqCount.setText(bean.getInviteCount() + "人");
                cgyqCount.setText(bean.getInviteSuccessCount() + "人");
            }
        }
    }

    /**
     * Shows the presenter's text as a toast, for the counts request only.
     */
    @Override
    public void onResult(String str, String type) {
        if (type.equals("getSharePersonCount"))
            showToast(activity, str);
    }

    /**
     * Builds a fresh dialog on each click; its cancel button only dismisses it.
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
