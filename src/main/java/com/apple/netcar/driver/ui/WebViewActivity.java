/*
 * Shows a contract page in a WebView whose address is fetched from the server. initData sets up
 * the WebView and sends a signed request through the injected presenter. The presenter answers
 * through the Callbacks.SimpleResultCallback methods, where onResult(Object, String) picks the
 * matching entry and loads its URL. protocolType, read once from the intent, ties the request and
 * the reply together, and onDestroy tears the WebView down.
 */
package com.apple.netcar.driver.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.ProgressWebChromeClient;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.ProtocolBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Shows one of two agreement pages. The "type" extra picks which: "0" and "1" set the title and
 * the paramId sent to the server, and the page URL arrives later in onResult.
 */
public class WebViewActivity extends BaseActivity implements Callbacks.SimpleResultCallback{

    @Inject
    public DriverOrderPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webprogress)
    ProgressBar webprogress;

    @BindView(R.id.webview_protocol)
    WebView webviewProtocol;

    @BindView(R.id.li_container)
    LinearLayout liContainer;

    /**
     * Last matched entry from a reply. It stays null until a reply holds the key for the current
     * type, so a reply without that key loads nothing.
     */
    private ProtocolBean protocol;
    private String protocolUrl;
    private String protocolType;

    @Override
    protected void initData(Bundle savedInstanceState) {

        protocolType=getIntent().getStringExtra("type");

        // A type other than "0" or "1" sets no title and sends no request, leaving the WebView
        // empty.
        if (protocolType.equals("0")){
            setToolbarTitle("软件使用协议及隐私政策");
        }else if (protocolType.equals("1")){
            setToolbarTitle("网约车用户协议");
        }
        WebSettings webSettings = webviewProtocol.getSettings();
        webviewProtocol.setWebViewClient(new WebViewClient());
        if (webprogress != null) {
            webprogress.setVisibility(View.VISIBLE);
        }
        webSettings
                .setJavaScriptEnabled(true);
        webSettings
                .setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webviewProtocol.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webviewProtocol.getSettings().setDefaultTextEncodingName("GBK");
        webviewProtocol.getSettings().setDisplayZoomControls(false);
        webviewProtocol.setWebViewClient(new WebViewClient());
        // The chrome client is given the progress bar made visible above.
        webviewProtocol.setWebChromeClient(new ProgressWebChromeClient(webprogress));
        // Build.VERSION.SDK is the API level as a string, so it is parsed before the check. On
        // level 14 and up the window is marked hardware accelerated.
        int sdkInt = Integer.valueOf(Build.VERSION.SDK);
        if (sdkInt >= 14) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // params is shared with other requests, so it is cleared first; otherwise keys left from
        // an earlier call would be sent and signed too.
        params.clear();
        params.put("appKey", "android");
        params.put("v", "1.0");
        params.put("deviceId", DeviceUtils.getDeviceId(activity));
        params.put("method", "common.getSysDataValue");

        // The sign is computed over all other entries before it is added, so the sign is never
        // part of what is signed. Type "0" asks for softwareContractUrl.driver and type "1" for
        // taxiContractUrl.driver, and onResult looks the reply up under the same key.
        if (protocolType.equals("0")){
            params.put("paramId", "softwareContractUrl.driver");
            String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
            params.put("sign", sign);
            presenter.loadProtocolUrl(params);
        }else if (protocolType.equals("1")){
            params.put("paramId", "taxiContractUrl.driver");
            String sign = SignatureUtils.sign(params, "YOUR_SIGN_SECRET");
            params.put("sign", sign);
            presenter.loadProtocolUrl(params);
        }

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void showError(String message) {
        hideLoading();
    }

    @Override
    public void showMessage(String message) {
       hideProgress();
    }

    @Override
    public void onResult(Object o, String result) {
        // The reply is a map keyed by paramId. The key is also checked against protocolType, so
        // with type "1" only the taxiContractUrl.driver entry is taken even if both are present.
        HashMap<String, Object> map = (HashMap<String, Object>) o;
        if (map!=null){
            if(protocolType.equals("1") && map.containsKey("taxiContractUrl.driver")){
                protocol = (ProtocolBean) map.get("taxiContractUrl.driver");
            }else if (protocolType.equals("0") && map.containsKey("softwareContractUrl.driver") ){
                protocol = (ProtocolBean)map.get("softwareContractUrl.driver");
            }
            if (protocol != null) {
                // getParamVal holds the page address, which replaces whatever the WebView showed
                // before.
                protocolUrl= protocol.getParamVal();
                webviewProtocol.loadUrl(protocolUrl);
            }
        }
    }

    @Override
    public void onResult(String message, String resultCode) {
        // Failures reported as message and code only show a toast; the WebView keeps its current
        // page.
        showToast(activity,message);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated WebViewActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a PresenterModule given this activity, then injects it, which
        // fills presenter.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule( new PresenterModule(this,activity))
                .build()
                .inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webviewProtocol != null) {
            // The WebView is detached from its parent before it is stopped, cleared and destroyed.
            // destroy comes last because the WebView cannot be used after it.
            ViewParent parent = webviewProtocol.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewProtocol);
            }
            webviewProtocol.stopLoading();
            webviewProtocol.getSettings().setJavaScriptEnabled(false);
            webviewProtocol.clearHistory();
            webviewProtocol.clearView();
            webviewProtocol.removeAllViews();
            webviewProtocol.destroy();
        }
    }

}
