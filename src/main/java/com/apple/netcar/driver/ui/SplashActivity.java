/*
 * Runs the launch sequence. initData asks the presenter for the face-recognition setting, and each
 * result, success or failure, moves one step along a chain that may also fetch a face token and
 * the driver's registered face list. Every branch of that chain ends in requestPermissions, which
 * asks for the runtime permissions as one stream. When the stream completes, the flags saved in
 * AppPrefs along the way (first use, access token, success use, face recognition and face
 * registration) pick the next screen. A refusal sends the user to the app's system settings
 * instead.
 */
package com.apple.netcar.driver.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.config.ApiKeys;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.FaceConfigBean;
import com.apple.netcar.driver.mvp.model.FaceImageListBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements Callbacks.SimpleResultCallback {
    /**
     * Handle of the permission stream, kept so onDestroy can dispose it; it stays null until
     * requestPermissions subscribes.
     */
    private io.reactivex.disposables.Disposable disposable;
    private AppPrefs userSettings;

    @Inject
    public DriverOrderPresenter presenter;

    @Override
    protected void injectComponent(AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent).presenterModule(new PresenterModule(this, activity)).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Defaults to false, so a stream that completes without emitting any value takes the settings
     * branch.
     */
    private boolean permissionGranted = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        userSettings = AppContext.getInstance().getDriverInfo();
        presenter.getFaceRecognition(ApiRequestParams.buildFaceRecognitionParams(activity));
    }

    /**
     * Clears the first-use flag so the next launch skips the guide, and closes the splash screen.
     */
    public void navigateToGuide() {
        startActivity(new Intent(activity, GuideHelpActivity.class));
        userSettings.setFirstUse(false);
        finish();
    }


    private void requestPermissions() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        // Every listed permission is requested in one call; onNext receives Boolean values and
        // onComplete does the routing.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECEIVE_SMS)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable handle) {
                        disposable = handle;
                    }

                    @Override
                    public void onNext(Object val) {
                        // Each value overwrites permissionGranted, so the last one received
                        // decides the routing in onComplete.
                        setPermissionGranted((Boolean) val);
                    }

                    // An error ends the stream without onComplete, so no screen is opened in that
                    // case.
                    @Override
                    public void onError(Throwable err) {

                    }

                    @Override
                    public void onComplete() {
                        // Checks run in order. First use goes to the guide, and an empty access
                        // token goes to login. A false success-use flag goes to the audit screen.
                        // Otherwise, face recognition 1 sends a driver with a registered face to
                        // FaceLivenDiscernActivity with "login" and one without to MainActivity
                        // with "register", while 0 goes straight to MainActivity.
                        if (permissionGranted) {
                            if (userSettings.isFirstUse() == true) {
                                navigateToGuide();
                            } else {
                                if (userSettings.getAccessToken().equals("")) {
                                    startActivity(new Intent(activity, LoginActivity.class));
                                } else {
                                    if (userSettings.isSuccessUse()) {
                                        if (userSettings.getFaceRecognition() == 1) {
                                            if (userSettings.isRegisterFace()){
                                                startActivity(new Intent(activity, FaceLivenDiscernActivity.class).putExtra("type","login"));
                                            }else {
                                                startActivity(new Intent(activity, MainActivity.class).putExtra("type", "register"));
                                            }
                                        } else {
                                            startActivity(new Intent(activity, MainActivity.class));
                                        }
                                    } else {
                                        startActivity(new Intent(activity, AuditActivity.class));
                                    }
                                }
                                // Closes the splash screen for every route except the guide;
                                // navigateToGuide closes it itself.
                                finish();
                            }

                        } else {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // API 9 and up open the app's details page through the settings action
                            // and a package URI; older releases fall back to the settings app's
                            // InstalledAppDetails component, with the package name passed as an
                            // extra.
                            if (Build.VERSION.SDK_INT >= 9) {
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= 8) {
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                            }
                            startActivity(intent);
                            showToast(activity, "请设置应用权限允许");
                            finish();
                        }
                    }

                    public void setPermissionGranted(Boolean permissionGranted) {
                        SplashActivity.this.permissionGranted = permissionGranted;
                        Log.i("权限", permissionGranted + "");
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onResult(Object data, String tag) {
        if (tag.equals("getFaceRecognition")){
            FaceConfigBean faceConfigBean = (FaceConfigBean) data;
            if (faceConfigBean != null && faceConfigBean.getFaceRecognition() != null){
                // A paramVal of 1 turns face recognition on; any other value, or a missing config,
                // stores 0 and goes straight to permissions.
                if (faceConfigBean.getFaceRecognition().getParamVal() == 1){
                    // configureFaceSdk runs after initialize and edits the config object the
                    // manager hands back.
                    FaceSDKManager.getInstance().initialize(activity.getApplicationContext(), ApiKeys.faceAppId,
                            ApiKeys.faceLicenseName);
                    configureFaceSdk();
                    // This stored flag is read again by onResult and by the routing in onComplete.
                    userSettings.setFaceRecognition(1);
                    presenter.getFaceToken(ApiRequestParams.buildOAuthTokenParams());
                }else {
                    userSettings.setFaceRecognition(0);
                    requestPermissions();
                }
            }else {
                userSettings.setFaceRecognition(0);
                requestPermissions();
            }
        }
        if (tag.equals("getFaceToken")){
            String token = (String) data;

            // The token is saved first because buildFaceSearchBody receives the same AppPrefs; a
            // null or empty token skips the face lookup.
            if (token != null && !token.equals("")){
                userSettings.setFaceAccessToken(token);
                presenter.getFaceImageList(ApiRequestParams.buildFaceSearchBody(userSettings));
            }else {
                requestPermissions();
            }
        }
        if (tag.equals("getFaceImageList")){
            FaceImageListBean faceImageListBean = (FaceImageListBean) data;
            if (faceImageListBean != null && faceImageListBean.getResult() != null){
                // Any non-empty face_list marks the driver as registered; an empty list or a
                // missing result marks them unregistered, and every branch continues to
                // permissions.
                if (faceImageListBean.getResult().getFace_list() != null && faceImageListBean.getResult().getFace_list().size()>0){
                    userSettings.setRegisterFace(true);
                    requestPermissions();
                }else {
                    userSettings.setRegisterFace(false);
                    requestPermissions();
                }
            }else {
                userSettings.setRegisterFace(false);
                requestPermissions();
            }

        }
    }

    @Override
    public void onResult(String message, String tag) {
        // On failure, the flag stored by a previous launch decides whether to try for a token
        // anyway.
        if (tag.equals("getFaceRecognition")){
            if (userSettings.getFaceRecognition() == 1){
                presenter.getFaceToken(ApiRequestParams.buildOAuthTokenParams());
            }else {
                requestPermissions();
            }
        }
        if (tag.equals("getFaceToken")){
            // Falls back to a face token saved by an earlier launch; only an empty stored token
            // goes straight to permissions.
            if (!userSettings.getFaceAccessToken().equals("")){
                presenter.getFaceImageList(ApiRequestParams.buildFaceSearchBody(userSettings));
            }else {
                requestPermissions();
            }
        }
        if (tag.equals("getFaceImageList")){
            // A failed face lookup counts as not registered.
            userSettings.setRegisterFace(false);
            requestPermissions();
        }
    }

    /**
     * 配置活体检测参数
     */
    private void configureFaceSdk(){

        // Reads the manager's current config and changes only the fields set below before writing
        // it back.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 模糊度
        config.setBlurnessValue(0.5f);
        // 光照阈值
        config.setBrightnessValue(40f);
        // 裁剪人脸大小
        config.setCropFaceValue(400);
        // 人脸yaw,pitch,row三个角度的阈值
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        // 最小检测人脸
        config.setMinFaceSize(200);
        // 非人脸阈值
        config.setNotFaceValue(0.6f);
        // 人脸遮挡阈值
        config.setOcclusionValue(0.5f);
        // 是否进行质量检测
        config.setCheckFaceQuality(true);
        // 是否开启提示音
        config.setSound(true);
        // 设置活体检测的动作
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        // The eye action is the only entry in the list.
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        config.setLivenessRandom(true);
        // Writes the edited config back so the SDK uses these thresholds.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


}
