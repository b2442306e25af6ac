/*
 * Runs driver sign-up: the user enters a phone number, requests a verification code, types it in,
 * ticks the agreement box and submits. Each request is built in the shared params map, signed with
 * SignatureUtils and passed to the injected DriverOrderPresenter, which answers through the two
 * onResult methods keyed by action name. initData also starts a single high-accuracy AMap location
 * request that stores the current city in the driver preferences, and onDestroy releases the
 * location client. A successful registration saves the driver id and phone, opens
 * DriverRecruitActivity and closes this screen.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.RegisterBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DeviceUtils;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.xw.repo.XEditText;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, Callbacks.SimpleResultCallback {
    @BindView(R.id.registered_telno)
    XEditText registeredTelno;
    @BindView(R.id.registered_yanzhengmaet)
    XEditText registeredYanzhengmaet;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.btn_zhuce)
    Button btnZhuce;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.protocol)
    TextView protocol;
    /**
     * Set by the MainActivityComponent injection in injectComponent. onClick uses it for
     * validation and for both network requests.
     */
    public DriverOrderPresenter presenter;
    private String sign;

    /**
     * The driver preferences object, written by the location listener and by onResult, and fetched
     * in initData before location starts.
     */
    private AppPrefs userInfo;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private Intent protocolIntent;

    /**
     * Receives the single location result requested in initLocation. A null location or a non-zero
     * error code leaves the stored city unchanged.
     */
    AMapLocationListener locationListener =new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //获取城市
                    String city = amapLocation.getCity();
                    userInfo.setCity(city);
                }
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        userInfo = AppContext.getInstance().getDriverInfo();
        setToolbarTitle("注册");
        getCodeBtn.setOnClickListener(this);
        btnZhuce.setOnClickListener(this);
        protocol.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            }
        });
        // Started last, after userInfo is assigned, because the listener writes the city into
        // userInfo.
        initLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity1;
    }

    @Override
    protected void initEvents() {

    }


    @Override
    public void showError(String str) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
    }


    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Passes this activity and its activity reference to PresenterModule, then injects fields
        // such as presenter.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this,activity))
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        // Stops the request, detaches the listener and destroys the client before super.onDestroy,
        // so no location callback reaches this activity after teardown. The null check covers a
        // client that was never created.
        if (null != locationClient) {
            locationClient.stopLocation();
            if (locationListener!=null){
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResult(Object response, String action) {
        // The two checks are independent and call equals on action, so action must be non-null. A
        // "getRegisterCode" result only shows a toast; the countdown was already started in
        // onClick.
        if (action.equals("getRegisterCode")){
            showToast(activity,"获取验证码成功");
        }
        if (action.equals("register")){
            // A null response or a missing driver id still counts as success. The toast, login
            // save and navigation all happen; only the stored id stays untouched.
            RegisterBean registerBean = (RegisterBean) response;
            showToast(activity,"注册成功");
            if (registerBean!=null){
                if (registerBean.getDrvId()!=null){
                    userInfo.setDrvId(registerBean.getDrvId());
                }
            }
            // The login is taken from the phone input as it reads when the callback arrives, not
            // from the response.
            userInfo.setLogin(registeredTelno.getText().toString());
            startActivity(new Intent(activity, DriverRecruitActivity.class));
            // finish removes the sign-up screen, so Back from the recruit screen does not return
            // here.
            finish();
        }
    }

    @Override
    public void onResult(String message, String action) {
        // For either known action only the presenter's message is shown. Other actions are
        // ignored, and no field or countdown state changes here.
        if (action.equals("getRegisterCode")){
            showToast(activity,message);
        }
        if (action.equals("register")){
            showToast(activity,message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_code_btn:
                // The countdown starts before the request is sent, so the button is locked for 60
                // seconds whatever the request's outcome.
                if (presenter.validatePhone(registeredTelno)) {
                    startCountdown();
                    // params is reused across requests, so it is cleared first. Otherwise keys
                    // from an earlier register call, such as Tcode, would stay in the map and
                    // enter this signature.
                    params.clear();
                    params.put("appKey", "android");
                    params.put("v", "1.0");
                    params.put("deviceId", DeviceUtils.getDeviceId(activity));
                    params.put("loginMobile", registeredTelno.getText().toString());
                    params.put("method", "driver.getCodeByPhone");
                    // The signature is computed over the map as filled so far, so every other key
                    // must be added before this call and "sign" only after it.
                    sign = SignatureUtils.sign(params, "SIGN_SECRET_PLACEHOLDER");
                    params.put("sign", sign);
                    presenter.loadRegisterCode(params);
                }
                break;
            case R.id.btn_zhuce:
                // Checks the phone field, the code field and the agreement checkbox together;
                // nothing is sent unless all pass.
                if (presenter.validateLoginForm(registeredTelno,registeredYanzhengmaet,checkbox)){
                    params.clear();
                    params.put("appKey", "android");
                    params.put("v", "1.0");
                    params.put("deviceId", DeviceUtils.getDeviceId(activity));
                    params.put("loginMobile", registeredTelno.getText().toString());
                    params.put("method", "driver.registerVerifyCode");
                    // The typed verification code goes in before signing, so the signature covers
                    // it.
                    params.put("Tcode", registeredYanzhengmaet.getText().toString());
                    sign = SignatureUtils.sign(params, "SIGN_SECRET_PLACEHOLDER");
                    params.put("sign", sign);
                    presenter.register(params);
                }
                break;
            case R.id.protocol:
                protocolIntent = new Intent(activity,AccountProrocolActivity.class);
                startActivity(protocolIntent);
                break;
        }
    }

    private void initLocation(){
        //初始化client
        if (locationClient==null){
            locationClient = new AMapLocationClient(activity);
        }
        // Besides the high-accuracy mode, the location is requested once, never from the location
        // cache, and with address data so the city is filled in.
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setOnceLocation(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationCacheEnable(false);
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // Results arrive in locationListener, and the client stays alive until onDestroy releases
        // it.
        locationClient.startLocation();
    }

    // Counts down from 60 to 0 once per second, disabling the code button meanwhile
    private void startCountdown() {
        // interval emits 0 at once, then 1, 2 and so on each second. take(61) keeps 0 through 60,
        // and the map turns these into 60 down to 0, so the label counts down for about 60 seconds
        // before onCompleted resets it. bindToLifecycle ends the stream along with the activity's
        // lifecycle.
        Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Example: the fifth emission carries 4, which is shown as 56.
                        return 60 - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe sits below subscribeOn, so this runs on the thread that
                        // subscribes, the main thread of the click, before the first value. That
                        // lets it change the view directly.
                        getCodeBtn.setClickable(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs once the value 0 has been shown; it restores the label and makes
                        // the button clickable again.
                        getCodeBtn.setText("获取验证码");
                        getCodeBtn.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // observeOn moves delivery to the main thread, so the TextView can be
                        // updated here.
                        showCountdown(aLong);
                    }

                    private void showCountdown(Long aLong) {
                        // For example, a value of 45 is shown as 45 followed by the retry suffix.
                        getCodeBtn.setText(aLong + "秒后重试");
                    }
                });
    }
}
