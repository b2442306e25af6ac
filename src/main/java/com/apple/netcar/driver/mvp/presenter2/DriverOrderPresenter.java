package com.apple.netcar.driver.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.api.ApiFactory;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.api.ProgressListener;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.AppVersionInfoBean;
import com.apple.netcar.driver.mvp.model.IntentOneBean;
import com.apple.netcar.driver.mvp.model.LoginInfoBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.SignOutBean;
import com.apple.netcar.driver.mvp.view.BaseView;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.ui.AuditActivity;
import com.apple.netcar.driver.ui.DriverRecruitActivity;
import com.apple.netcar.driver.ui.NetCarInfoRegisterActivity;
import com.apple.netcar.driver.ui.TaxiInfoRegisterActivity;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.JsonUtils;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.iflytek.cloud.SynthesizerListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public class DriverOrderPresenter {

    private final AppPrefs orderPrefs;//司机信息
    private final DriverPrefs stateStore;
    private final NetworkService driverService;

    /**
     * 定义一个json解析类
     */
    private final Gson gson;

    private Button actionButton;
    private NumberProgressBar progressBar;
    private int lastProgress = 0;
    private LayoutDialog loadingDialog;
    private LayoutDialog loadingDialog2;
    private SimpleResultCallback view;
    private String token;
    private ResultCallback orderView;
    private RxAppCompatActivity activity;
    private AlertDialog alertDialog;
    private Toast toast;
    private ExecutorService executor;


    /**
     * Exactly one of view and orderView is set, depending on the callback type passed, and the
     * other stays null. Every method that calls view.onResult therefore requires a
     * SimpleResultCallback. A view of neither type leaves both null.
     */
    public DriverOrderPresenter(BaseView view, RxAppCompatActivity activity) {
        this.activity = activity;
        this.orderPrefs = AppContext.getInstance().getDriverInfo();
        this.stateStore = AppContext.getInstance().getTripStats();
        this.driverService = NetworkService.getInstance();
        this.gson = new Gson();
        if (view instanceof SimpleResultCallback)
            this.view = (SimpleResultCallback) view;
        else if (view instanceof ResultCallback)
            this.orderView = (ResultCallback) view;
        // One single-thread executor per presenter, so tasks passed to runInBackground run one at
        // a time in submission order.
        executor = Executors.newSingleThreadExecutor();

    }


    public void showUpdateDialog(final Activity activity, String msg, final String downloadUrl) {
        loadingDialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.update_dialog_layout);
        TextView abnormalReasonTxt = (TextView) loadingDialog.findViewById(R.id.tv_msg);
        progressBar = (NumberProgressBar) loadingDialog.findViewById(R.id.numberbar);
        actionButton = (Button) loadingDialog.findViewById(R.id.btn_update);
        abnormalReasonTxt.setText(msg);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                DriverOrderPresenter.this.downloadApk(DriverOrderPresenter.this.activity, downloadUrl, new ProgressListener() {
                    @Override
                    public void onComplete(File result) {
                        AppUtils.installApk(activity, result);
                        loadingDialog.dismiss();
                        AppContext.getInstance().resetData();
                        activity.finish();
                    }

                    @Override
                    public void onProgress(int progress) {
                        if (progress != lastProgress)
                            progressBar.setProgress(progress);
                        lastProgress = progress;
                    }

                    @Override
                    public void onError(String msg) {
                        view.onResult(msg, "downloadapk");
                        loadingDialog.dismiss();
                    }
                });


            }
        });
        // Not cancelable, so back or an outside tap cannot close the dialog. It closes only on
        // download completion or error.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    /**
     * The subscription is bound to the presenter's activity lifecycle, so ending that activity
     * stops delivery of the result. The context parameter is used only for saving the file and
     * checking its signature.
     */
    public void downloadApk(final Context context, String url, final ProgressListener listener) {

        ApiFactory.createApiWithCallback(listener).downloadFile(url).b(rx.g.d.b())
                .a(activity.bindToLifecycle()).a(new rx.b.a_2() {
            @Override
            public void call() {

            }
        }).b(new rx.b.a_2() {
            @Override
            public void call() {

            }
        }).a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        onBodyReceived((ResponseBody) o);

                    }

                    public void onBodyReceived(ResponseBody body) {
                        File file = AppUtils.saveStreamToFile(context.getResources().getString(R.string.apk_name), body.byteStream());
                        // A null file means saving the stream failed. A file that fails the
                        // signature check is deleted so it cannot be installed later. Both cases
                        // report the same "更新版本失败" message.
                        if (file != null && isSignedLikeInstalledApp(context, file)) {
                            listener.onComplete(file);
                        } else {
                            if (file != null) {
                                file.delete();
                            }
                            listener.onError("更新版本失败");
                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        onDownloadFailed((Throwable) o);
                    }

                    public void onDownloadFailed(Throwable e) {
                        listener.onError("更新版本失败");
                    }

                });

    }

    /**
     * Accepts the downloaded APK only if it names this app's package and its signature set equals
     * the installed app's. Sets are compared, so order and duplicates don't matter: archive {A, B}
     * matches installed {B, A}. A missing or empty signature array on either side, an unparsable
     * archive, or NameNotFoundException all give false.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Any toast still showing from an earlier call is cancelled first, so rapid calls replace the
     * message instead of queueing behind it.
     */
    protected void showToast(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.tost_view, null);
        TextView text = (TextView) view.findViewById(R.id.toast_text);
        text.setText(msg);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }


    public void checkVersion(Map<String, String> params) {
        DriverApi.getInstance().getAppVersion(params).b(rx.g.d.b())
                .a(activity.<ResponseModel<AppVersionInfoBean>>bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                }).b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleVersionResult((ResponseModel) o);
                    }

                    public void handleVersionResult(ResponseModel<AppVersionInfoBean> loginInfoBeanResponseModel) {
                        // A non-"0000" response is reported under the separate tag
                        // "checkVersionInfo_0009" with the first sub-error message. Network errors
                        // use the plain "checkVersionInfo" tag with the generic error string.
                        if (loginInfoBeanResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult(loginInfoBeanResponseModel.getResponse(), "checkVersionInfo");
                        } else {
                            view.onResult(loginInfoBeanResponseModel.getSub_errors().get(0).getMessage(), "checkVersionInfo_0009");

                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "checkVersionInfo");

                    }
                });
    }


    public void loginByCode(Map<String, String> params) {
        DriverApi.getInstance().fetchMessageText(params).b(rx.g.d.b())
                .a(activity.<ResponseModel<String>>bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                }).b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleLoginCodeResult((ResponseModel) o);
                    }

                    public void handleLoginCodeResult(ResponseModel<String> loginInfoBeanResponseModel) {
                        // The top-level "0030" code is checked before the sub-errors. It yields an
                        // update prompt, while a first sub-error coded "0030" yields "no_register"
                        // with an empty payload. Any code other than "0000" requires a non-empty
                        // sub_errors list, because get(0) is read.
                        if (loginInfoBeanResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult(loginInfoBeanResponseModel.getResponse(), "loginCode");
                        } else if (loginInfoBeanResponseModel.getCode().equals("0030")) {
                            view.onResult("请更新到最新版本", "loginCode");
                        } else if (loginInfoBeanResponseModel.getSub_errors().get(0).getCode().equals("0030")) {
                            view.onResult("", "no_register");
                        } else {
                            view.onResult(loginInfoBeanResponseModel.getSub_errors().get(0).getMessage(), "loginCode");

                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "loginCode");

                    }
                });
    }

    public void login(Map<String, String> params) {
        DriverApi.getInstance().login(params).b(rx.g.d.b())
                .a(activity.<ResponseModel<LoginInfoBean>>bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                }).b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleLoginResult((ResponseModel) o);
                    }

                    public void handleLoginResult(ResponseModel<LoginInfoBean> loginInfoBeanResponseModel) {
                        // Unlike loginByCode, only the sub-error code "0030" is checked here and
                        // it maps to "no_register". Every non-"0000" response requires at least
                        // one sub-error.
                        if (loginInfoBeanResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult(loginInfoBeanResponseModel.getResponse(), "login");
                        } else if (loginInfoBeanResponseModel.getSub_errors().get(0).getCode().equals("0030")) {
                            view.onResult("", "no_register");
                        } else {
                            view.onResult(loginInfoBeanResponseModel.getSub_errors().get(0).getMessage(), "login");

                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "login");

                    }
                });
    }

    public void postLogInfo(Map<String, String> params) {
        DriverApi.getInstance().submitRequest(params).b(rx.g.d.b())
                .a(activity.<ResponseModel<String>>bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                }).b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleResult((ResponseModel) o);
                    }

                    // Success, server error and network failure all report an empty result under
                    // "postLogInfo". The caller gets the same signal regardless of outcome.
                    public void handleResult(ResponseModel responseModel) {
                        ((SimpleResultCallback) view).onResult((Object) "", "postLogInfo");
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        ((SimpleResultCallback) view).onResult((Object) "", "postLogInfo");
                    }
                });
    }

    public void handleLoginInfo(Activity context, LoginInfoBean loginInfoBean) {
        // Fields that come back null are skipped, so whatever value was stored earlier for them
        // stays in prefs. Icu and carNat are written unconditionally.
        if (loginInfoBean.getDrvId() != null) {
            orderPrefs.setDrvId(loginInfoBean.getDrvId().toString());
        }
        if (loginInfoBean.getCasherNum() != null) {
            String casherNum = loginInfoBean.getCasherNum().toString().trim();
            orderPrefs.setCasherNum(casherNum);
        }
        loginInfoBean.setDrvType(loginInfoBean.getDrvType());
        orderPrefs.setDrvType(loginInfoBean.getDrvType() + "");
        if (loginInfoBean.getTokenId() != null) {
            orderPrefs.setAccessToken(loginInfoBean.getTokenId().toString().trim());
        }
        if (loginInfoBean.getCmpyId() != null) {
            orderPrefs.setCarCompanyId(loginInfoBean.getCmpyId());

        }
        if (loginInfoBean.getCarBusnInfoId() != null) {
            orderPrefs.setCarBusnInfoId(loginInfoBean.getCarBusnInfoId());
        }
        if (loginInfoBean.getDrvInfoId() != null) {
            orderPrefs.setDrvInfoId(loginInfoBean.getDrvInfoId());
        }
        if (loginInfoBean.getDrvBusnInfoId() != null) {
            orderPrefs.setDrvBusnInfoId(loginInfoBean.getDrvBusnInfoId());
        }
        orderPrefs.setIcu(loginInfoBean.getIcu());
        orderPrefs.setCarNat(loginInfoBean.getCarNat());
        if (loginInfoBean.getCarId() != null) {
            orderPrefs.setCarId(loginInfoBean.getCarId().toString());
        }

        if (loginInfoBean.getUserId() != null) {
            orderPrefs.setUserId(loginInfoBean.getUserId().toString());
        }

        if (loginInfoBean.getName() != null) {
            String name = loginInfoBean.getName().trim().toString();
            orderPrefs.setDriverName(name);
        }
        if (loginInfoBean.getLoginMobile() != null) {
            orderPrefs.setTel(loginInfoBean.getLoginMobile());
        }
        if (loginInfoBean.getImgAvator() != null) {
            orderPrefs.setIconUrl(loginInfoBean.getImgAvator());
        }
//        入口判断
        if (loginInfoBean.getDrvAuditRslt() == 2 && loginInfoBean.getCarAuditRslt() == 2) {
            orderPrefs.setSuccessUse(true);
        } else {
            orderPrefs.setSuccessUse(false);
        }
        if (loginInfoBean.getPlateNum() != null) {
            orderPrefs.setPlateNum(loginInfoBean.getPlateNum());
        }
        orderPrefs.setIcu(loginInfoBean.getIcu());
        orderPrefs.setCarIsCommit(loginInfoBean.getCarIsCommit());
        orderPrefs.setDrvIsCommit(loginInfoBean.getDrvIsCommit());

        // Routing order: neither driver nor car committed goes to recruitment. Car not committed
        // goes to registration, chosen by the drvType stored above ("1" goes to the taxi form,
        // anything else to the net-car form). Otherwise the audit results decide. A committed car
        // with an uncommitted driver falls through to the audit branch. Every branch except the
        // success one finishes the calling activity.
        if (loginInfoBean.getDrvIsCommit() == 0 && loginInfoBean.getCarIsCommit() == 0) {//一辆车都没有注册
            context.startActivity(new Intent(context, DriverRecruitActivity.class));
            context.finish();
        } else if (loginInfoBean.getCarIsCommit() == 0) {//的士或预约一个都没注册
            // This reads the drvType written to prefs earlier in this method, so the setDrvType
            // call must stay above this point.
            if (orderPrefs.getDrvType().equals("1")) {//的士
                context.startActivity(new Intent(context, TaxiInfoRegisterActivity.class));
            } else {//预约
                context.startActivity(new Intent(context, NetCarInfoRegisterActivity.class));
            }
            context.finish();

        } else {//至少注册一个，判断是否审核成功
            // Only the case where both audit results equal 2 stays on the current screen and
            // reports "success" to the view.
            if (loginInfoBean.getDrvAuditRslt() == 2 && loginInfoBean.getCarAuditRslt() == 2) {
                orderPrefs.setSuccessUse(true);
                view.onResult((Object) "success", "success");
            } else {
                context.startActivity(new Intent(context, AuditActivity.class));
                context.finish();
            }

        }
    }

    public void carSignIn(Map<String, String> params) {
        DriverApi.getInstance().getSignOutList(params).b(rx.g.d.b())
                .a(activity.<ResponseModel<List<SignOutBean>>>bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                }).b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleSignInResult((ResponseModel) o);
                    }

                    public void handleSignInResult(ResponseModel<List<SignOutBean>> listResponseModel) {
                        // Sub-error codes map to distinct result tags: ACCOUNT_ALREADY_LOGIN to
                        // "carSignIn_0009", ACCOUNT_INVALID and USER_IS_FROZEN to their own
                        // suffixes, and anything else to plain "carSignIn". Only the first
                        // sub-error is inspected.
                        if (listResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult(listResponseModel.getResponse(), "carSignIn");
                        } else if (listResponseModel.getSub_errors().get(0).getCode().equals("ACCOUNT_ALREADY_LOGIN")) {
                            view.onResult(listResponseModel.getSub_errors().get(0).getMessage(), "carSignIn_0009");
                        } else if (listResponseModel.getSub_errors().get(0).getCode().equals("ACCOUNT_INVALID")) {
                            view.onResult(listResponseModel.getSub_errors().get(0).getMessage(), "carSignIn_ACCOUNT_INVALID");
                        } else if (listResponseModel.getSub_errors().get(0).getCode().equals("USER_IS_FROZEN")) {
                            view.onResult(listResponseModel.getSub_errors().get(0).getMessage(), "carSignIn_USER_IS_FROZEN");
                        } else {
                            view.onResult(listResponseModel.getSub_errors().get(0).getMessage(), "carSignIn");
                        }

                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "carSignIn");

                    }
                });
    }

    public void uploadDriverStatus() {
        Map<String, String> entity = new HashMap<>();
        // The trip stats store is updated before the message is sent, whether or not the send
        // succeeds.
        stateStore.setCarInfo("1");

        entity.put("tokenId", orderPrefs.getAccessToken());
        entity.put("appKey", "android");
        entity.put("version", "1.0");
        //司机1
        entity.put("userType", "1");
        entity.put("driverId", orderPrefs.getDrvId());
        entity.put("icu", "" + orderPrefs.getIcu());
        entity.put("carId", orderPrefs.getCarId());
        entity.put("loginMobile", orderPrefs.getTel());

        // The signature is computed over the entity before "sign" is added, so the sign field is
        // never part of its own input. Keep put("sign") after this call.
        String sign = SignatureUtils.sign(entity, "YOUR_SIGN_KEY");
        entity.put("sign", sign);
        String entity2 = JsonUtils.toJson(entity);
        // The icu value is passed both as a separate argument and as a string inside the signed
        // JSON payload.
        driverService.sendMessage(256, orderPrefs.getIcu(), entity2);
    }

    public void carSignOut(Map<String, String> params) {
        DriverApi.getInstance().getNotice(params).b(rx.g.d.b())
                .a(activity.<ResponseModel<String>>bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                }).b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {

                        handleSignOutResult((ResponseModel) o);
                    }

                    public void handleSignOutResult(ResponseModel<String> stringResponseModel) {
                        // Success reports an empty payload. ACCOUNT_ALREADY_LOGIN gets the "_0009"
                        // tag, and all other sub-errors use the plain "carSignOut" tag.
                        if (stringResponseModel.getCode().equals("0000")) {//请求成功
                            ((SimpleResultCallback) view).onResult((Object) "", "carSignOut");
                        } else if (stringResponseModel.getSub_errors().get(0).getCode().equals("ACCOUNT_ALREADY_LOGIN")) {
                            view.onResult(stringResponseModel.getSub_errors().get(0).getMessage(), "carSignOut_0009");
                        } else {
                            view.onResult(stringResponseModel.getSub_errors().get(0).getMessage(), "carSignOut");
                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {

                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "carSignOut");

                    }
                });
    }

    /**
     * Runs on the presenter's single background thread, never on the caller's thread.
     */
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }


    public void showOrderInfo(final TextView distanceText, LinearLayout carBusnLayout, TextView carBusnText, final TextView commentText, LinearLayout comment, final TextView time, final TextView type,
                              final DriverOrderPresenter orderPresenter, double lat, double lng, final SynthesizerListener mListenner, final TextView start, final TextView end,
                              TextView addMoneyText, final IntentOneBean intentObj) {
        final String orderTimeFormated;
        // The timer start is signalled to the view before any field is filled. This method
        // requires a SimpleResultCallback view.
        view.onResult((Object) "", "startTimer");
        orderPrefs.setCarNat(intentObj.getCarNat());
        orderTimeFormated = DateUtils.formatChineseDate("" + intentObj.getOrderTime());
        intentObj.getIsAddFee();
        double distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                new LatLng(intentObj.getOrderStartLat(), intentObj.getOrderStartLng()));
        // Distances under 1000 m are shown in metres, and larger ones are divided into kilometres.
        // For example, 2500 m becomes 2.5 before formatting.
        if (distance < 1000) {
            distanceText.setText("距离乘客出发地" + NumberFormatter.formatMoney(distance) + "米");
        } else {
            double km = distance / 1000;
            distanceText.setText("距离乘客出发地" + NumberFormatter.formatMoney(km) + "公里");
        }

        final String comment2 = intentObj.getComment();
        final String orderStartAddress = intentObj.getOrderStartAddress();
        final String orderEndAddress = intentObj.getOrderEndAddress();
        start.setText(orderStartAddress);
        end.setText(orderEndAddress);
        time.setText(orderTimeFormated);
        // Only carBusn 0 and 2 are handled. Any other value leaves the type text, the line layout
        // and the speech untouched. Under carBusn 0, an orderPrescptType other than 0 or 1
        // likewise sets no text and speaks nothing.
        if (intentObj.getCarBusn() == 0) {//不是专线车
            carBusnLayout.setVisibility(View.GONE);
            if (intentObj.getOrderPrescptType() == 0) {//实时订单
                type.setText("网约实时订单");
                // Only the real-time announcement appends the order comment. The reservation and
                // line-car announcements omit it.
                AppContext.getSpeechSynthesizer().startSpeaking("网约实时从" + orderStartAddress + "出发到" + orderEndAddress + comment2, mListenner);
            } else if (intentObj.getOrderPrescptType() == 1) {//预约订单
                type.setText("网约预约订单");
                AppContext.getSpeechSynthesizer().startSpeaking("网约预约从" + orderStartAddress + "出发到" + orderEndAddress, mListenner);
            }
        } else if (intentObj.getCarBusn() == 2) {//专线车
            carBusnLayout.setVisibility(View.VISIBLE);
            if (intentObj.getOrderType() == 0) {//包车
                type.setText("专线包车订单");

            } else if (intentObj.getOrderType() == 1) {
                type.setText("专线合乘订单" + intentObj.getCountPass() + "人");
            } else {
                type.setText("专线订单");

            }
            // substring(5) drops the first five characters of the formatted time. It throws
            // StringIndexOutOfBoundsException if the formatted string is shorter than five
            // characters.
            AppContext.getSpeechSynthesizer().startSpeaking("专线出发时间" + orderTimeFormated.substring(5) + "从" + orderStartAddress + "出发到" + orderEndAddress, mListenner);
            carBusnText.setText(NumberFormatter.formatMoney(intentObj.getPreMoney()) + "元");
        }
        // A null or empty comment hides the comment row. Otherwise the row is shown with the text.
        if (comment2 == null || comment2.equals("")) {
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            commentText.setText(comment2);
        }
        // A tip of exactly 0 hides the tip label. Any other value, including a negative one, is
        // shown.
        if(intentObj.getFeeMoney()==0){
            addMoneyText.setVisibility(View.GONE);
        }else{
            addMoneyText.setVisibility(View.VISIBLE);
            addMoneyText.setText("小费:"+NumberFormatter.formatMoney(intentObj.getFeeMoney())+"元");
        }


    }


}
