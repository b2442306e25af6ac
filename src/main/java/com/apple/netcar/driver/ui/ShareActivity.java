/*
 * Offers three share targets, each sending the same text, title and link from string resources
 * through ShareSDK. initData registers this activity as the click listener on the three rows, and
 * onClick routes each id to its share method. Every share method attaches the one shared listener
 * before calling share, and that listener reports success, failure or cancel as a toast. The
 * result and message callbacks required by the interface do nothing here.
 */
package com.apple.netcar.driver.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.view.Callbacks;

import java.util.HashMap;

public class ShareActivity extends BaseActivity implements View.OnClickListener , Callbacks.SimpleResultCallback {

    @BindView(R.id.wx_friend)
    LinearLayout wxFriend;
    @BindView(R.id.wx_friend_circle)
    LinearLayout wxFriendCircle;
    @BindView(R.id.qq_lin)
    LinearLayout qqLin;
    /**
     * One listener instance serves all three platforms, and it never checks which platform
     * reported.
     */
    private ShareListener listener = new ShareListener();


    @Override
    protected void initEvents() {

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("分享链接");

        wxFriend.setOnClickListener(this);
        wxFriendCircle.setOnClickListener(this);
        qqLin.setOnClickListener(this);


    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this, activity))
                .build()
                .inject(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.share_activity;
    }

    @Override
    public void onResult(Object result, String errorStr) {

    }

    @Override
    public void onResult(String message, String code) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so a click from any other view does nothing.
        switch (v.getId()){
            case R.id.wx_friend:
                shareToWechat();
                break;
            case R.id.wx_friend_circle:
                shareToWechatMoments();
                break;
            case R.id.qq_lin:
                shareToQQ();
                break;
        }
    }


    public void shareToWechat() {
        // The WeChat and Moments methods differ only in the platform name. Both send text, title,
        // url and the logo bitmap, which is decoded again on every call.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(getStringRes(R.string.share_text));
        sp.setTitle(getStringRes(R.string.share_title));
        sp.setUrl(getStringRes(R.string.share_url));
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo));
        // All three platforms use the same share type value.
        sp.setShareType(4);
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }

    public void shareToWechatMoments() {
        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(getStringRes(R.string.share_text));
        sp.setTitle(getStringRes(R.string.share_title));
        sp.setUrl(getStringRes(R.string.share_url));
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo));
        sp.setShareType(4);
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }



    public void shareToQQ(){
        // Unlike the WeChat paths, no image is attached, and the link goes into the title URL
        // rather than through setUrl.
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(getStringRes(R.string.share_text));
        sp.setTitle(getStringRes(R.string.share_title));
        sp.setTitleUrl(getStringRes(R.string.share_url)); // 标题的超链接
        sp.setShareType(4);
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }

        /**
         * Each callback posts its toast through runOnUiThread, so showToast runs on the main
         * thread whichever thread ShareSDK calls back on.
         */
        class ShareListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(activity,"分享成功");
                }
            });
        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            // The error is logged only as a stack trace; the user sees a generic failure toast.
            t.printStackTrace();
            t.toString();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(activity, "分享失败");
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // A cancel gets its own toast, separate from the failure toast.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(activity,"分享取消");
                }
            });
        }

    }
}
