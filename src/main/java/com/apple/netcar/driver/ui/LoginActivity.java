/*
 * Logs a driver in with a phone number and a requested code, then decides whether to route through
 * face recognition. Button clicks validate the inputs and call the presenter. Its answers come
 * back through the two onResult overloads, success first and failure second, and each is
 * dispatched on a string tag. A successful login posts message 100 to LoginHandler, which saves
 * the number and passes the LoginInfoBean to presenter.handleLoginInfo. A later "success" tag
 * starts a chain of face requests (configuration, token, face list) whose results are stored in
 * userSession. Each branch of that chain ends, directly or after further requests, in
 * navigateNext, which reads the stored flags to pick the next screen.
 */
package com.apple.netcar.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.config.ApiKeys;
import com.apple.netcar.driver.config.ImagePaths;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.FaceConfigBean;
import com.apple.netcar.driver.mvp.model.FaceImageListBean;
import com.apple.netcar.driver.mvp.model.LoginInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.PhoneUtils;
import com.apple.netcar.driver.utils.QrCodeShareHelper;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.xw.repo.XEditText;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;

public class LoginActivity extends BaseActivity implements View.OnClickListener
        , Callbacks.SimpleResultCallback {

    @Inject
    public DriverOrderPresenter presenter;

    @BindView(R.id.top_image)
    ImageView topImage;
    @BindView(R.id.registered_telno)
    XEditText registeredTelno;
    @BindView(R.id.registered_yanzhengmaet)
    XEditText registeredYanzhengmaet;
    @BindView(R.id.get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.btn_denglu)
    Button btnDenglu;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    /**
     * Set by the "login" result and read by LoginHandler when message 100 is handled, so it must
     * be assigned before that message is sent.
     */
    private LoginInfoBean loginInfo;
    /**
     * Holds the activity only weakly; onDestroy removes its pending messages.
     */
    private LoginHandler handler = new LoginHandler(this);

    /**
     * Assigned in initData. It is read by onResume, by every face branch and by navigateNext, and
     * its flags carry state from one face request to the next.
     */
    private AppPrefs userSession;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.get_code_btn:
                // Requesting a code needs a non-empty, valid phone number and the agreement box
                // checked. Logging in checks only the two text fields.
                if (validateCodeRequest()) {
                    presenter.loginByCode(ApiRequestParams
                            .buildLoginCodeParams(activity, registeredTelno.getText().toString()));
                }
                break;

            case R.id.btn_denglu:
                if (validateLoginForm()) {
                    // The code is passed before the phone number in this parameter builder call.
                    presenter.login(ApiRequestParams.buildPhoneCodeLoginParams(activity
                            , registeredYanzhengmaet.getText().toString()
                            , registeredTelno.getText().toString()));
                }
                break;
            case R.id.register_btn:
                startActivity(new Intent(activity, RegisterActivity.class));
                break;

            case R.id.protocol:
                startActivity(new Intent(activity, AccountProrocolActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, refills the phone field with the number that LoginHandler
        // saved on an earlier login.
        if (!userSession.getLogin().equals("")) {
            registeredTelno.setText(userSession.getLogin());
        }
    }

    @Override
    public void onResult(Object result, String tag) {
        if (tag.equals("loginCode")) {
            // Starts the 60-second lockout of the code button only after the code request
            // succeeded.
            startCountdown();
            showToast(activity, "获取验证码成功");
        }

        if (tag.equals("login")) {
            loginInfo = (LoginInfoBean) result;
            if (loginInfo != null) {
                // Passing the login through the handler defers its processing to a later pass of
                // the looper instead of running it inside this callback.
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        }

        if (tag.equals("success")) {
            // If a face is already recorded as registered, the configuration request is skipped,
            // and navigateNext uses the stored faceRecognition flag.
            if (userSession.isRegisterFace()) {
                //直接人脸识别
                navigateNext();
            } else {
                presenter.getFaceRecognition(ApiRequestParams.buildFaceRecognitionParams(activity));
            }
        }

        if (tag.equals("getFaceRecognition")) {
            FaceConfigBean faceConfig = (FaceConfigBean) result;
            if (faceConfig != null && faceConfig.getFaceRecognition() != null) {
                // Only a paramVal of 1 turns face recognition on. In that case the face SDK is
                // initialized and configured before the token request, and the flag is stored as
                // 1. Any other value, or a missing configuration, stores 0 and navigates on at
                // once.
                if (faceConfig.getFaceRecognition().getParamVal() == 1) {
                    FaceSDKManager.getInstance()
                            .initialize(this, ApiKeys.faceAppId, ApiKeys.faceLicenseName);
                    configFaceSdk();
                    userSession.setFaceRecognition(1);
                    presenter.getFaceToken(ApiRequestParams.buildOAuthTokenParams());
                } else {
                    userSession.setFaceRecognition(0);
                    navigateNext();
                }
            } else {
                userSession.setFaceRecognition(0);
                navigateNext();
            }
        }

        if (tag.equals("getFaceToken")) {
            String token = (String) result;
            // A null or empty token navigates with faceRecognition already 1 and isRegisterFace
            // left as previously stored.
            if (token != null && !token.equals("")) {
                userSession.setFaceAccessToken(token);
                // The token is saved first, and userSession is then handed to buildFaceSearchBody.
                presenter.getFaceImageList(ApiRequestParams.buildFaceSearchBody(userSession));
            } else {
                navigateNext();
            }
        }

        if (tag.equals("getFaceImageList")) {
            FaceImageListBean faceList = (FaceImageListBean) result;
            if(faceList != null && faceList.getResult() != null){
                // A non-empty face list marks the face as registered, and an empty or missing list
                // marks it unregistered. Both paths navigate.
                if(faceList.getResult().getFace_list() != null
                        && faceList.getResult().getFace_list().size() > 0){
                    //已经注册了人脸
                    userSession.setRegisterFace(true);
                    //直接人脸识别
                    navigateNext();
                }else{
                    userSession.setRegisterFace(false);
                    //人脸注册
                    navigateNext();
                }
            }else{
                userSession.setRegisterFace(false);
                navigateNext();
            }
        }
    }

    @Override
    public void onResult(String result, String tag) {
        // Failure messages for the code request and the login are shown as toasts exactly as
        // received.
        if (tag.equals("loginCode")) {
            showToast(activity, result);
        }

        if (tag.equals("login")) {
            showToast(activity, result);
        }

        // Opens registration without finishing, so going back returns to this screen.
        if (tag.equals("no_register")) {
            startActivity(new Intent(activity, RegisterActivity.class));
            showToast(activity, "您还没有注册账号");
        }

        // A failed configuration request is treated as face recognition being off.
        if(tag.equals("getFaceRecognition")){
            userSession.setFaceRecognition(0);
            navigateNext();
        }

        if(tag.equals("getFaceToken")){
            navigateNext();
        }

        if(tag.equals("getFaceImageList")){
            // Only this exact message clears isRegisterFace. Any other failure keeps the stored
            // value before navigating.
            if(result.equals("user is not exist")){
                userSession.setRegisterFace(false);
            }
            navigateNext();
        }
    }

    /**
     * Picks one of three destinations from the stored flags. With faceRecognition 1 and
     * isRegisterFace true it opens FaceLivenDiscernActivity with type "login". With
     * faceRecognition 1 and isRegisterFace false it opens MainActivity with type "register". Any
     * other faceRecognition value opens MainActivity with no extra. Afterwards the IME reference
     * is cleared and this activity is finished.
     */
    private void navigateNext() {
        if(userSession.getFaceRecognition() == 1){
            //开启了人脸识别
            if(userSession.isRegisterFace()){
                //已经注册了人脸
                startActivity(new Intent(activity, FaceLivenDiscernActivity.class)
                        .putExtra("type", "login"));
            }else{
                //人脸注册
                startActivity(new Intent(activity, MainActivity.class)
                        .putExtra("type", "register"));
            }
        }else{
            startActivity(new Intent(activity, MainActivity.class));
        }
        clearImeRootView();
        finish();
    }

    private boolean validateLoginForm() {
        // Checks run in order and stop at the first failure. For example, the number "123" with a
        // code entered fails only the format check.
        if (registeredTelno.getText().toString().equals("")) {
            showToast(activity, "请输入手机号");
            return false;
        } else if (registeredYanzhengmaet.getText().toString().equals("")) {
            showToast(activity, "请输入验证码");
            return false;
        } else if (!PhoneUtils.isValidPhone(registeredTelno.getText().toString())) {
            showToast(activity, "手机号码格式不正确");
            return false;
        } else {
            return true;
        }
    }

    private boolean validateCodeRequest() {
        if (registeredTelno.getText().toString().equals("")) {
            showToast(activity, "请输入手机号");
            return false;
        } else if (!PhoneUtils.isValidPhone(registeredTelno.getText().toString())) {
            showToast(activity, "手机号码格式不正确");
            return false;
        } else if (!checkbox.isChecked()) {
            showToast(activity, "请同意用户许可协议");
            return false;
        } else {
            return true;
        }
    }

    private void configFaceSdk(){
        // Reads the current face config, adjusts it and writes it back. This relies on
        // FaceSDKManager having been initialized, which the only caller does just before.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // Eye is the only liveness action in the list.
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList); // 活体动作
        config.setLivenessRandom(true);
        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40);
        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);
        config.setCheckFaceQuality(true);//设置是否进行人脸质量检测
        config.setSound(true);
        FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 100, so login handling does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showError(String message) {
        showLoading();
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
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
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        ButterKnife.bind(this);
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * activity.
     */
    private static class LoginHandler extends Handler {
        private final WeakReference<LoginActivity> activityRef;

        public LoginHandler(LoginActivity activity) {
            this.activityRef = new WeakReference<LoginActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is dropped.
            if (activityRef.get() == null) {
                return;
            }
            if (msg.what == 100) {
                // The order is: clear ImagePaths.imageDir through QrCodeShareHelper, save the
                // entered number as the login, then pass loginInfo to presenter.handleLoginInfo.
                QrCodeShareHelper.deleteRecursively(new File(ImagePaths.imageDir));
                activityRef.get().userSession.setLogin(activityRef.get()
                        .registeredTelno.getText().toString());
                activityRef.get().presenter.handleLoginInfo(activityRef.get()
                        , activityRef.get().loginInfo);
            }
        }
    }

    private void startCountdown() {
        // Emits 0 at once and then one value every second. take(61) keeps 0 to 60, which the map
        // turns into 60 down to 0. For example, the fourth emission, 3, shows "57秒后重试".
        rx.Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new rx.functions.Func1<Long, Long>() {
                    @Override
                    public Long call(Long num) {
                        return 60 - num;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .compose(activity.<Long>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        getCodeBtn.setClickable(false);
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long time) {
                        showCountdown(time);
                    }

                    @Override
                    public void onCompleted() {
                        getCodeBtn.setText("获取验证码");
                        getCodeBtn.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void showCountdown(Long time) {
                        String string = String.valueOf(time);
                        getCodeBtn.setText(string + "秒后重试");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity1;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle instanceState) {
        // Read here before any click or callback can use it.
        userSession = AppContext.getInstance().getDriverInfo();
        getCodeBtn.setOnClickListener(this);
        btnDenglu.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        protocol.setOnClickListener(this);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkbox.setChecked(true);
                } else {
                    checkbox.setChecked(false);
                }
            }
        });
    }

    // Clears the IME's reference to this window so the activity can be collected.
    private void clearImeRootView() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            Field d = InputMethodManager.class.getDeclaredField("mCurRootView");
            d.setAccessible(true);
            Object obj = d.get(imm);

            // Reads the private mCurRootView field by reflection and nulls it only when the held
            // view belongs to this activity. If the field is absent or inaccessible, the exception
            // is printed and nothing is cleared.
            if (obj != null && ((View)obj).getContext() == this) {
                d.set(imm,  null);
            }

        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
    }

}
