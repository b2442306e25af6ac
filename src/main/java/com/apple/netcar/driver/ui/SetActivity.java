/*
 * Shows the app version, opens a detail screen for each settings row, and sends version-check,
 * logout and account-cancel requests through the injected presenter. initData loads the stored
 * driver record and registers this activity as the click listener for every row. A newer server
 * version leads through showUpdateDialog to downloadApk, which downloads on a background task and
 * installs only when hasSameSignature matches the running app. A logout or cancel reply posts an
 * "exit" event on RxBus and closes the screen.
 */
package com.apple.netcar.driver.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.di.MainActivityComponent;
import com.apple.netcar.driver.mvp.model.AppVersionInfoBean;
import com.apple.netcar.driver.mvp.presenter.PresenterModule;
import com.apple.netcar.driver.mvp.presenter2.DriverOrderPresenter;
import com.apple.netcar.driver.mvp.view.Callbacks;
import com.apple.netcar.driver.utils.ApiRequestParams;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;

import java.io.File;
import java.util.Arrays;

/**
 * Settings screen. Each row is handled in onClick, and server replies come back through
 * onResult, keyed by a request tag.
 */
public class SetActivity extends BaseActivity implements View.OnClickListener , Callbacks.SimpleResultCallback {

    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.rl_message_detai2)
    RelativeLayout rlMessageDetai2;
    @BindView(R.id.btn_exit)
    Button btnExit;
    @BindView(R.id.about)
    RelativeLayout about;
    @BindView(R.id.car_info_re)
    RelativeLayout carInfoRe;
    @BindView(R.id.personal_info_re)
    RelativeLayout personalInfoRe;
    @BindView(R.id.receive_order_set)
    RelativeLayout receiveOrderSet;
    @BindView(R.id.agreement)
    RelativeLayout agreement;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.btn_exit_off)
    Button btnExitOff;

    @Override
    protected void initEvents() {


    }

    /**
     * Set by the inject call in injectComponent; onClick and the dialogs call it without a null
     * check.
     */
    public DriverOrderPresenter presenter;
    /**
     * Driver record loaded in initData. Its drive type picks which info screens open, and it feeds
     * the logout and cancel request parameters.
     */
    private AppPrefs user;

    @Override
    public void onClick(View v) {
        // Each id here belongs to a view registered in initData; any other id falls to the empty
        // default.
        switch (v.getId()) {
            case R.id.rl_message_detai2:
                // onResult acts on a reply tagged "checkVersionInfo" by comparing version codes.
                presenter.checkVersion(ApiRequestParams.buildVersionUpgradeParams(activity));
                break;
            case R.id.btn_exit:
                // Logs out at once, with no confirmation dialog; a reply tagged "logout" closes
                // the screen in onResult.
                presenter.logout(ApiRequestParams.buildLogoutParams(activity, user));
                break;
            case R.id.receive_order_set:
                startActivity(new Intent(activity, OrderReceivingSetActivity1.class));
                break;
            case R.id.about:
                startActivity(new Intent(activity, AboutWeActivity.class));
                break;
            case R.id.agreement:
                startActivity(new Intent(activity, AccountProrocolActivity.class));
                break;
            case R.id.personal_info_re:
                // Only a drive type of exactly "1" selects the taxi screen; every other non-null
                // value, including an empty string, opens the NetCar screen.
                if(user.getDrvType().equals("1")){
                    startActivity(new Intent(activity, TaxiDriverInfoActivity.class));
                }else {
                    startActivity(new Intent(activity, NetCarDriverInfoActivity.class));
                }

                break;
            case R.id.car_info_re:
                // Uses the same "1" test as the personal info row to choose between the taxi and
                // NetCar vehicle screens.
                if(user.getDrvType().equals("1")){
                    startActivity(new Intent(activity, TaxiInfoActivity.class));
                }else {
                    startActivity(new Intent(activity, NetCarInfoActivity.class));
                }
                break;
            case R.id.btn_exit_off:
                // Account cancellation goes through a confirmation dialog before any request is
                // sent.
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitle("设置");
        // Loaded before the listeners below are set, so no click can run while user is still
        // unset.
        user = AppContext.getInstance().getDriverInfo();
        try{
            // A failure reading the version name only leaves the label blank; the rest of setup
            // still runs.
            String appVersionName = AppUtils.getVersionName(activity);
            // Adds a "V" prefix, so version name 2.3.1 shows as V2.3.1.
            tvVersion.setText("V"+appVersionName);
        }catch (Exception e){
            e.printStackTrace();
        }

        ///版本更新
        rlMessageDetai2.setOnClickListener(this);
        ///退出登录
        btnExit.setOnClickListener(this);
        ///接单设置
        receiveOrderSet.setOnClickListener(this);
        ///关于我们
        about.setOnClickListener(this);
        ///用户协议
        agreement.setOnClickListener(this);
        ///个人信息
        personalInfoRe.setOnClickListener(this);
        ///车辆信息
        carInfoRe.setOnClickListener(this);
        ///注销账号
        btnExitOff.setOnClickListener(this);



    }

    @Override
    public void onResult(Object result, String errorStr) {
        // result is cast to AppVersionInfoBean only under this tag, and a null bean leaves the
        // screen unchanged.
        if(errorStr.equals("checkVersionInfo")){
            AppVersionInfoBean versionInfo= (AppVersionInfoBean) result;
            if(versionInfo!=null){
                try{
                    int versionCode = AppUtils.getVersionCode(activity);
                    // Example: a server code of 12 against an installed 11 opens the update
                    // dialog; 11 or lower shows the up-to-date toast instead.
                    if(versionInfo.getVersionCode() > versionCode ){
                        showUpdateDialog(versionInfo.getVersionDescribe(),versionInfo.getDownloadUrl());
                    }else{
                        showToast(activity,"已是最新版本");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        // An ordinary logout and an account cancellation end the same way: an "exit" event goes
        // out on RxBus to other subscribers, then this screen finishes.
        if(errorStr.equals("logout") || errorStr.equals("logoutOff")){
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.tag = "exit";
            RxBus.getInstance().post(taggedValue);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ButterKnife after the base class onCreate returns.
        ButterKnife.bind(this);
    }


    @Override
    public void onResult(String message, String code) {
        // Every message-style reply is shown as a toast, whatever its code.
        showToast(activity,message);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // Builds the component with a PresenterModule that takes this activity as its callback,
        // then injects the presenter field.
        MainActivityComponent.builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this,activity))
                .build()
                .inject(this);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    protected void showUpdateDialog(String content, final String url) {
        AlertDialog.Builder builder;
        // The AlertDialog.Builder constructor that takes a theme exists only from API 11, so older
        // devices get the default-themed builder.
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(activity,
                    AlertDialog.THEME_HOLO_LIGHT);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle("发现新版本");
        builder.setMessage(content);
        builder.setNegativeButton("以后再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("立即下载",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the download and install; the AlertDialog closes itself after the
                        // button press.
                        downloadApk(url);
                    }
                });
        AlertDialog alert = builder.create();
        // Not cancelable, so the back key and outside touches cannot close it; the user must pick
        // one of the two buttons.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * 注销账号
     */
    protected void showLogoutDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT > 10) {
            builder = new AlertDialog.Builder(activity,
                    AlertDialog.THEME_HOLO_LIGHT);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        builder.setTitle("是否注销账号");
        builder.setMessage("注销账号后将不能再次登录！");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The result returns to onResult tagged "logoutOff".
                        presenter.logoutOff(ApiRequestParams.buildFreezeDriverParams(activity,user));
                    }
                });
        AlertDialog alert = builder.create();
        // Same non-cancelable rule: only the two buttons close this confirmation.
        alert.setCancelable(false);
        alert.show();
    }



    /**
     * 下载Apk,显示下载进度框
     *
     * @param url
     */
    private void downloadApk(final String url) {
        // A horizontal bar with a maximum of 100, so values fed to it read as percentages; the
        // dialog itself is passed to downloadFile below.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.logo1);
        progressDialog.setTitle("正在下载最新版本");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Non-cancelable, so it stays on screen until one of the dismiss calls in the background
        // task runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The download and the signature check run off the main thread; only the failure toast is
        // posted back to it through runOnUiThread.
        presenter.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    File apkFile = AppUtils.downloadFile(url,
                            progressDialog,getResources().getString(R.string.apk_name));
                    // The file is installed only when its package name and signatures match this
                    // app. Otherwise the user sees a check-failed toast and nothing is installed.
                    if (hasSameSignature(apkFile)) {
                        AppUtils.installApk(activity, apkFile);
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(activity, "安装包校验失败");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception the dialog is dismissed and no message is shown to the
                    // user.
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns true only when the archive parses, names the same package as the running app, and
     * carries signatures equal to the installed copy's. A null file, an unreadable archive, a
     * different package name or a missing installed entry all give false.
     */
    private boolean hasSameSignature(File apkFile) {
        if (apkFile == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so arrays of different lengths
            // never match, and two one-signature arrays match only when those signatures are
            // equal.
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
