/*
 * Presenter for the driver app's screens. It sends RxJava 1 requests through DriverApi, ApiFactory
 * or a NetworkService and reports each outcome to a view as an object plus a string tag. The
 * constructor fills at most one of two callback fields: view for SimpleResultCallback screens and
 * orderView for ResultCallback screens. Most methods report through only one of them, so a screen
 * may call only the methods that target its callback type. The request methods mostly share one
 * chain shape: a start hook (showError), the call on the io scheduler, an end hook (showMessage),
 * code "0000" as success and the first sub-error message as failure. Dialogs, pickers and form
 * checks also live here, and they share the preference stores, a single-thread executor, the
 * reused loadingDialog field and the last passenger phone in token.
 */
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
import com.apple.netcar.driver.mvp.view.Callbacks.ResultCallback;
import com.apple.netcar.driver.mvp.view.Callbacks.SimpleResultCallback;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.ui.AuditActivity;
import com.apple.netcar.driver.ui.DriverRecruitActivity;
import com.apple.netcar.driver.ui.NetCarInfoRegisterActivity;
import com.apple.netcar.driver.ui.TaxiInfoRegisterActivity;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.AppUtils;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.JsonSerializer;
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
import com.apple.netcar.driver.config.ImagePaths;
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.MyBankBean;
import com.apple.netcar.driver.mvp.model.OperatingDataBean;
import com.apple.netcar.driver.mvp.model.OrderInfoBean;
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;
import com.apple.netcar.driver.mvp.model.ReceiveSetBean;
import com.apple.netcar.driver.mvp.model.WithdrawCashDetailBean;
import com.apple.netcar.driver.service.GetDistanceService;
import com.apple.netcar.driver.service.PushService;
import com.apple.netcar.driver.service.locationservice.Utils;
import com.apple.netcar.driver.ui.LoginActivity;
import com.apple.netcar.driver.utils.QrCodeShareHelper;
import rx.functions.Action0;
import rx.functions.Action1;
import android.util.Log;
import cn.qqtheme.framework.entity.CarNumberCity;
import cn.qqtheme.framework.entity.CarNumberProvince;
import cn.qqtheme.framework.picker.CarNumberPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.mvp.model.BankBean;
import com.apple.netcar.driver.mvp.model.FinishOrderBean;
import com.apple.netcar.driver.mvp.model.PayBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import android.content.DialogInterface;
import com.apple.netcar.driver.mvp.model.AccountCarInfoBean;
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.model.ProtocolBean;
import com.apple.netcar.driver.mvp.model.RegisterBean;
import com.apple.netcar.driver.mvp.model.SQianBean;
import com.apple.netcar.driver.ui.IntercityOrderFlowActivity;
import com.apple.netcar.driver.ui.OrderFlowActivity;
import com.apple.netcar.driver.ui.SpecialLineOrderFlowActivity;
import com.apple.netcar.driver.ui.TaxiOrderFlowActivity;
import java.util.ArrayList;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.utils.IdCardValidator;
import com.apple.netcar.driver.utils.PhoneUtils;
import com.luck.picture.lib.PictureSelector;
import com.xw.repo.XEditText;
import okhttp3.RequestBody;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.apple.netcar.driver.adapter.CancleOrderDialogAdapter;
import com.apple.netcar.driver.adapter.RecCarAdapter;
import com.apple.netcar.driver.mvp.model.CarBean;
import com.apple.netcar.driver.mvp.model.IntercityBean;
import com.apple.netcar.driver.mvp.model.IntercityOrderInfo;
import com.apple.netcar.driver.mvp.model.IntercityOrderTripStatusBean;
import com.apple.netcar.driver.mvp.model.MyBalanceBean;
import com.apple.netcar.driver.mvp.model.RegisterStatusBean;
import com.apple.netcar.driver.mvp.model.XcxInfo;
import okhttp3.ResponseBody;
import qdx.indexbarlayout.IndexBar;
import qdx.indexbarlayout.IndexLayout;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean1;
import com.apple.netcar.driver.mvp.model.SpecialOrderInfo;
import com.apple.netcar.driver.utils.QrCodeGenerator;
import com.apple.netcar.driver.mvp.model.AccessToken;
import com.apple.netcar.driver.mvp.model.FaceConfigBean;
import com.apple.netcar.driver.mvp.model.FaceImageListBean;
import com.apple.netcar.driver.mvp.model.FaceLoginBean;
import com.apple.netcar.driver.mvp.model.FaceRegisterBean;
import com.apple.netcar.driver.mvp.model.InviteRecordBean;
import com.apple.netcar.driver.mvp.model.ShareBean;
import com.apple.netcar.driver.mvp.model.WeChatInfoBean;

public class DriverOrderPresenter {

    /**
     * Driver profile preferences from AppContext. handleLoginInfo writes them, and the signed
     * socket messages read the access token, driver id, icu, car id and phone from them.
     */
    private final AppPrefs orderPrefs;//司机信息
    /**
     * Trip-state store from AppContext. uploadDriverStatus marks its car info with "1", and
     * announceOrderSent clears its started flag.
     */
    private final DriverPrefs stateStore;
    /**
     * Shared NetworkService instance, used by uploadDriverStatus; the two order-command methods
     * are passed their service as an argument instead of using this field.
     */
    private final NetworkService driverService;

    /**
     * 定义一个json解析类
     */
    private final Gson gson;

    /**
     * Set by showUpdateDialog and read by its click handler; it stays null until that dialog has
     * been built at least once.
     */
    private Button actionButton;
    /**
     * Progress bar inside the update dialog, made visible when the download starts and fed by the
     * download listener's onProgress.
     */
    private NumberProgressBar progressBar;
    /**
     * Last value seen by the update download's onProgress. It lets repeated values skip
     * setProgress, and nothing resets it between downloads.
     */
    private int lastProgress = 0;
    /**
     * One field shared by the update, cancel-reason and QR dialogs. Each show method overwrites
     * it, so it refers to whichever of those dialogs was built most recently.
     */
    private LayoutDialog loadingDialog;
    /**
     * Dialog built by showRejectOrderDialog, kept apart from loadingDialog so a reject dialog does
     * not replace the update, cancel or QR dialog held there.
     */
    private LayoutDialog rejectOrderDialog;
    /**
     * Filled by the constructor only when the view implements SimpleResultCallback; every method
     * that reports through it needs a presenter built with such a view.
     */
    private SimpleResultCallback view;
    /**
     * Passenger phone last read by bindPassengerInfo, bindOrderInfo or bindOrderListItem and
     * passed to the view. A call that finds no phone leaves the previous value in place and
     * reports it again.
     */
    private String token;
    /**
     * Filled only when the view implements ResultCallback but not SimpleResultCallback. Its
     * onResult takes a third boolean, which the methods either pass through from their caller or
     * fix at true or false.
     */
    private ResultCallback orderView;
    /**
     * Activity whose lifecycle each bound request follows, and whose resources supply the generic
     * error_message string used on every network error.
     */
    private RxAppCompatActivity activity;
    /**
     * Payment notice built by showPaymentReceivedDialog, kept as a field so that the dialog's own
     * button handler can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Most recent toast. showToast cancels it before showing a new one, so only one custom toast
     * is on screen at a time.
     */
    private Toast toast;
    /**
     * Single-thread executor created in the constructor, used by runInBackground and shut down by
     * exitToLogin.
     */
    private ExecutorService executor;
    private String text;
    private ExecutorService executorService;


    /**
     * Reads the driver profile and the trip stores and the network service from app-wide
     * singletons, then sorts the view by type. SimpleResultCallback is tested first, so a view
     * that implements both interfaces goes only into view and orderView stays null. A view that
     * implements neither interface leaves both fields null, and every method that reports a result
     * would then fail.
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
        // With one worker thread, runnables given to runInBackground run one at a time in the
        // order they were queued, and never in parallel with each other.
        executor = Executors.newSingleThreadExecutor();

    }


    /**
     * Builds a non-cancelable update dialog showing msg and an update button. A tap hides the
     * button, shows the progress bar and starts downloadApk. The download uses the presenter's own
     * activity for lifecycle binding and the package checks. The activity argument is only used to
     * install the verified APK and is then finished. Download errors are reported through view, so
     * this needs a SimpleResultCallback view.
     */
    public void showUpdateDialog(final Activity activity, String msg, final String downloadUrl) {
        loadingDialog = new LayoutDialog(activity, R.style.BaseDialog, R.layout.update_dialog_layout);
        TextView abnormalReasonTxt = (TextView) loadingDialog.findViewById(R.id.tv_msg);
        progressBar = (NumberProgressBar) loadingDialog.findViewById(R.id.numberbar);
        actionButton = (Button) loadingDialog.findViewById(R.id.btn_update);
        abnormalReasonTxt.setText(msg);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button removes the only way to start another download while this one
                // is running.
                actionButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                DriverOrderPresenter.this.downloadApk(DriverOrderPresenter.this.activity, downloadUrl, new ProgressListener() {
                    @Override
                    public void onComplete(File result) {
                        // Install is requested first. Only after that call returns are the dialog
                        // dismissed, app data reset through AppContext and the passed activity
                        // finished.
                        AppUtils.installApk(activity, result);
                        loadingDialog.dismiss();
                        AppContext.getInstance().resetData();
                        activity.finish();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Redraws only when the value changes. For example, progress 41, 41, 42
                        // calls setProgress for 41 and for 42 and skips the repeated 41;
                        // lastProgress is updated either way.
                        if (progress != lastProgress)
                            progressBar.setProgress(progress);
                        lastProgress = progress;
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure reports msg under the downloadapk tag and closes the dialog.
                        // Nothing in this method shows the dialog again afterwards.
                        view.onResult(msg, "downloadapk");
                        loadingDialog.dismiss();
                    }
                });


            }
        });
        // Not cancelable, so back presses and outside taps cannot close it; it closes only through
        // the completion or error callbacks.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }


    /**
     * Downloads url through an API built around listener and writes the body to a file named by
     * the apk_name string. The file reaches listener.onComplete only if it has the installed app's
     * package name and the same signing certificates. A rejected file is deleted and reported with
     * the update-failed text, and so is any network or write error. Results are delivered on the
     * main thread, and the chain is bound to the presenter activity's lifecycle.
     */
    public void downloadApk(final Context context, String url, final ProgressListener listener) {

        // The doOnSubscribe and doOnTerminate hooks in this chain are empty; the dialog in
        // showUpdateDialog gives the only visible progress.
        ApiFactory.createApiWithCallback(listener).downloadFile(url).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle()).doOnSubscribe(new rx.functions.Action0() {
            @Override
            public void call() {

            }
        }).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

            }
        }).map(new rx.functions.Func1<ResponseBody, File>() {
            @Override
            public File call(ResponseBody body) {
                // Read on the io thread while the call is still open: the streamed body is gone once the chain completes.
                return AppUtils.saveStreamToFile(context.getResources().getString(R.string.apk_name), body.byteStream());
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        // The raw Action1 receives the File produced by the map step above; the
                        // cast relies on that map staying in the chain.
                        onBodyReceived((File) o);

                    }

                    public void onBodyReceived(File file) {
                        // A null file, or an APK that fails isSignedLikeInstalledApp, never
                        // reaches onComplete, so AppUtils.installApk is only handed a checked
                        // file.
                        if (file != null && isSignedLikeInstalledApp(context, file)) {
                            listener.onComplete(file);
                        } else {
                            if (file != null) {
                                // Deletes the rejected APK so it does not stay in storage under
                                // the app's file name.
                                file.delete();
                            }
                            listener.onError("更新版本失败");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onDownloadFailed((Throwable) o);
                    }

                    public void onDownloadFailed(Throwable e) {
                        // Network and write failures get the same message as a rejected APK, so
                        // the listener cannot tell the causes apart.
                        listener.onError("更新版本失败");
                    }

                });

    }

    /**
     * Compares a downloaded APK with the running app. It parses the archive's package info with
     * signatures and reads the installed package's info the same way. The result is false when the
     * archive cannot be parsed, when either side has no signatures, or when the package names
     * differ. Otherwise it is true only if both signature sets are equal. A NameNotFoundException
     * for the app's own package also gives false.
     */
    private static boolean isSignedLikeInstalledApp(Context context, File apk) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Any missing or empty signature array counts as a mismatch; the set comparison below
            // is reached only when both sides have at least one signature.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Matching certificates on a different package would pass the set test on their own,
            // so the package name has to match as well.
            if (!context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Compared as sets, so order and duplicates do not matter. For example, archive [s1,
            // s2] against installed [s2, s1] matches, while [s1] against [s1, s2] does not.
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Inflates the tost_view layout with msg and shows it centred for the short duration. The
     * previous toast is cancelled first, so quick successive calls replace the message instead of
     * queuing several toasts that would appear one after another.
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


    /**
     * Fetches app version info through view. Code 0000 passes the AppVersionInfoBean under
     * checkVersionInfo. Any other code passes the first sub-error message under
     * checkVersionInfo_0009. A thrown error passes the generic error_message string under
     * checkVersionInfo, so that tag can carry either a bean or a string. The start and end hooks
     * are empty here.
     */
    public void checkVersion(Map<String, String> params) {
        // Chain shape used across this class. The first subscribeOn(io) decides where the request
        // runs. The later subscribeOn(mainThread) only moves the doOnSubscribe hook above it onto
        // the main thread. observeOn(mainThread) before doOnTerminate and subscribe runs the end
        // hook and the handlers on the main thread. bindToLifecycle ties the chain to the
        // activity's lifecycle events.
        DriverApi.getInstance().getAppVersion(params).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.<ResponseModel<AppVersionInfoBean>>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleVersionResult((ResponseModel) o);
                    }

                    public void handleVersionResult(ResponseModel<AppVersionInfoBean> loginInfoBeanResponseModel) {
                        if (loginInfoBeanResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult(loginInfoBeanResponseModel.getResponse(), "checkVersionInfo");
                        } else {
                            // Reads only the first sub-error. If the list is empty or null, the
                            // lookup throws inside this handler, and RxJava's safe subscriber
                            // passes that exception to the error action below, which reports the
                            // generic message.
                            view.onResult(loginInfoBeanResponseModel.getSub_errors().get(0).getMessage(), "checkVersionInfo_0009");

                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        // Same tag as a success; only the payload type, a String instead of the
                        // bean, marks the failure for the receiver.
                        view.onResult(activity.getResources().getString(R.string.error_message), "checkVersionInfo");

                    }
                });
    }


    /**
     * Requests a login verification text through fetchMessageText. Code 0000 passes the response
     * string under loginCode. A top-level code 0030 passes an update-to-the-latest-version prompt
     * under loginCode. A first sub-error coded 0030 passes an empty string under no_register.
     * Anything else passes the first sub-error message under loginCode. Network errors report the
     * generic message under loginCode.
     */
    public void loginByCode(Map<String, String> params) {
        DriverApi.getInstance().fetchMessageText(params).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // The start and end hooks here carry an empty tag rather than a method
                        // name, unlike most request methods in this class.
                        view.showError("");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginCodeResult((ResponseModel) o);
                    }

                    public void handleLoginCodeResult(ResponseModel<String> loginInfoBeanResponseModel) {
                        if (loginInfoBeanResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult((Object) loginInfoBeanResponseModel.getResponse(), "loginCode");
                        } else if (loginInfoBeanResponseModel.getCode().equals("0030")) {
                            view.onResult("请更新到最新版本", "loginCode");
                        } else if (loginInfoBeanResponseModel.getSub_errors().get(0).getCode().equals("0030")) {
                            view.onResult("", "no_register");
                        } else {
                            view.onResult(loginInfoBeanResponseModel.getSub_errors().get(0).getMessage(), "loginCode");

                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "loginCode");

                    }
                });
    }

    /**
     * Logs in with params through view. Success passes the LoginInfoBean, the type handleLoginInfo
     * consumes, under login. A first sub-error coded 0030 passes an empty string under
     * no_register. Other failures pass the first sub-error message under login, and network errors
     * pass the generic message. The hooks use an empty tag.
     */
    public void login(Map<String, String> params) {
        DriverApi.getInstance().login(params).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.<ResponseModel<LoginInfoBean>>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleLoginResult((ResponseModel) o);
                    }

                    public void handleLoginResult(ResponseModel<LoginInfoBean> loginInfoBeanResponseModel) {
                        if (loginInfoBeanResponseModel.getCode().equals("0000")) {//请求成功
                            view.onResult(loginInfoBeanResponseModel.getResponse(), "login");
                        } else if (loginInfoBeanResponseModel.getSub_errors().get(0).getCode().equals("0030")) {
                            view.onResult("", "no_register");
                        } else {
                            view.onResult(loginInfoBeanResponseModel.getSub_errors().get(0).getMessage(), "login");

                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "login");

                    }
                });
    }

    /**
     * Submits params through submitRequest and ignores the outcome. Success and error both report
     * an empty string under postLogInfo, so the view learns only that the call has finished. The
     * hooks are empty.
     */
    public void postLogInfo(Map<String, String> params) {
        DriverApi.getInstance().submitRequest(params).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.<ResponseModel>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((ResponseModel) o);
                    }

                    // The response body and its code are not inspected; any delivered response
                    // counts the same as an error.
                    public void handleResult(ResponseModel responseModel) {
                        ((SimpleResultCallback) view).onResult((Object) "", "postLogInfo");
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        ((SimpleResultCallback) view).onResult((Object) "", "postLogInfo");
                    }
                });
    }

    /**
     * Copies the login response into orderPrefs and then routes the driver. Nullable fields are
     * written only when present, so earlier values in orderPrefs remain when the server omits
     * them. Routing: neither driver nor car committed opens DriverRecruitActivity. A car not
     * committed opens TaxiInfoRegisterActivity for driver type "1" and NetCarInfoRegisterActivity
     * otherwise. With a car committed, both audit results equal to 2 report success through view,
     * and anything else opens AuditActivity. Every navigation finishes context.
     */
    public void handleLoginInfo(Activity context, LoginInfoBean loginInfoBean) {
        if (loginInfoBean.getDrvId() != null) {
            orderPrefs.setDrvId(loginInfoBean.getDrvId().toString());
        }
        // The cashier number is trimmed before it is stored, and so are the token and the driver
        // name below; the other ids are stored as returned.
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
            // successUse is true only when both audit results are 2. For example, driver 2 and car
            // 1 stores false, and the routing below then goes to AuditActivity.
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

        // Branch order matters. The both-zero case is tested first, so the next branch only sees
        // drivers who have committed driver data but no car.
        if (loginInfoBean.getDrvIsCommit() == 0 && loginInfoBean.getCarIsCommit() == 0) {//一辆车都没有注册
            context.startActivity(new Intent(context, DriverRecruitActivity.class));
            context.finish();
        } else if (loginInfoBean.getCarIsCommit() == 0) {//的士或预约一个都没注册
            // Reads back the driver type that was stored as text a few steps earlier. Only "1"
            // opens the taxi registration; any other value opens the ride-hailing car
            // registration.
            if (orderPrefs.getDrvType().equals("1")) {//的士
                context.startActivity(new Intent(context, TaxiInfoRegisterActivity.class));
            } else {//预约
                context.startActivity(new Intent(context, NetCarInfoRegisterActivity.class));
            }
            context.finish();

        } else {//至少注册一个，判断是否审核成功
            // With both audits at 2, the screen stays open and success is reported under the tag
            // success. This is the only branch that does not finish context.
            if (loginInfoBean.getDrvAuditRslt() == 2 && loginInfoBean.getCarAuditRslt() == 2) {
                orderPrefs.setSuccessUse(true);
                view.onResult((Object) "success", "success");
            } else {
                context.startActivity(new Intent(context, AuditActivity.class));
                context.finish();
            }

        }
    }

    /**
     * Loads the list used for car sign-in through getSignOutList. Success passes the SignOutBean
     * list under carSignIn. Failures are mapped by their first sub-error code:
     * ACCOUNT_ALREADY_LOGIN to carSignIn_0009, ACCOUNT_INVALID to carSignIn_ACCOUNT_INVALID,
     * USER_IS_FROZEN to carSignIn_USER_IS_FROZEN, and anything else to carSignIn. Each failure
     * carries the sub-error message. The hooks are empty.
     */
    public void carSignIn(Map<String, String> params) {
        DriverApi.getInstance().getSignOutList(params).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.<ResponseModel<List<SignOutBean>>>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleSignInResult((ResponseModel) o);
                    }

                    public void handleSignInResult(ResponseModel<List<SignOutBean>> listResponseModel) {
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
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);

                    }

                    public void handleError(Throwable e) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "carSignIn");

                    }
                });
    }

    /**
     * Builds a signed status message from orderPrefs and sends it over the shared NetworkService
     * rather than through DriverApi. The map holds the token, app key, version, user type 1 and
     * the driver, icu, car and phone values. The signature is computed over those entries and then
     * added, so it does not cover itself. The JSON text goes out with the fixed code 256 and the
     * stored icu.
     */
    public void uploadDriverStatus() {
        Map<String, String> entity = new HashMap<>();
        // The trip store is marked before the message is built, so it changes whether or not the
        // send below gets through.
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

        // Signing has to come after every other put; an entry added afterwards would be sent but
        // not covered by the signature.
        String sign = SignatureUtils.sign(entity, "YOUR_SIGN_KEY");
        entity.put("sign", sign);
        String entity2 = JsonSerializer.toJson(entity);
        // icu is passed both inside the JSON and as the second argument of sendText.
        driverService.sendText(256, orderPrefs.getIcu(), entity2);
    }

    /**
     * Calls getNotice for sign-out through view. Success passes an empty string under carSignOut.
     * A first sub-error ACCOUNT_ALREADY_LOGIN passes its message under carSignOut_0009, and other
     * failures pass the first message under carSignOut. Network errors give the generic message
     * under carSignOut, and the hooks are empty.
     */
    public void carSignOut(Map<String, String> params) {
        DriverApi.getInstance().getNotice(params).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {

                        handleSignOutResult((ResponseModel) o);
                    }

                    public void handleSignOutResult(ResponseModel<String> stringResponseModel) {
                        if (stringResponseModel.getCode().equals("0000")) {//请求成功
                            ((SimpleResultCallback) view).onResult((Object) "", "carSignOut");
                        } else if (stringResponseModel.getSub_errors().get(0).getCode().equals("ACCOUNT_ALREADY_LOGIN")) {
                            view.onResult(stringResponseModel.getSub_errors().get(0).getMessage(), "carSignOut_0009");
                        } else {
                            view.onResult(stringResponseModel.getSub_errors().get(0).getMessage(), "carSignOut");
                        }
                    }
                }, new rx.functions.Action1() {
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
     * Queues runnable on the single worker thread, where tasks run one after another. After
     * exitToLogin has called shutdownNow, execute throws RejectedExecutionException, so this must
     * not be called once the presenter has exited to login.
     */
    public void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }


    /**
     * Fills a new-order card and announces it by speech. It first reports startTimer through view,
     * stores the order's car nature and formats the order time. It then shows the straight-line
     * distance from (lat, lng) to the pickup point. Ordinary orders hide the line-price row and
     * are labelled and spoken as real-time or reserved. Line orders show the price row and are
     * labelled by order type. The comment row appears only when the comment is non-empty, and the
     * tip row only when the tip is non-zero.
     */
    public void showOrderInfo(final TextView distanceText, LinearLayout carBusnLayout, TextView carBusnText, final TextView commentText, LinearLayout comment, final TextView time, final TextView type,
                              final DriverOrderPresenter orderPresenter, double lat, double lng, final SynthesizerListener mListenner, final TextView start, final TextView end,
                              TextView addMoneyText, final IntentOneBean intentObj) {
        final String orderTimeFormated;
        view.onResult((Object) "", "startTimer");
        orderPrefs.setCarNat(intentObj.getCarNat());
        orderTimeFormated = DateUtils.formatChineseDate("" + intentObj.getOrderTime());
        intentObj.getIsAddFee();
        // AMapUtils.calculateLineDistance gives metres along a straight line between the two
        // points, not the length of a driving route.
        double distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng),
                new LatLng(intentObj.getOrderStartLat(), intentObj.getOrderStartLng()));
        // Under 1000 m the value is shown in metres, otherwise in kilometres. For example, 850 m
        // is formatted as 850 with 米, and 2500 m becomes 2500 / 1000 = 2.5 with 公里.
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
        // Only carBusn 0 and 2 are handled here. Any other value leaves the type text, the
        // line-price row and the speech untouched.
        if (intentObj.getCarBusn() == 0) {//不是专线车
            carBusnLayout.setVisibility(View.GONE);
            if (intentObj.getOrderPrescptType() == 0) {//实时订单
                type.setText("网约实时订单");
                // Only the real-time announcement appends the passenger comment to the spoken
                // route. The reserved and line announcements leave it out.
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
            // substring(5) drops the first five characters of the formatted order time before
            // speaking it, so the formatted string must be at least five characters long.
            AppContext.getSpeechSynthesizer().startSpeaking("专线出发时间" + orderTimeFormated.substring(5) + "从" + orderStartAddress + "出发到" + orderEndAddress, mListenner);
            carBusnText.setText(NumberFormatter.formatMoney(intentObj.getPreMoney()) + "元");
        }
        // Both null and the empty string hide the comment row; any other text, including
        // whitespace, is shown.
        if (comment2 == null || comment2.equals("")) {
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.VISIBLE);
            commentText.setText(comment2);
        }
        // A tip of exactly 0 hides the tip text; any other value is formatted with the 小费 label
        // and 元.
        if(intentObj.getFeeMoney()==0){
            addMoneyText.setVisibility(View.GONE);
        }else{
            addMoneyText.setVisibility(View.VISIBLE);
            addMoneyText.setText("小费:"+NumberFormatter.formatMoney(intentObj.getFeeMoney())+"元");
        }


    }



    /**
     * Grabs an order through getIndentStatus and reports to view. Success passes the
     * IndentStatusEntity under robOrder. A first sub-error DRIVER_GET_ORDERS passes its message
     * under robOrder_0009, and other failures pass the first message under robOrder. Network
     * errors pass the generic message under robOrder. The hooks carry the robOrder tag. The
     * two-argument overload sends the same request but reports through orderView.
     */
    public void robOrder(Map<String, String> params) {

        DriverApi.getInstance().getIndentStatus(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<IndentStatusEntity>>bindToLifecycle()).doOnSubscribe(
                new rx.functions.Action0() {
                    @Override
                    public void call() {

                        view.showError("robOrder");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

                view.showMessage("robOrder");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<IndentStatusEntity>>() {
            @Override
            public void call(ResponseModel<IndentStatusEntity> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    view.onResult(responseModel.getResponse(), "robOrder");
                } else {

                    // DRIVER_GET_ORDERS has its own tag, robOrder_0009, so it reaches the view
                    // under a different tag from the other failures.
                    if (responseModel.getSub_errors() != null && responseModel.getSub_errors().get(0).getCode().equals("DRIVER_GET_ORDERS")) {
                        view.onResult(responseModel.getSub_errors().get(0).getMessage(), "robOrder_0009");
                    } else {

                        view.onResult(responseModel.getSub_errors().get(0).getMessage(), "robOrder");
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "robOrder");
            }
        });
    }

    /**
     * Calls verifyCode with params. Success passes the response string under logout; a failure
     * passes the first sub-error message and a network error the generic message, both under
     * logout. The start and end hooks carry the logout tag.
     */
    public void logout(Map<String, String> params) {

        DriverApi.getInstance().verifyCode(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<String>>bindToLifecycle()).doOnSubscribe(
                new rx.functions.Action0() {
                    @Override
                    public void call() {

                        view.showError("logout");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

                view.showMessage("logout");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<String>>() {
            @Override
            public void call(ResponseModel<String> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    view.onResult((Object) responseModel.getResponse(), "logout");
                } else {

                    view.onResult(responseModel.getSub_errors().get(0).getMessage(), "logout");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "logout");
            }
        });

    }

    /**
     * Calls confirmCode with params and reports exactly as logout does, but every result and hook
     * uses the logoutOff tag.
     */
    public void logoutOff(Map<String, String> params) {

        DriverApi.getInstance().confirmCode(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<String>>bindToLifecycle()).doOnSubscribe(
                new rx.functions.Action0() {
                    @Override
                    public void call() {

                        view.showError("logoutOff");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

                view.showMessage("logoutOff");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<String>>() {
            @Override
            public void call(ResponseModel<String> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    view.onResult((Object) responseModel.getResponse(), "logoutOff");
                } else {

                    view.onResult(responseModel.getSub_errors().get(0).getMessage(), "logoutOff");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "logoutOff");
            }
        });
    }

    /**
     * Loads the order-receiving settings through receiveOrder and reports to view. Success passes
     * the OrderReceiveBean under getDefaultOrderReceiveSetInfo; failures pass the first sub-error
     * message and network errors the generic message under the same tag.
     */
    public void getDefaultOrderReceiveSetInfo(Map<String, String> params) {

        DriverApi.getInstance().receiveOrder(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<OrderReceiveBean>>bindToLifecycle()).doOnSubscribe(
                new rx.functions.Action0() {
                    @Override
                    public void call() {

                        view.showError("getDefaultOrderReceiveSetInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

                view.showMessage("getDefaultOrderReceiveSetInfo");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<OrderReceiveBean>>() {
            @Override
            public void call(ResponseModel<OrderReceiveBean> responseModel) {

                if (responseModel.getCode().equals("0000")) {
                    view.onResult(responseModel.getResponse(), "getDefaultOrderReceiveSetInfo");
                } else {

                    view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getDefaultOrderReceiveSetInfo");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "getDefaultOrderReceiveSetInfo");
            }
        });
    }


    /**
     * Saves order-receiving settings through getReceiveSettings. Success passes the returned
     * ReceiveSetBean, failures the first sub-error message and network errors the generic message,
     * all under saveOrderReceiveSetInfo.
     */
    public void saveOrderReceiveSetInfo(Map<String, String> params) {

        DriverApi.getInstance().getReceiveSettings(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<ReceiveSetBean>>bindToLifecycle()).doOnSubscribe(
                new rx.functions.Action0() {
                    @Override
                    public void call() {

                        view.showError("saveOrderReceiveSetInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

                view.showMessage("saveOrderReceiveSetInfo");

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<ReceiveSetBean>>() {
            @Override
            public void call(ResponseModel<ReceiveSetBean> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    view.onResult(responseModel.getResponse(), "saveOrderReceiveSetInfo");
                } else {

                    view.onResult(responseModel.getSub_errors().get(0).getMessage(), "saveOrderReceiveSetInfo");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "saveOrderReceiveSetInfo");
            }
        });

    }

    /**
     * Loads order info through getOrderInfo and reports to orderView. isLoading is passed
     * unchanged as the third argument of every result, so the receiver can match each result to
     * the kind of load that started it. The results are the OrderInfoBean, the first sub-error
     * message or the generic message, all under getRealTimeOrderInfo.
     */
    public void getRealTimeOrderInfo(Map<String, String> params, final boolean isLoading) {

        DriverApi.getInstance().getOrderInfo(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<OrderInfoBean>>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        orderView.showError("getRealTimeOrderInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                orderView.showMessage("getRealTimeOrderInfo");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<OrderInfoBean>>() {
            @Override
            public void call(ResponseModel<OrderInfoBean> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    // The same isLoading value the caller passed in comes back here, on the
                    // success, failure and error paths alike.
                    orderView.onResult(responseModel.getResponse(), "getRealTimeOrderInfo", isLoading);
                } else {

                    orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getRealTimeOrderInfo", isLoading);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                orderView.onResult(activity.getResources().getString(R.string.error_message), "getRealTimeOrderInfo", isLoading);
            }
        });
    }

    /**
     * Tears down the session. It deletes the image directory, resets app data and broadcasts the
     * close intent. It then stops the push and distance services, opens LoginActivity, stops the
     * worker thread and finishes the passed activity. The intents are built with the presenter's
     * own activity as context, while the calls go through the activity argument.
     */
    public void exitToLogin(Activity activity) {

        // Removes the cached image directory first, before the data reset and navigation below.
        QrCodeShareHelper.deleteRecursively(new File(ImagePaths.imageDir));
        AppContext.getInstance().resetData();

        activity.sendBroadcast(Utils.createCloseIntent());
        activity.stopService(new Intent(this.activity, PushService.class));
        activity.stopService(new Intent(this.activity, GetDistanceService.class));
        activity.startActivity(new Intent(this.activity, LoginActivity.class));
        // shutdownNow interrupts a running task and drops queued ones. Any later runInBackground
        // call on this presenter is rejected.
        executor.shutdownNow();
        activity.finish();

    }

    /**
     * Loads reserved-order detail through getOrderDetail and reports to orderView with isLoading
     * passed through. Success passes the OrderInfoBean, failures the first sub-error message and
     * network errors the generic message, all under getSubscribeOrderInfo.
     */
    public void getSubscribeOrderInfo(Map<String, String> params, final boolean isLoading) {


        DriverApi.getInstance().getOrderDetail(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<OrderInfoBean>>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        orderView.showError("getSubscribeOrderInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                orderView.showMessage("getSubscribeOrderInfo");

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<OrderInfoBean>>() {
            @Override
            public void call(ResponseModel<OrderInfoBean> responseModel) {


                if (responseModel.getCode().equals("0000")) {

                    orderView.onResult(responseModel.getResponse(), "getSubscribeOrderInfo", isLoading);

                } else {

                    orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getSubscribeOrderInfo", isLoading);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                orderView.onResult(activity.getResources().getString(R.string.error_message), "getSubscribeOrderInfo", isLoading);
            }
        });
    }

    /**
     * Sends a signed order command with optionType 4 over service. flag 0 takes the passenger,
     * order and trip ids, the order type and the business type from indentStatusEntity. Any other
     * flag takes them from responseBean, so only the chosen source must be non-null. Position,
     * waiting distance and waiting time are added as text. The signature is added last, and the
     * JSON goes out with code 1029 and the stored icu.
     */
    public void sendIndentOrderCommand(String waittime, String waitMile, int flag, IndentStatusEntity indentStatusEntity, OrderListsBean.ResponseBean responseBean, NetworkService service, double lat, double lon) {

        Map<String, String> params = new HashMap<>();

        // Each field picks its source separately with the same flag test, so all five ids and
        // types always come from the same object.
        params.put("passId", flag == 0 ? indentStatusEntity.getPassId() : responseBean.getPassId());
        params.put("orderId", flag == 0 ? indentStatusEntity.getOrderId() : responseBean.getOrderId());
        params.put("tripId", flag == 0 ? indentStatusEntity.getTripId() : responseBean.getTripId());
        params.put("orderType", flag == 0 ? indentStatusEntity.getOrderType() + "" : responseBean.getOrderType() + "");
        params.put("carBusn", flag == 0 ? indentStatusEntity.getCarBusn() + "" : responseBean.getCarBusn() + "");
        params.put("tripStartLng", lon + "");
        params.put("tripStartLag", lat + "");
        params.put("waitMile", waitMile + "");
        params.put("waittime", waittime + "");
        params.put("optionType", "4");
        params.put("appKey", "android");
        params.put("version", "1.0");
        params.put("tokenId", orderPrefs.getAccessToken());
        // Computed after all other entries, so the whole command is covered. Any field added after
        // this line would travel unsigned.
        params.put("sign", SignatureUtils.sign(params, "YOUR_SIGN_SECRET"));

        // The order commands use code 1029, unlike the 256 used by uploadDriverStatus.
        service.sendText(1029, orderPrefs.getIcu(), JsonSerializer.toJson(params));

    }

    /**
     * Builds the same command as sendIndentOrderCommand from a main-list order, with one
     * difference: it also carries drvId from orderPrefs. As there, the signature is added after
     * every other entry, and the JSON is sent with code 1029 and the stored icu.
     */
    public void sendMainOrderCommand(String waittime, String waitMile, MainDataBean.OrderListBean orderListBean, NetworkService service, double lat, double lon) {

        Map<String, String> params = new HashMap<>();

        params.put("passId", orderListBean.getPassId());
        params.put("orderId", orderListBean.getOrderId());
        params.put("tripId", orderListBean.getTripId());
        params.put("drvId", orderPrefs.getDrvId());
        params.put("orderType", orderListBean.getOrderType() + "");
        params.put("carBusn", orderListBean.getCarBusn() + "");
        params.put("tripStartLng", lon + "");
        params.put("tripStartLag", lat + "");
        params.put("waitMile", waitMile + "");
        params.put("waittime", waittime + "");
        params.put("optionType", "4");
        params.put("appKey", "android");
        params.put("version", "1.0");
        params.put("tokenId", orderPrefs.getAccessToken());
        // Signed last here too, so drvId, the position and the waiting values are all covered.
        params.put("sign", SignatureUtils.sign(params, "YOUR_SIGN_SECRET"));

        service.sendText(1029, orderPrefs.getIcu(), JsonSerializer.toJson(params));
    }

    /**
     * Checks whether withdrawal is allowed through submitWithdraw and reports to orderView, with
     * true as the third argument in every case. Success passes the response body under
     * whetherWithdraw. Network errors pass the generic message under the same tag.
     */
    public void whetherWithdraw(Map<String, String> map) {

        DriverApi.getInstance().submitWithdraw(map).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        orderView.showError("whetherWithdraw");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                orderView.showMessage("whetherWithdraw");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel>() {
            @Override
            public void call(ResponseModel response) {


                if (response.getCode().equals("0000")) {


                    orderView.onResult(response.getResponse(), "whetherWithdraw", true);


                } else {


                    // Every non-0000 answer gets this fixed text, which says the company settles
                    // business-to-business and personal withdrawal is not supported. The server's
                    // sub-error message is not used.
                    orderView.onResult("您所在公司为公对公结算，不支持个人提现！", "whetherWithdraw", true);

                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                orderView.onResult(activity.getResources().getString(R.string.error_message), "whetherWithdraw", true);
            }
        });


    }


    /**
     * Loads the balance detail through getBalanceDetail and reports to orderView with isLoading
     * passed through. Results are the BalanceObviousBean, the first sub-error message or the
     * generic message, all under getBalanceObviousInfo. loadSplashBalance reports the same bean
     * type under the same tag.
     */
    public void getBalanceObviousInfo(Map<String, String> params, final boolean isLoading) {


        DriverApi.getInstance().getBalanceDetail(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<BalanceObviousBean>>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        orderView.showError("getBalanceObviousInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                orderView.showMessage("getBalanceObviousInfo");

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<BalanceObviousBean>>() {
            @Override
            public void call(ResponseModel<BalanceObviousBean> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    orderView.onResult(responseModel.getResponse(), "getBalanceObviousInfo", isLoading);
                } else {

                    orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getBalanceObviousInfo", isLoading);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                orderView.onResult(activity.getResources().getString(R.string.error_message), "getBalanceObviousInfo", isLoading);
            }
        });
    }

    /**
     * Loads withdrawal detail through getWithdrawDetail and reports to orderView with isLoading
     * passed through. Results are the WithdrawCashDetailBean, the first sub-error message or the
     * generic message, under getWithdrawCashDetail.
     */
    public void getWithdrawCashDetail(Map<String, String> params, final boolean isLoading) {


        DriverApi.getInstance().getWithdrawDetail(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<WithdrawCashDetailBean>>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        orderView.showError("getWithdrawCashDetail");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                orderView.showMessage("getWithdrawCashDetail");

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<WithdrawCashDetailBean>>() {
            @Override
            public void call(ResponseModel<WithdrawCashDetailBean> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    orderView.onResult(responseModel.getResponse(), "getWithdrawCashDetail", isLoading);
                } else {

                    orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getWithdrawCashDetail", isLoading);
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                orderView.onResult(activity.getResources().getString(R.string.error_message), "getWithdrawCashDetail", isLoading);
            }
        });
    }

    /**
     * Loads operating data through getOperatingData and reports to view. Success uses the
     * getOperatingDataInfo tag, the same one that loadMainData uses for its operating-data result,
     * so the receiver handles both paths with one case.
     */
    public void getOperatingDataInfo(Map<String, String> params) {



        DriverApi.getInstance().getOperatingData(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<OperatingDataBean>>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        view.showError("getOperatingDataInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                view.showMessage("getOperatingDataInfo");

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<OperatingDataBean>>() {
            @Override
            public void call(ResponseModel<OperatingDataBean> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    view.onResult(responseModel.getResponse(), "getOperatingDataInfo");
                } else {

                    view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getOperatingDataInfo");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "getOperatingDataInfo");
            }
        });



    }

    /**
     * Loads the bank card list through getMyBankCards and reports to view. Success passes the
     * MyBankBean list, failures the first sub-error message and network errors the generic
     * message, all under getMyBankInfo.
     */
    public void getMyBankInfo(Map<String, String> params){



        DriverApi.getInstance().getMyBankCards(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<List<MyBankBean>>>bindToLifecycle()).doOnSubscribe(
                new Action0() {
                    @Override
                    public void call() {

                        view.showError("getMyBankInfo");

                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new Action0() {
            @Override
            public void call() {

                view.showMessage("getMyBankInfo");

            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<List<MyBankBean>>>() {
            @Override
            public void call(ResponseModel<List<MyBankBean>> responseModel) {


                if (responseModel.getCode().equals("0000")) {
                    view.onResult(responseModel.getResponse(), "getMyBankInfo");
                } else {

                    view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getMyBankInfo");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                view.onResult(activity.getResources().getString(R.string.error_message), "getMyBankInfo");
            }
        });

    }

    /**
     * 解绑银行卡
     */
    public void bindBankCard(Map<String, String> body) {
        // Calls updateDriverInfo, and failures show the unbind message "解绑失败". Success and failure
        // both use the tag "finishBindBankCard", which must match the tag of the showError and
        // showMessage calls.
        DriverApi.getInstance().updateDriverInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("finishBindBankCard");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("finishBindBankCard");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel>() {
                    @Override
                    public void call(ResponseModel responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel responseModel) {

                        // Success carries an empty string rather than the response body, so the
                        // view learns only that the update went through.
                        if (responseModel.getCode().equals("0000")) {

                            view.onResult((Object) "", "finishBindBankCard");
                        } else {
                                view.onResult("解绑失败", "finishBindBankCard");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "finishBindBankCard");
                    }
                });
    }

    /**
     * 提现
     */
    public void withdrawDeposit(Map<String, String> body) {
        // Submits the withdrawal through updateProfile and reports to view under withdrawDeposit.
        // Network errors pass the generic message under the same tag.
        DriverApi.getInstance().updateProfile(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("withdrawDeposit");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("withdrawDeposit");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel>() {
                    @Override
                    public void call(ResponseModel responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            // Success passes the response's msg field, not its body.
                            view.onResult((Object) responseModel.getMsg(), "withdrawDeposit");
                        } else {
                            // Every non-0000 answer gets this fixed already-applied-today text,
                            // whatever sub-error the server sent.
                            view.onResult("今天已申请提现过", "withdrawDeposit");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "withdrawDeposit");
                    }
                });
    }

    /***
     * 获取银行卡信息
     */
    public void getBank(Map<String, String> body) {
        // Loads bank info through getBankInfo and reports to view. Results are the BankBean, the
        // first sub-error message or the generic message, all under getBank.
        DriverApi.getInstance().getBankInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("getBank");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getBank");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<BankBean>>() {
                    @Override
                    public void call(ResponseModel<BankBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<BankBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult(responseModel.getResponse(), "getBank");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getBank");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getBank");
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    public void bindBank(Map<String, String> body) {
        // Binds a card through bindBankCard and reports to view. Success passes an empty string
        // under bindBank, and network errors pass the generic message.
        DriverApi.getInstance().bindBankCard(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("bindBank");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("bindBank");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel>() {
                    @Override
                    public void call(ResponseModel responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult((Object) "", "bindBank");
                        } else {
                            // Failures get a fixed card-binding-failed text instead of the
                            // server's sub-error message.
                            view.onResult("绑卡失败", "bindBank");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "bindBank");
                    }
                });
    }

    //有人取消订单语音
    public void announceOrderCancelled(String mobilePhone, SynthesizerListener listener){
        // Speaks the passenger-cancelled notice with the last four characters of mobilePhone,
        // taken at positions 7, 8, 9 and from 10 on and separated by spaces so each one is voiced
        // alone. For an 11-digit number d0…d10 that is d7 d8 d9 d10. Any non-null number must have
        // at least 11 characters.
        if(mobilePhone != null) {
            AppContext.getSpeechSynthesizer()
                    .startSpeaking("尾号" + mobilePhone.substring(7, 8) + " " + mobilePhone.substring(8, 9) + " " + mobilePhone.substring(9, 10) + " " + mobilePhone.substring(10) + "的乘客已取消订单", listener);
        }
        // The three-second countdown to finishActivity starts even when mobilePhone is null and
        // nothing is spoken.
        startCountdown(3);
    }
    //已发送账单语音
    public void announceOrderSent(int isSelect, String mobilePhone, SynthesizerListener listener, Context mContext,
                                  IndentStatusEntity indentStatusEntity, OrderListsBean.ResponseBean responseBean){
        // Speaks the bill-sent notice, splitting the phone's last four characters the same way as
        // announceOrderCancelled. Then it resets the flow start and go-to-passenger times to "0",
        // clears the trip store's started flag, and starts a three-second countdown to
        // finishActivity.
        if(mobilePhone != null) {
            AppContext.getSpeechSynthesizer()
                    .startSpeaking("已发送账单给尾号" + mobilePhone.substring(7, 8) + " " + mobilePhone.substring(8, 9) + " " + mobilePhone.substring(9, 10) + " " + mobilePhone.substring(10) + "的乘客", listener);
        }
        //初始化数据
        orderPrefs.setStartFlowTime("0");
        // These resets run whether or not a phone was given, so the stored flow state is cleared
        // each time the notice is announced.
        orderPrefs.setGoPassengerTime("0");
        stateStore.setStart(false);
        startCountdown(3);
    }

    public void startCountdown(int seconds){
        /***倒计时结束后通知关闭页面***/
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(seconds+1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long t) {
                // Counts down: tick t = 0, 1, 2, … becomes seconds - t. For seconds = 3, take(4)
                // yields 3, 2, 1, 0 at about 0, 1, 2 and 3 s, and completion follows the last
                // tick. The chain is not bound to the activity lifecycle.
                return seconds - t;
            }
        }).subscribeOn(Schedulers.computation()).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                // Sent once the countdown completes, about seconds seconds after the call. The
                // emitted values themselves are ignored by onNext.
                view.onResult((Object) "", "finishActivity");

            }

            @Override
            public void onError(Throwable e) {
                // An error is only printed, and finishActivity is not sent in that case.
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }
    //获取乘客信息
    public void bindPassengerInfo(OrderListsBean.ResponseBean responseBean, IndentStatusEntity indentStatusEntity,
                                  TextView phoneTextView, CircleImageView headImageView, TextView startTextView, TextView endTextView){
        //判断是否是代人下单
        if(indentStatusEntity != null) {
            // Fills the passenger row from indentStatusEntity when it is non-null, otherwise from
            // responseBean. For an order placed for someone else (isOther not 0), the other
            // person's phone is used. Either phone is shown as its last four characters, so it
            // needs at least four. The avatar loads with memory and disk caching off, so a changed
            // image at the same URL is fetched again. default_head is shown while loading and on
            // failure.
            if (indentStatusEntity.getIsOther() == 0) {
                if (indentStatusEntity.getLoginMobile() != null) {
                    token = indentStatusEntity.getLoginMobile();
                    // substring(length - 4, length) keeps the last four characters; for an
                    // 11-character number that is indices 7 to 10.
                    phoneTextView.setText(token.substring(token.length() - 4, token.length()));
                }
            } else {
                if (indentStatusEntity.getOtherPhone() != null) {
                    token = indentStatusEntity.getOtherPhone();
                    phoneTextView.setText(token.substring(token.length() - 4, token.length()));
                }
            }
            if (indentStatusEntity.getImgAvator() != null) {
                // skipMemoryCache and DiskCacheStrategy.NONE make each call download the avatar
                // again instead of reusing a cached copy.
                Glide.with(activity)
                        .load(indentStatusEntity.getImgAvator())
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.default_head)
                                .error(R.drawable.default_head)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(headImageView);

            } else {
                // With no avatar URL, an empty model is loaded with the same options, so the view
                // gets the default_head placeholder and error image.
                Glide.with(activity)
                        .load("")
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.default_head)
                                .error(R.drawable.default_head)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(headImageView);

            }
            startTextView.setText(indentStatusEntity.getOrderStartAddress());
            endTextView.setText(indentStatusEntity.getOrderEndAddress());

        }else if(responseBean != null){
            // Same choice of phone as in the entity branch, read from the list bean; the
            // placeholder and error images are the same too.
            if (responseBean.getIsOther() == 0){
                if (responseBean.getLoginMobile() != null) {
                    token =responseBean.getLoginMobile();
                    phoneTextView.setText(token.substring(token.length() - 4, token.length()));
                }
            }else {
                if (responseBean.getOtherPhone() != null){
                    token = responseBean.getOtherPhone();
                    phoneTextView.setText(token.substring(token.length()-4,token.length()));
                }
            }

            if (responseBean.getImgAvator() != null) {
                Glide.with(activity)
                        .load(responseBean.getImgAvator())
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.default_head)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.drawable.default_head))
                        .into(headImageView);

            } else {
                Glide.with(activity)
                        .load("")
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.default_head)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.drawable.default_head))
                        .into(headImageView);
            }
            startTextView.setText(responseBean.getOrderStartAddress());
            endTextView.setText(responseBean.getOrderEndAddress());
        }
        // Sent even when both sources are null. In that case token holds whatever an earlier bind
        // call left, possibly null.
        view.onResult((Object) token, "OrderFlowActivity");
    }
    //获取订单信息
    public void bindOrderInfo(OrderListsBean.ResponseBean responseBean,
                              TextView line_name, TextView startEndTime, TextView lineCity,TextView endCity,
                              TextView pricePassengerNumber,  int pass){
        // Reads the phone into token in the same way as bindPassengerInfo, without showing it. It
        // writes the start address into startEndTime, the end address into lineCity and the city
        // name into endCity. The end city name with the passenger count goes into
        // pricePassengerNumber.
        if (responseBean != null){
            if (responseBean.getIsOther() == 0){
                if (responseBean.getLoginMobile() != null){
                    token = responseBean.getLoginMobile();
                    Log.i("123", token);
                }
            }else{
                if (responseBean.getOtherPhone()!= null){
                    token = responseBean.getOtherPhone();
                    Log.i("12345", token);
                }
            }
            startEndTime.setText(responseBean.getOrderStartAddress());
            lineCity.setText(responseBean.getOrderEndAddress());
            endCity.setText(responseBean.getCityName());
            // For example, pass = 3 writes the end city name followed by (3人).
            pricePassengerNumber.setText(responseBean.getOrderEndCityName()+"(" + pass + "人)");
        }
        // Reported even when responseBean is null, with the token left by an earlier call.
        view.onResult((Object) token, "OrderFlowActivity");
    }
    //获取更多订单数据信息
    public void bindOrderListItem(MainDataBean.OrderListBean orderListBean, TextView lineNameTextView, TextView priceTextView,
                                  TextView payStatusTextView, TextView passengerNumberTextView, TextView otherForTextView,
                                  TextView startTextView, TextView endTextView, int position){
        // Fills one main-list row: the line name when present, price with a ¥ prefix, both
        // addresses, and the passenger count followed by 人. Like the other bind methods, it stores
        // the passenger phone in token and reports it under OrderFlowActivity.
        if (orderListBean != null) {
            if (orderListBean.getIsOther() == 0) {
                if (orderListBean.getLoginMobile() != null) {
                    token =  orderListBean.getLoginMobile();
                }
            } else {
                if (orderListBean.getOtherPhone() != null) {
                    token = orderListBean.getOtherPhone();
                }
            }
            if (orderListBean.getLineName() != null) {
                lineNameTextView.setText(orderListBean.getLineName());
            }
            // The pay-status label is visible only when payStatus is 0 and hidden for every other
            // value.
            if (orderListBean.getPayStatus() == 0) {
                payStatusTextView.setVisibility(View.VISIBLE);
            } else {
                payStatusTextView.setVisibility(View.GONE);
            }
            // For example, a preMoney of 25 is passed to NumberFormatter.formatMoney and shown
            // behind the ¥ sign; the exact digits depend on that formatter.
            priceTextView.setText("¥" + NumberFormatter.formatMoney(orderListBean.getPreMoney()));
            startTextView.setText(orderListBean.getOrderStartAddress());
            endTextView.setText(orderListBean.getOrderEndAddress());
            passengerNumberTextView.setText(orderListBean.getCountPass() + "人");
        }
        // Reported even for a null orderListBean, with the token left by an earlier call.
        view.onResult((Object) token, "OrderFlowActivity");

    }

    /**
     * 结束订单
     */
    public void finishOrder(Map<String, String> body) {
        // Finishes the order through finishOrder and reports to view. Success passes an empty
        // string under finishOrder. Network errors pass the generic message under finishOrder.
        DriverApi.getInstance().finishOrder(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("finishOrder");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("finishOrder");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<FinishOrderBean>>() {
                    @Override
                    public void call(ResponseModel<FinishOrderBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<FinishOrderBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult((Object) "", "finishOrder");
                        } else {
                            // A first sub-error TRIP_IS_OVER reports its message under
                            // finishOrder_0009, apart from other failures, which use finishOrder.
                            if (responseModel.getSub_errors().get(0).getCode().equals("TRIP_IS_OVER")){
                                view.onResult(responseModel.getSub_errors().get(0).getMessage(), "finishOrder_0009");
                            }else {
                                view.onResult(responseModel.getSub_errors().get(0).getMessage(), "finishOrder");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "finishOrder");
                    }
                });
    }

    /***
     * 获取日期选择框
     */
    public void showDatePicker(TextView time) {
        // Opens a year-month-day wheel limited to 1900-01-01 through 2111-01-11 and preselected to
        // today's date from DateUtils. While the wheels move, the title shows the pending date
        // built from the wheel that moved and the others' current values. Confirming writes
        // year-month-day joined by hyphens into time. Touching outside cancels without writing
        // anything.
        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
        // Passing false keeps the other wheels where they are when one wheel scrolls, so the title
        // keeps the other parts of the pending date.
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text uses the picker's own strings for year, month and day, joined by
                // hyphens.
                time.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Only the wheel that moved supplies its new value; the month and day come from
                // the picker's current selection.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /***
     *  获取车牌号省份弹框
     */
    public void showCarNumberPicker(final Activity activity, final Button provinceBtn) {
        // Two-level province and city picker with offset 3. The first level starts at index 11 and
        // the second at index 0. On pick, the two selected items are joined and written into
        // provinceBtn.
        final CarNumberPicker picker = new CarNumberPicker(activity);
        picker.setOffset(3);
        picker.setSelectedIndex(11, 0);
        picker.setOnPickListener(new LinkagePicker.OnPickListener<CarNumberProvince, CarNumberCity, Void>() {
            @Override
            public void onPicked(CarNumberProvince province, CarNumberCity city, Void ignore) {
                // Locale.PRC fixes the formatting locale, so the result does not depend on the
                // device language.
                String carNumber = String.format(Locale.PRC, "%s%s", picker.getSelectedFirstItem(), picker.getSelectedSecondItem());
                // Any name= text in the joined item strings is removed, so only the item values
                // reach the button.
                provinceBtn.setText(carNumber.replace("name=", ""));
            }
        });
        picker.show();
    }

    public void showSinglePicker(final Activity activity, final TextView textView,String[] data) {
        // Single wheel over data, starting at the first item with cycling off. A pick writes the
        // chosen item into textView.
        final SinglePicker<String> picker = new SinglePicker<>(activity,data);
        // Outside touches do not close this picker, so it closes only through its own buttons.
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
               textView.setText(item);
            }
        });
        picker.show();
    }

    public void requestQrCodeWithFlag(Map<String, String> body){
        // Same getPayInfo request as requestQrCode, but it reports to orderView with true as the
        // third argument. Both use the getQRCodeUrl tag, so the caller picks the variant that
        // matches its view type. Results are the PayBean, the first sub-error message or the
        // generic message.
        DriverApi.getInstance().getPayInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getQRCodeUrl");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getQRCodeUrl");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<PayBean>>() {
                    @Override
                    public void call(ResponseModel<PayBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<PayBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                        orderView.onResult(responseModel.getResponse(), "getQRCodeUrl", true);
                        } else {

                            orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getQRCodeUrl",true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {

                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getQRCodeUrl",true);
                    }
                });
    }

    public void requestQrCode(Map<String, String> body){
        // view variant of requestQrCodeWithFlag. Success passes the PayBean under getQRCodeUrl, a
        // failure the first sub-error message, and a network error the generic message.
        DriverApi.getInstance().getPayInfo(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("getQRCodeUrl");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getQRCodeUrl");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<PayBean>>() {
                    @Override
                    public void call(ResponseModel<PayBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<PayBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult(responseModel.getResponse(), "getQRCodeUrl");
                        } else {

                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getQRCodeUrl");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {

                        view.onResult(activity.getResources().getString(R.string.error_message), "getQRCodeUrl");
                    }
                });
    }




    /**
     * 按订单业务类型打开对应的订单流程页面
     *
     * @param parcelable  当前订单，业务类型由 getCarBusn() 决定
     * @param parcelable2 跨城和专线订单时传入的订单列表
     */

    public void startOrderFlow(Context context, MainDataBean.OrderListBean parcelable, List<MainDataBean.OrderListBean> parcelable2) {

        //添加到集合当中
        final List<MainDataBean.OrderListBean> OrderBeans = new ArrayList<>();

        // Opens the flow screen chosen by getCarBusn. For 0, only the tapped order is sent, to
        // OrderFlowActivity for driver type "0" or TaxiOrderFlowActivity for "1". For 1, all of
        // parcelable2 goes to IntercityOrderFlowActivity. For 2, parcelable2 goes to
        // SpecialLineOrderFlowActivity together with the tapped order and a from_activity marker.
        // Lists travel as Gson JSON under OrderBean, so receivers must parse that text. Other
        // values start nothing, and parcelable2 must be non-null for 1 and 2.
        if (parcelable.getCarBusn() == 0) {
            OrderBeans.clear();
            OrderBeans.add(parcelable);
            Intent intent = new Intent();
            // Driver type comes from orderPrefs, filled at login by handleLoginInfo, not from the
            // order itself.
            if (orderPrefs.getDrvType().equals("0")) {
                intent.setClass(activity, OrderFlowActivity.class);
            } else if (orderPrefs.getDrvType().equals("1")) {
                intent.setClass(activity, TaxiOrderFlowActivity.class);
            }
            intent.putExtra("type", "order_list");
            intent.putExtra("OrderBean", gson.toJson(OrderBeans));
            activity.startActivity(intent);
        } else if (parcelable.getCarBusn() == 1) {//跨城流程处理
            OrderBeans.clear();
            // Intercity and line flows get the whole list passed in, not only the tapped order.
            OrderBeans.addAll(parcelable2);
            Intent intent = new Intent();
            intent.setClass(activity, IntercityOrderFlowActivity.class);
            intent.putExtra("type", "order_list");
            intent.putExtra("OrderBean", gson.toJson(OrderBeans));
            activity.startActivity(intent);
        } else if (parcelable.getCarBusn() == 2) {//专线流程处理

            OrderBeans.clear();
            OrderBeans.addAll(parcelable2);
            Intent intent = new Intent();
            intent.setClass(activity, SpecialLineOrderFlowActivity.class);
            intent.putExtra("type", "order_list");
            intent.putExtra("OrderBean", gson.toJson(OrderBeans));
            intent.putExtra("from_activity", "MainActivity");
            // The tapped order is sent on its own as orderListCallBean as well as inside the full
            // list.
            intent.putExtra("orderListCallBean", gson.toJson(parcelable));
            activity.startActivity(intent);
        }
    }

    /**
     * 异地登录对话框
     */

    public void showOtherDeviceLoginDialog(SynthesizerListener listener) {

        // Speaks the signed-in-elsewhere notice and shows a dialog with one re-login button, which
        // reports showExitDialog through view. setCancelable(false) is applied to the shown
        // dialog, so back presses cannot close it and the button is the only way out.
        AppContext.getSpeechSynthesizer().startSpeaking("您的账号已在其他设备登录，请重新登录", listener);
        // The dialog is built on the presenter's activity, and nothing keeps a reference to it.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您的账号已在其他设备登录，想要继续接单请重新登录。")
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        view.onResult((Object) "", "showExitDialog");
                    }
                })
                .show().setCancelable(false);
    }

    /**
     * 收款对话框
     */

    public void showPaymentReceivedDialog(SynthesizerListener listener, SQianBean bean) {

        // Takes characters 7 to 10 of the passenger's login mobile, so the number must have at
        // least 11 characters; for an 11-digit number these are the last four. The dialog shows
        // them with the total money, formatted by NumberFormatter.formatValue.
        final String loginMobile = bean.getLoginMobile();
        final String o1 = loginMobile.substring(7, 8);
        final String o2 = loginMobile.substring(8, 9);
        final String o3 = loginMobile.substring(9, 10);
        final String o4 = loginMobile.substring(10, 11);
        final double money = bean.getTotalMoney();

        // Stored in alertDialog so that the button handler can dismiss it; a later call replaces
        // the field.
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle("收款提示")
                .setMessage("收到来自尾号" + o1 + o2 + o3 + o4 + "乘客支付的车费" + NumberFormatter.formatValue(money) + "元")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button reports splash_money before dismissing; the countdown started
                        // below runs on regardless.
                        view.onResult((Object) "", "splash_money");
                        alertDialog.dismiss();
                    }
                })
                .show();
        // startCountdown(5) emits six ticks, 5 down to 0, so finishActivity arrives about 5 s
        // after the dialog appears, whether or not the button was tapped.
        startCountdown(5);
    }

    /**
     * -----------------------------------网络请求获取，通过数据回调方式----------------------------------------------
     */

    /**
     * 获取可用的 取消类型列表： 通过网络请求获取，并在订单view层内进行后续处理
     */
    public void loadCancelOrderTypes(Map<String, String> data) {

        // Loads cancel reasons as a string list through getAvailableItems and reports to view.
        // Success passes the list under getCancleOrderTypeInfo, and showCancelOrderDialog accepts
        // that same kind of list. Failures pass the first sub-error message and network errors the
        // generic message under that tag.
        DriverApi.getInstance().getAvailableItems(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<List<String>>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("getCancleOrderTypeInfo");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getCancleOrderTypeInfo");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<List<String>>>() {
                    @Override
                    public void call(ResponseModel<List<String>> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult(model.getResponse(), "getCancleOrderTypeInfo");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "getCancleOrderTypeInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getCancleOrderTypeInfo");
                    }
                });
    }

    /**
     * 获取可用的 取消类型列表： 通过回调方式，发送到orderView 层，在orderView层内处理
     */
    public void loadCancelOrderTypesToOrderView(Map<String, String> data) {

        // orderView variant of loadCancelOrderTypes. It sends the same request and reports every
        // result with true as the third argument, under getCancleOrderTypeInfo.
        DriverApi.getInstance().getAvailableItems(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<List<String>>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getCancleOrderTypeInfo");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getCancleOrderTypeInfo");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<List<String>>>() {
                    @Override
                    public void call(ResponseModel<List<String>> model) {

                        if (model.getCode().equals("0000")) {
                            orderView.onResult(model.getResponse(), "getCancleOrderTypeInfo", true);
                        } else {
                            orderView.onResult(model.getSub_errors().get(0).getMessage(), "getCancleOrderTypeInfo", true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getCancleOrderTypeInfo", true);
                    }
                });
    }

    /**
     * 加载车辆信息
     */
    public void loadCarInfo(Map<String, String> data) {


        // Loads the account's car info through getCarInfo and reports to view. Results are the
        // AccountCarInfoBean, the first sub-error message or the generic message, all under
        // getCarInfo.
        DriverApi.getInstance().getCarInfo(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<AccountCarInfoBean>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("getCarInfo");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getCarInfo");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<AccountCarInfoBean>>() {
                    @Override
                    public void call(ResponseModel<AccountCarInfoBean> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult(model.getResponse(), "getCarInfo");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "getCarInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getCarInfo");
                    }
                });
    }

    /**
     * 加载司机账号的信息
     */

    public void loadDriverInfo(Map<String, String> data) {

        // Loads the account's driver info through getDriverInfo and reports to view. Results are
        // the AccountDriverInfoBean, the first sub-error message or the generic message, all under
        // getDriverInfo.
        DriverApi.getInstance().getDriverInfo(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<AccountDriverInfoBean>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("getDriverInfo");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getDriverInfo");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<AccountDriverInfoBean>>() {
                    @Override
                    public void call(ResponseModel<AccountDriverInfoBean> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult(model.getResponse(), "getDriverInfo");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "getDriverInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getDriverInfo");
                    }
                });
    }

    /**
     * 取消订单
     */
    public void cancelOrder(Map<String, String> data) {

        // Cancels an order through cancelOrder and reports to view under cancleOrder. Success
        // passes an empty string, and network errors pass the generic message.
        DriverApi.getInstance().cancelOrder(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("cancleOrder");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("cancleOrder");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<String>>() {
                    @Override
                    public void call(ResponseModel<String> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult((Object) "", "cancleOrder");
                        } else {

                            String subErrorsCode = model.getSub_errors().get(0).getCode();
                            // Every failure, CANCE_UPPER_LIMIT included, reports the first
                            // sub-error message under cancleOrder.
                            if (subErrorsCode.equals("CANCE_UPPER_LIMIT")) {
                                view.onResult(model.getSub_errors().get(0).getMessage(), "cancleOrder");
                            } else {
                                view.onResult(model.getSub_errors().get(0).getMessage(), "cancleOrder");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "cancleOrder");
                    }
                });
    }

    /**
     * 获取协议地址
     */
    public void loadProtocolUrl(Map<String, String> data) {

        // Loads agreement links through getProtocols. On success the whole HashMap from String to
        // ProtocolBean is passed to view under getProtocolUrl. Failures pass the first sub-error
        // message and network errors the generic message.
        DriverApi.getInstance().getProtocols(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<HashMap<String, ProtocolBean>>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("getProtocolUrl");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getProtocolUrl");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<HashMap<String, ProtocolBean>>>() {
                    @Override
                    public void call(ResponseModel<HashMap<String, ProtocolBean>> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult(model.getResponse(), "getProtocolUrl");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "getProtocolUrl");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getProtocolUrl");
                    }
                });
    }

    /**
     * 注册请求验证码接口
     */
    public void loadRegisterCode(Map<String, String> data) {

        // Same fetchMessageText endpoint as loginByCode, but without the 0030 cases. Success
        // passes the response string under getRegisterCode, and any failure passes the first
        // sub-error message. The start and end hooks carry an empty tag.
        DriverApi.getInstance().fetchMessageText(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<String>>() {
                    @Override
                    public void call(ResponseModel<String> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult((Object) model.getResponse(), "getRegisterCode");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "getRegisterCode");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getRegisterCode");
                    }
                });
    }

    /**
     * 注册请求接口
     */
    public void register(Map<String, String> data) {


        // Registers through register and reports to view. Results are the RegisterBean, the first
        // sub-error message or the generic message, all under register. The hooks carry an empty
        // tag.
        DriverApi.getInstance().register(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<RegisterBean>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<RegisterBean>>() {
                    @Override
                    public void call(ResponseModel<RegisterBean> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult(model.getResponse(), "register");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "register");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "register");
                    }
                });
    }


    /**
     * 保存网约车司机信息
     */
    public void saveNetCarDriverInfo(Map<String, String> data) {


        // Saves ride-hailing driver data through sendSmsCode. Success passes an empty string under
        // saveNetCarDriverInfo, failures the first sub-error message and network errors the
        // generic message, with hooks tagged the same way.
        DriverApi.getInstance().sendSmsCode(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("saveNetCarDriverInfo");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("saveNetCarDriverInfo");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<String>>() {
                    @Override
                    public void call(ResponseModel<String> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult((Object) "", "saveNetCarDriverInfo");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "saveNetCarDriverInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "saveNetCarDriverInfo");
                    }
                });
    }

    /**
     * 保存网约车车辆信息
     */
    public void saveNetCarInfo(Map<String, String> data) {

        // Saves ride-hailing car data through verifyAccount. Success passes an empty string under
        // saveNetCarInfo, failures the first sub-error message and network errors the generic
        // message.
        DriverApi.getInstance().verifyAccount(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("saveNetCarInfo");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("saveNetCarInfo");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<String>>() {
                    @Override
                    public void call(ResponseModel<String> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult((Object) "", "saveNetCarInfo");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "saveNetCarInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "saveNetCarInfo");
                    }
                });
    }

    /**
     * 保存出租车司机信息
     */
    public void saveTaxiDriverInfo(Map<String, String> data) {

        // Saves taxi driver data through sendSmsCode, the same endpoint as saveNetCarDriverInfo.
        // Results use the saveTaxiDriverInfo tag, while the hooks carry an empty tag.
        DriverApi.getInstance().sendSmsCode(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseModel<String>>() {
                    @Override
                    public void call(ResponseModel<String> model) {

                        if (model.getCode().equals("0000")) {
                            view.onResult((Object) "", "saveTaxiDriverInfo");
                        } else {
                            view.onResult(model.getSub_errors().get(0).getMessage(), "saveTaxiDriverInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "saveTaxiDriverInfo");
                    }
                });
    }

    public void saveTaxiInfo(Map<String, String> maps) {
        // Saves taxi car data through resetPassword. It writes the hooks as lambdas and uses
        // untyped handlers that cast the result to ResponseModel of String. Success passes an
        // empty string under saveTaxiInfo, failures the first sub-error message and network errors
        // the generic message. The hooks carry an empty tag.
        DriverApi.getInstance()
                .resetPassword(maps)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(() -> view.showError(""))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.showMessage(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The cast matches what resetPassword emits; a different emitted type
                        // would throw here and end in the error action.
                        handleResponse((ResponseModel<String>) o);
                    }

                    public void handleResponse(final ResponseModel<String> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult((Object) "", "saveTaxiInfo");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "saveTaxiInfo");

                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(final Object throwable) {

                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable error) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "saveTaxiInfo");

                    }

                });
    }


    /**
     * Accordion for four sections, picked by sectionName: xszxxLin, cldjzLin, wycyyzLin or bxdLin
     * select the first to fourth layout. Tapping a section that is open closes all four. Tapping a
     * closed one opens only that one and closes the rest. The open section's icon becomes
     * downarrow and every other icon up_icon. For example, with the second open, cldjzLin closes
     * everything, while xszxxLin opens the first and closes the second. An unknown name changes
     * nothing.
     */
    public void toggleFourSections(String sectionName, LinearLayout firstLin, LinearLayout secondLin, LinearLayout thirdLin, LinearLayout fourthLin, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
        // The checks are separate ifs rather than else-ifs. Each compares against a different
        // name, so at most one of them runs.
        if (sectionName.equals("xszxxLin")) {
            if (firstLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.VISIBLE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.downarrow);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("cldjzLin")) {
            if (secondLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.VISIBLE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.downarrow);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("wycyyzLin")) {
            if (thirdLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.VISIBLE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.downarrow);
                iv4.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("bxdLin")) {
            if (fourthLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                fourthLin.setVisibility(View.VISIBLE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
                iv4.setImageResource(R.drawable.downarrow);
            }
        }
    }

    /**
     * Three-section version of toggleFourSections, keyed by sfzxxLin, jszxxLin and wyczxxLin for
     * the first to third layout. It follows the same rules: an open section closes all of them, a
     * closed one opens alone with downarrow while the others show up_icon, and an unknown name
     * does nothing.
     */
    public void toggleThreeSections(String sectionName, LinearLayout firstLin, LinearLayout secondLin, LinearLayout thirdLin, ImageView iv1, ImageView iv2, ImageView iv3) {
        if (sectionName.equals("sfzxxLin")) {
            if (firstLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.VISIBLE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.downarrow);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("jszxxLin")) {
            if (secondLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.VISIBLE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.downarrow);
                iv3.setImageResource(R.drawable.up_icon);
            }
        }
        if (sectionName.equals("wyczxxLin")) {
            if (thirdLin.getVisibility() == View.VISIBLE) {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.GONE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.up_icon);
            } else {
                firstLin.setVisibility(View.GONE);
                secondLin.setVisibility(View.GONE);
                thirdLin.setVisibility(View.VISIBLE);
                iv1.setImageResource(R.drawable.up_icon);
                iv2.setImageResource(R.drawable.up_icon);
                iv3.setImageResource(R.drawable.downarrow);
            }
        }
    }

    /**
     * @param cameraOrAlbum：相机或者相册
     * @param onlycameraOrAlbum：只能单独操作相机或相册 true,相册只能相机false
     * @param requestCode：请求码
     * @param isCompress：是否压缩
     * @param withWindow：是否带窗口
     */
    public void openPictureSelector(Activity context, boolean cameraOrAlbum, boolean onlycameraOrAlbum, int requestCode, boolean isCompress, boolean withWindow) {
        // Configures a PictureSelector request for context in one chain. The chain passes fixed
        // settings plus isCompress, withWindow and cameraOrAlbum to separate calls.
        // onlycameraOrAlbum goes to two calls, and the final call receives requestCode.
        PictureSelector.create(context)
                .a(com.luck.picture.lib.config.a_2.b())
                .a(R.style.picture_QQ_style)
                .c(4)
                .b(1)
                .m(false)
                .l(true)
                .a(".png")
                .j(true)
                .a(0.5f)
                .b("/CustomPath")
                .a(isCompress)
                .h(withWindow)
                .a(1, 1)
                .b(true)
                .e(cameraOrAlbum)
                .f(onlycameraOrAlbum)
                .g(onlycameraOrAlbum)
                .k(true)
                .e(90)
                .d(100)
                .i(true)
                .d(true)
                .c(true)
                .f(requestCode);
    }



    /**
     * Checks, in order: the phone is not empty, the second field is not empty, the phone passes
     * PhoneUtils.isPhoneNumber, and the agreement box is ticked. The first failing check shows its
     * toast and returns false, so at most one message appears. For example, an empty phone with an
     * unticked box only reports the phone. Emptiness is tested on the raw text, so a single space
     * passes that step and is then judged by the format check.
     */
    public boolean validateLoginForm(EditText phone_et, EditText email_et, CheckBox agree_check) {
        // 判断输入手机号码
        if (phone_et.getText().toString().equals("")) {
           showToast(activity, "请输入手机号！");
           return false;
        }
        // 判断输入验证码
        if (email_et.getText().toString().equals("")) {
            showToast(activity, "请输入验证码！");
            return false;
        }
        // 判断是否为手机号
        if (!PhoneUtils.isPhoneNumber(phone_et.getText().toString())) {
            showToast(activity, "手机号码格式不正确！");
           return false;
        }
        // 判断是否同意协议
        if (!agree_check.isChecked()) {
            showToast(activity, "请选择用户协议！");
          return false;
        }
        // Reached only when all four checks pass; no toast is shown on success.
        return true;
    }



    /**
     * Phone-only version of validateLoginForm: an empty phone and then a bad format each toast and
     * return false, and true means both checks passed.
     */
    public boolean validatePhone(EditText editText) {
        // 判断输入手机号码
        if (editText.getText().toString().equals("")) {
            showToast(activity, "请输入手机号！");
            return false;
        }

        // 判断是否为手机号
        if (!PhoneUtils.isPhoneNumber(editText.getText().toString())) {
            showToast(activity, "手机号码格式不正确！");
            return false;
        }
        return true;
    }

    /**
     * Checks the name, the ID number and its format, the certificate number, and then three photo
     * URLs in the order certificate photo, ID front and ID back. The first failure toasts and
     * returns false. The URL arguments must be non-null, because equals is called on them.
     */
    public boolean validateIdentityForm(EditText name, EditText idcode, EditText zgzcode, String zmz, String zmf, String zgzUrl) {
        // 判断姓名
        if (name.getText().toString().equals("")) {
            showToast(activity,"请填写姓名");
            return false;
        }
        // 判断身份证号码
        if (idcode.getText().toString().equals("")) {
          showToast(activity,"请填写身份证号");
            return false;
        }
        // Only the format check trims the ID. For example, a single space passes the empty check
        // above and then fails IdCardValidator with the format prompt.
        if(!IdCardValidator.isValid(idcode.getText().toString().trim())){
          showToast(activity,"身份证号码格式不对");
            return false;
        }
        // 判断资格从业证号码
        if (zgzcode.getText().toString().equals("")) {
          showToast(activity, "请输入从业资格证号");
            return false;
        }
        // 判断资格证照片
        if (zgzUrl.equals("")) {
           showToast(activity,"请上传从业资格证照片");
            return false;
        }
        // 判断身份证正面照片
        if (zmz.equals("")) {
           showToast(activity,"请上传身份证正面照片");
            return false;
        }
        // 判断身份证反面照片
        if (zmf.equals("")) {
          showToast(activity,"请上传身份证反面照片");
            return false;
        }


        return true;
    }

    /**
     * Checks name, area, time, ID number and format, orderNO, drivernumber, then zgzUrl, zmz, zmf
     * and jszUrl. Each has its own toast, and checking stops at the first failure. The photo
     * strings get these prompts: zgzUrl the ID front, zmz the ID back, zmf the driving licence,
     * jszUrl the ride-hailing certificate.
     */
    public boolean validateDriverForm(XEditText name, TextView area, TextView time, XEditText idcode, XEditText drivernumber, XEditText orderNO, String zgzUrl, String zmz, String zmf, String jszUrl) {
        // 判断姓名
        if (name.getText().toString().equals("")) {
            showToast(activity,"请填写姓名");
            return false;
        }
        if (area.getText().toString().equals("")) {
            showToast(activity, "请填写地址信息");
            return false;
        }
        if (time.getText().toString().equals("")) {
            showToast(activity, "请选择首次领取驾照日期");
            return false;
        }
        // 判断身份证号码
        if (idcode.getText().toString().equals("")) {
            showToast(activity,"请填写身份证号");
            return false;
        }
        // Unlike validateIdentityForm, the ID goes to IdCardValidator untrimmed, so surrounding
        // spaces are part of what it checks.
        if(!IdCardValidator.isValid(idcode.getText().toString())){
            showToast(activity,"身份证号码格式不对");
            return false;
        }
        if (orderNO.getText().toString().equals("")) {
            showToast(activity, "请填写网约车驾驶员证号");
            return false;
        }
        if (drivernumber.getText().toString().equals("")) {
            showToast(activity, "请填写驾驶证号");
            return false;
        }
        // From here on the photo strings are checked; none of them may be null.
        if (zgzUrl.equals("")) {
            showToast(activity,"请上传身份证正面照");
            return false;
        }
        // 判断身份证反面照
        if (zmz.equals("")) {
            showToast(activity,"请上传身份证反面照");
            return false;
        }
        // 判断驾驶证照片
        if (zmf.equals("")) {
            showToast(activity,"请上传驾驶证照片");
            return false;
        }
        if (jszUrl.equals("")) {
            showToast(activity, "请上传网约车证照片");
            return false;
        }
        return true;
    }

    /**
     * Checks the operating-licence number, brand, model, plate number and licence number, then the
     * two photo strings: zgzUrl with the driving-licence photo prompt and zmz with the taxi
     * operation-certificate prompt. It stops at the first empty value with that value's toast.
     */
    public boolean validateCompanyForm(EditText number, TextView branding, EditText model, EditText platenumber, EditText drivernumber, String zgzUrl, String zmz) {
        // 判断出租车营运证号

        if (number.getText().toString().equals("")) {
            showToast(activity,"请填写出租车营运证号");
            return false;
        }
        if (branding.getText().toString().equals("")) {
            showToast(activity, "请选择车辆品牌");
            return false;
        }
        // 判断车型
        if (model.getText().toString().equals("")) {
            showToast(activity, "请填写车型");
            return false;
        }
        if(platenumber.getText().toString().equals("")){
            showToast(activity, "请填写车牌号");
            return false;
        }
        if(drivernumber.getText().toString().equals("")){
            showToast(activity, "请填写行驶证号");
            return false;
        }
        if (zgzUrl.equals("")) {
            showToast(activity, "请上传行驶证照");
            return false;
        }
        if (zmz.equals("")) {
            showToast(activity, "请上传出租车营运证照");
            return false;
        }

        return true;
    }

    /**
     * Checks 13 text fields and 4 photo strings in a fixed order and stops at the first empty one
     * with its prompt. Prompts: area gets the brand prompt, nameplate the model, time the colour,
     * time2 the first-registration date, ordernumber the frame number and drivernumber the engine
     * number. The photos map as zgzUrl insurance, zmz driving licence, zmf vehicle registration
     * and jszUrl operation certificate.
     */
    public boolean validateVehicleForm(EditText name, TextView area, EditText nameplate, TextView time, EditText vnumber, TextView time2, EditText ordernumber, EditText drivernumber, EditText number,
                                       EditText operationNumber, TextView registerTime, EditText insurancecode, TextView endTimebx, String zgzUrl, String zmz, String zmf, String jszUrl) {
        // 判断姓名
        if (name.getText().toString().equals("")) {
            showToast(activity,"请填写姓名");
            return false;
        }
        // 判断品牌
        if (area.getText().toString().equals("")) {
            showToast(activity,"请填车辆品牌");
            return false;
        }
        // 判断车型
        if (nameplate.getText().toString().equals("")) {
            showToast(activity,"请填写车型");
            return false;
        }
        // 判断车辆颜色
        if (time.getText().toString().equals("")) {
            // The field named time is checked with the vehicle-colour prompt, so an empty colour
            // choice stops here.
            showToast(activity,"请选择车辆颜色");
            return false;
        }
        // 判断车牌
        if (vnumber.getText().toString().equals("")) {
            showToast(activity, "请填写车牌号");
            return false;
        }
        // 判断初次上牌日期
        if (time2.getText().toString().equals("")) {
           showToast(activity, "请选择初次上牌日期");
            return false;
        }
        // 判断车架号
        if (ordernumber.getText().toString().equals("")) {
           showToast(activity, "请填写车架号");
            return false;
        }
        // 判断发动机号
        if (drivernumber.getText().toString().equals("")) {
           showToast(activity, "请填写发动机号");
            return false;
        }
        // 判断行驶证号
        if (number.getText().toString().equals("")) {
            showToast(activity, "请填写行驶证号");
            return false;
        }
        // 判断网约车运营证号
        if (operationNumber.getText().toString().equals("")) {
            showToast(activity, "请填写网约车运营证号");
            return false;
        }
        // 判断注册日期
        if (registerTime.getText().toString().equals("")) {
            showToast(activity, "请选择网约车注册日期");
            return false;
        }
        // 判断保险单号
        if (insurancecode.getText().toString().equals("")) {
            showToast(activity, "请填写保险单号");
            return false;
        }
        // 判断车辆保险截止日期
        if (endTimebx.getText().toString().equals("")) {
            showToast(activity, "请选择车辆保险截止日期");
            return false;
        }
        // 判断保险单照片
        if (zgzUrl.equals("")) {
            showToast(activity,"请上传保险单照");
            return false;
        }
        // 判断行驶证照片
        if (zmz.equals("")) {
            showToast(activity,"请上传行驶证照");
            return false;
        }
        // 判断车辆登记证照片
        if (zmf.equals("")) {
            showToast(activity,"请上传车辆登记证照");
            return false;
        }
        // 判断网约车运营证照
        if (jszUrl.equals("")) {
            showToast(activity,"请上传网约车运营证照");
            return false;
        }

        return true;
    }

    public void uploadImage(String tag, Map<String, String> maps,Map<String, RequestBody> map) {
        // Uploads multipart parts in map with the text fields in maps, passing tag through to
        // DriverApi.uploadImage. Success passes the ImageBean under postImage, failures the first
        // sub-error message and network errors the generic message. The hooks carry postImage too.
        DriverApi.getInstance()
                .uploadImage(tag,maps,map)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(() -> view.showError("postImage"))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> view.showMessage("postImage"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<ImageBean>) o);
                    }

                    public void handleResponse(final ResponseModel<ImageBean> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                                view.onResult(responseModel.getResponse(), "postImage");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "postImage");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(final Object throwable) {
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable error) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "postImage");
                    }

                });
    }

    public void uploadImage(Map<String, String> params) {
        // Overload that sends only text params, through submitFeedback. It reports under
        // postImagePath, a different tag from the multipart overload: the response string on
        // success, otherwise the first sub-error message or the generic message.
        DriverApi.getInstance()
                .submitFeedback(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("postImagePath");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("postImagePath");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o2) {
                        handleResponse((ResponseModel<String>) o2);
                    }

                    public void handleResponse(ResponseModel<String> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult((Object) responseModel.getResponse(), "postImagePath");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "postImagePath");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "postImagePath");
                    }
                });
    }

    public void setupCarIndexList(Activity context, IndexLayout indexLayout, RecyclerView recyclerView, RecCarAdapter adapter, List<CarBean.CarInfo> carInfos) {
        // Wires an alphabet index to a car list. It adds a sticky header decoration whose
        // a(position) returns that car's initial, sets a linear layout manager and the adapter,
        // and fills the index bar with each distinct initial in first-seen order. Touching a
        // letter scrolls the first car with that initial to the top; a letter with no car does
        // nothing. Both callbacks read carInfos when they run, not a copy.
        indexLayout.getIndexBar().setIndexTextSize(25);
        // The anonymous decoration looks up carInfos by adapter position, so the list must hold
        // the same items in the same order as the adapter.
        qdx.stickyheaderdecoration.a_2 decoration = new qdx.stickyheaderdecoration.a_2() {
            @Override
            public String a(int position) {
                return carInfos.get(position).getInitial();
            }
        };
        decoration.b(70);
        decoration.c(25);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // For example, cars with initials A, A, B, C give the index list A, B, C.
        List<String> list = new ArrayList<>();
        for (CarBean.CarInfo carInfo : carInfos) {
            String initial = carInfo.getInitial();
            // Keeps only the first occurrence of each initial, in list order.
            if (!list.contains(initial))
                list.add(initial);
        }

        indexLayout.setIndexBarHeightRatio(0.9f);
        indexLayout.getIndexBar().setIndexsList(list);
        //indexbar触摸事件监听
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.a_2() {
            @Override
            public void a(String indexName) {
                // Linear search from the top, so the jump goes to the lowest position carrying the
                // letter; with A, A, B, C, touching B scrolls to position 2.
                for (int i = 0; i < carInfos.size(); i++) {
                    String initial = carInfos.get(i).getInitial();
                    if (indexName.equals(initial)) {
                        // Offset 0 puts the matched item at the very top, and break stops at the
                        // first match.
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    public void loadIntercityOrder(Map<String, String> params, final boolean isProgress) {
        // Loads intercity orders through getIntercityList and reports to orderView with isProgress
        // passed through. Success passes the IntercityBean list under getIntercityOrder. Network
        // errors pass the generic message under getIntercityOrder.
        DriverApi.getInstance()
                .getIntercityList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getIntercityOrder");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getIntercityOrder");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o2) {
                        handleResponse((ResponseModel<List<IntercityBean>>) o2);
                    }

                    public void handleResponse(ResponseModel<List<IntercityBean>> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            orderView.onResult(responseModel.getResponse(), "getIntercityOrder", isProgress);
                        } else {
                            // First sub-error INTERCITY_TYPE_NOT_SET maps to
                            // getIntercityOrder_no_set_cj and GET_DRV_ROUTE_FAIL to
                            // getIntercityOrder_no_set_cjlx; any other code uses
                            // getIntercityOrder. Each carries the sub-error message.
                            if (responseModel.getSub_errors().get(0).getCode().equals("INTERCITY_TYPE_NOT_SET")) {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getIntercityOrder_no_set_cj", isProgress);
                            } else if (responseModel.getSub_errors().get(0).getCode().equals("GET_DRV_ROUTE_FAIL")){
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(),"getIntercityOrder_no_set_cjlx", isProgress);
                            }else {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getIntercityOrder", isProgress);
                            }
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getIntercityOrder", isProgress);
                    }
                });
    }

    public void affirmPeerOrder(Map<String, String> params) {
        // Confirms an intercity order through getIntercityOrder and reports to orderView with
        // true. Success passes the IntercityOrderInfo under affirmOrderPeer. A first sub-error
        // DRIVER_GET_ORDERS passes its message under affirmOrderPeer_0009, and other failures
        // under affirmOrderPeer.
        DriverApi.getInstance()
                .getIntercityOrder(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        orderView.showError("affirmOrderPeer");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("affirmOrderPeer");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o2) {
                        handleResponse((ResponseModel<IntercityOrderInfo>) o2);
                    }

                    public void handleResponse(ResponseModel<IntercityOrderInfo> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            orderView.onResult(responseModel.getResponse(), "affirmOrderPeer", true);
                        } else {
                            if (responseModel.getSub_errors().get(0).getCode().equals("DRIVER_GET_ORDERS")) {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "affirmOrderPeer_0009", true);
                            } else {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "affirmOrderPeer", true);
                            }
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "affirmOrderPeer", true);
                    }
                });
    }

    public void getTripStatus(Map<String, String> params) {
        // Loads trip status for an order through getTripStatusList and reports to view. Results
        // are the IntercityOrderTripStatusBean list, the first sub-error message or the generic
        // message, all under getTripStatusByOrder.
        DriverApi.getInstance()
                .getTripStatusList(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getTripStatusByOrder");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getTripStatusByOrder");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<List<IntercityOrderTripStatusBean>>) o);
                    }

                    public void handleResponse(ResponseModel<List<IntercityOrderTripStatusBean>> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "getTripStatusByOrder");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getTripStatusByOrder");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getTripStatusByOrder");
                    }
                });
    }

    public void getRegisterStatus(Map<String, String> params) {
        // Loads registration status through getRegisterStatus and reports to view. Results are the
        // RegisterStatusBean, the first sub-error message or the generic message, all under
        // getRegisterStatus. The hooks carry an empty tag.
        DriverApi.getInstance()
                .getRegisterStatus(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<RegisterStatusBean>) o);
                    }

                    public void handleResponse(ResponseModel<RegisterStatusBean> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "getRegisterStatus");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getRegisterStatus");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getRegisterStatus");
                    }
                });
    }

    public void getXcxQrCodeImage(String token, final String url, Map<String, String> params, final Map<String, String> qrcodeParams) {
        // Two chained public requests. requestToken gets an AccessToken; then each ACCESS_TOKEN
        // occurrence in url is replaced with it, and the QR image is downloaded by POST with
        // qrcodeParams. The raw ResponseBody goes to view under getXcxQrCodeImage. A null body, or
        // an error in either step, reports the fixed QR-failure text under the same tag. Without
        // bindToLifecycle, results arrive even after the activity ends.
        ApiFactory.createPublicApi()
                .requestToken(token, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // No subscribeOn follows this hook, so the start hook runs on the thread
                        // that calls this method.
                        view.showError("getXcxQrCodeImage");
                    }
                })
                // the fetched access token is put into the url that requests the QR code image
                .flatMap(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return buildTokenRequest((AccessToken) o);
                    }

                    public rx.Observable<ResponseBody> buildTokenRequest(AccessToken tokenBean) {
                        // String.replace swaps every occurrence, so a url containing the marker
                        // twice gets the token in both places.
                        String kUrl = url.replace("ACCESS_TOKEN", tokenBean.getAccess_token());
                        return ApiFactory.createPublicApi().downloadByPost(kUrl, qrcodeParams);
                    }
                })
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        return passThrough((ResponseBody) o);
                    }

                    public ResponseBody passThrough(ResponseBody data) {
                        return data;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // This hook sits after observeOn, so it runs on the main thread: after the
                        // body has been delivered on success, or before the error handler on
                        // failure.
                        view.showMessage("getXcxQrCodeImage");
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleQrCode((ResponseBody) o);
                    }

                    public void handleQrCode(ResponseBody responseBody) {
                        if (responseBody != null) {
                            view.onResult(responseBody, "getXcxQrCodeImage");
                        } else {
                            // A null body gets the same text as a failed request, so the view
                            // cannot tell these cases apart.
                            view.onResult("获取二维码失败", "getXcxQrCodeImage");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult("获取二维码失败", "getXcxQrCodeImage");
                    }
                });
    }

    public void getXcxInfo(Map<String, String> params) {
        // Loads mini-program info through getMiniProgramInfo and reports to view. Results are the
        // XcxInfo, the first sub-error message or the generic message, all under getXcxInfo.
        DriverApi.getInstance()
                .getMiniProgramInfo(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getXcxInfo");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getXcxInfo");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<XcxInfo>) o);
                    }

                    public void handleResponse(ResponseModel<XcxInfo> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "getXcxInfo");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getXcxInfo");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getXcxInfo");
                    }
                });
    }

    public void checkDetection(Map<String, String> params) {
        // Sets online status through setOnlineStatus and reports to view. Success passes an empty
        // string under detection, failures the first sub-error message and network errors the
        // generic message. The same detection tag is used by loadMainData's hooks.
        DriverApi.getInstance()
                .setOnlineStatus(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("detection");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("detection");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel model) {
                        if (model.getCode().equals("0000")) {
                            view.onResult((Object) "", "detection");
                        } else {
                            ResponseModel.SubErrorsBean error = (ResponseModel.SubErrorsBean) model.getSub_errors().get(0);
                            view.onResult(error.getMessage(), "detection");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "detection");
                    }
                });
    }

    public void loadMainData(Map<String, String> data, Map<String, String> main, Map<String, String> version) {
        // Runs three requests in parallel (operating data, home data and app version), each on io,
        // and merges them. Each 0000 result with a body is routed by its type to
        // getOperatingDataInfo, getMainData or checkVersionInfo, in the order the requests finish.
        // Other codes and null bodies are dropped without a callback. The first error from any of
        // the three ends the merge, so results still pending are lost.
        rx.Observable A = DriverApi.getInstance()
                .getOperatingData(data)
                .subscribeOn(rx.schedulers.Schedulers.io());

        rx.Observable B = DriverApi.getInstance()
                .getHomeData(main)
                .subscribeOn(rx.schedulers.Schedulers.io());

        rx.Observable C = DriverApi.getInstance()
                .getAppVersion(version)
                .subscribeOn(rx.schedulers.Schedulers.io());

        // The start hook is called directly, on the calling thread, before subscribing; the merged
        // stream's completion or error sends the matching end hook.
        view.showError("detection");
        // merge subscribes to all three at once. Their individual subscribeOn(io) calls decide
        // where each request runs, so the outer subscribeOn has no further effect on them.
        rx.Observable.merge(A, B, C)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        view.showMessage("detection");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMessage("detection");
                        // Any error from any of the three requests reports the check-your-network
                        // text under splashMainData, a tag none of the success paths use.
                        view.onResult("请检查网络连接", "splashMainData");
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseModel model = (ResponseModel) o;
                        // Only 0000 counts; a failing response from one request is skipped
                        // silently while the others still report.
                        if (model.getCode().equals("0000")) {
                            if (model.getResponse() != null) {
                                if (model.getResponse() instanceof OperatingDataBean) {
                                    view.onResult(model.getResponse(), "getOperatingDataInfo");
                                } else if (model.getResponse() instanceof MainDataBean) {
                                    view.onResult(model.getResponse(), "getMainData");
                                } else if (model.getResponse() instanceof AppVersionInfoBean) {
                                    view.onResult(model.getResponse(), "checkVersionInfo");
                                }
                            }
                        }
                    }
                });
    }

    public void loadSplashMainData(Map<String, String> params) {
        // Loads home data through getHomeData and reports to view under getMainData. Network
        // errors report the generic message under the same tag.
        DriverApi.getInstance()
                .getHomeData(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getMainData");
                    }
                })
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showMessage("getMainData");
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<MainDataBean>) o);
                    }

                    public void handleResponse(ResponseModel<MainDataBean> responseModel) {
                        // Only a 0000 response produces a result. Other codes call no onResult, so
                        // the view gets only the end hook.
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "getMainData");
                        }
                    }
                }, new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getMainData");
                    }
                });
    }

    /**
     * Merges the balance and balance-detail requests, run in parallel on io, and reports to
     * orderView with true. Results are routed by type to getMyBalance or getBalanceObviousInfo.
     * The first error ends both requests and reports the check-your-network text under
     * splashBalanceData.
     */
    public void loadSplashBalance(Map<String, String> params, Map<String, String> balance) {
        rx.Observable A = DriverApi.getInstance()
                .getMyBalance(params)
                .subscribeOn(rx.schedulers.Schedulers.io());

        rx.Observable B = DriverApi.getInstance()
                .getBalanceDetail(balance)
                .subscribeOn(rx.schedulers.Schedulers.io());

        // Called directly before subscribing; completion or error sends the matching end hook.
        orderView.showError("splashBalanceData");
        rx.Observable.merge(A, B)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        orderView.showMessage("splashBalanceData");
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderView.showMessage("splashBalanceData");
                        orderView.onResult("请检查网络连接", "splashBalanceData", true);
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseModel model = (ResponseModel) o;
                        // The code is not checked, so any response whose body is one of those two
                        // types is delivered; other or null bodies are dropped.
                        if (model.getResponse() != null) {
                            if (model.getResponse() instanceof MyBalanceBean) {
                                orderView.onResult(model.getResponse(), "getMyBalance", true);
                            } else if (model.getResponse() instanceof BalanceObviousBean) {
                                orderView.onResult(model.getResponse(), "getBalanceObviousInfo", true);
                            }
                        }
                    }

                });
    }

    public void showCancelOrderDialog(Context context, List<String> list, final String from) {
        // Shows the cancel-reason list in a dialog stored in loadingDialog. The confirm button
        // needs a selection: with none, a toast appears and the dialog stays open. With one, the
        // dialog is dismissed and the reason is reported under cancle_order_, to view when from is
        // "view" and to orderView with true otherwise.
        loadingDialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.cancle_order_dialog_layout);
        RecyclerView recyclerView = (RecyclerView) loadingDialog.findViewById(R.id.recyclerview);
        Button button = (Button) loadingDialog.findViewById(R.id.order_cancel_button);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        final CancleOrderDialogAdapter adapter = new CancleOrderDialogAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter returns null when no reason is chosen; that null decides between the
                // toast and the report.
                String reason = adapter.getSelected();
                if (reason != null) {
                    loadingDialog.dismiss();
                    // Any from value other than "view" goes to orderView, so that field must be
                    // set in that case.
                    if (from.equals("view")) {
                        view.onResult((Object) reason, "cancle_order_");
                    } else {
                        orderView.onResult((Object) reason, "cancle_order_", true);
                    }
                } else {
                    showToast(activity, "请选择取消订单的原因");
                }
            }
        });
        loadingDialog.show();
    }

    /**
     * Shows the cancel-reason list from date in a new dialog stored in rejectOrderDialog. Each call
     * replaces the field, and both click listeners read the field rather than a local, so they act
     * on the dialog created most recently.
     */
    public void showRejectOrderDialog(final Context context, final List<String> date) {
        rejectOrderDialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.reject_order_dialog_layout);
        RecyclerView recycler_view = (RecyclerView) rejectOrderDialog.findViewById(R.id.recyclerview);
        Button btnclose = (Button) rejectOrderDialog.findViewById(R.id.order_cancel_button);
        LinearLayout ll_close = (LinearLayout) rejectOrderDialog.findViewById(R.id.ll_close);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new DividerItemDecoration(activity, 1));
        final CancleOrderDialogAdapter cancleOrderDialogAdapter = new CancleOrderDialogAdapter(activity);
        recycler_view.setAdapter(cancleOrderDialogAdapter);
        cancleOrderDialogAdapter.setData(date);
        // The close row only dismisses the dialog; it reports nothing to the view.
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rejectOrderDialog.dismiss();
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no reason chosen the dialog stays open with a toast; with one, it closes
                // and reports the reason to orderView under reject_order_ with true.
                String str = cancleOrderDialogAdapter.getSelected();
                if (str != null) {

                    rejectOrderDialog.dismiss();

                    orderView.onResult((Object) str, "reject_order_",true);
                } else {

                    showToast(activity, "请选择取消订单的原因");
                }

            }
        });
        rejectOrderDialog.show();

    }


    /**
     * 显示二维码
     */
    public void showPayQrDialog(Context context, String url, String payId) {
        // Shows url as a QR code in a non-cancelable dialog titled by payment type. Closing
        // reports splash_pay_type to orderView with true.
        loadingDialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.xyc_qr_code_image_layout1);
        final LayoutDialog dialog = loadingDialog;
        ImageView qr_code = (ImageView) loadingDialog.findViewById(R.id.qrcode_image);
        ImageView pay_iamge = (ImageView) loadingDialog.findViewById(R.id.pay_iamge);
        LinearLayout ll_close = (LinearLayout) loadingDialog.findViewById(R.id.ll_close);
        TextView title = (TextView) loadingDialog.findViewById(R.id.title);
        // The bitmap is 480 × 480 pixels, built directly from the url text.
        qr_code.setImageBitmap(QrCodeGenerator.createQrCode(url, 480, 480));
        // Exactly "0" selects the Alipay icon and title; every other payId, including unknown
        // ones, shows the WeChat ones.
        if (payId.equals("0")) {
            pay_iamge.setImageResource(R.mipmap.zfb_pay_icon);
            title.setText("支付宝");
        } else {
            pay_iamge.setImageResource(R.mipmap.weixin_pay_icon);
            title.setText("微信");
        }

        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog it was built with, even when a newer QR dialog has replaced
                // the shared loadingDialog field.
                dialog.dismiss();
                orderView.onResult((Object) "","splash_pay_type",true);
            }
        });
        loadingDialog.show();
        // Called after show and applied to the dialog shown, so back presses cannot close it; the
        // close row is the only way out.
        loadingDialog.setCancelable(false);
    }

    public void showQrCodeDialog(Context context, String url, String payId) {
        // Same QR dialog as showPayQrDialog, but closing reports nothing to any view.
        loadingDialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.xyc_qr_code_image_layout1);
        // Captured locally so the close handler dismisses this dialog, even after the
        // loadingDialog field has been replaced by another one.
        final LayoutDialog dialog = loadingDialog;
        ImageView qr_code = (ImageView) loadingDialog.findViewById(R.id.qrcode_image);
        ImageView pay_iamge = (ImageView) loadingDialog.findViewById(R.id.pay_iamge);
        LinearLayout ll_close = (LinearLayout) loadingDialog.findViewById(R.id.ll_close);
        TextView title = (TextView) loadingDialog.findViewById(R.id.title);
        qr_code.setImageBitmap(QrCodeGenerator.createQrCode(url, 480, 480));
        if (payId.equals("0")) {
            pay_iamge.setImageResource(R.mipmap.zfb_pay_icon);
            title.setText("支付宝");
        } else {
            pay_iamge.setImageResource(R.mipmap.weixin_pay_icon);
            title.setText("微信");
        }
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * 获取切换订单的状态
     */
    public void getSpecialLineOrder(Map<String, String> map, final boolean isShow) {
        // Loads the line-order state through getSpecialLineOrder and reports to orderView with
        // isShow passed through. Success passes the SpecialLineOrderBean under
        // getSpecialLineOrder. Network errors pass the generic message under the same tag.
        DriverApi.getInstance().getSpecialLineOrder(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getSpecialLineOrder");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getSpecialLineOrder");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<SpecialLineOrderBean> response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "getSpecialLineOrder", isShow);

                        } else if (response.getSub_errors().get(0).getCode().equals("LIST_IS_NULL")) {
                              //按时无单的
                            orderView.onResult(response.getSub_errors().get(0).getMessage(),"getSpecialLineOrder_0008", isShow);

                        } else if (response.getSub_errors().get(0).getCode().equals("DEDICATEDLINE_TYPE_NOT_SET")) {
                            // DEDICATEDLINE_TYPE_NOT_SET maps to getSpecialLineOrder_0009 and,
                            // just above, LIST_IS_NULL to getSpecialLineOrder_0008. Any other
                            // failure reports the generic error_message instead of the server's
                            // text.
                            orderView.onResult(response.getSub_errors().get(0).getMessage(),"getSpecialLineOrder_0009", isShow);

                        } else {
                            //返回来的状态不一样
                            orderView.onResult(activity.getResources().getString(R.string.error_message), "getSpecialLineOrder",isShow);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getSpecialLineOrder", isShow);
                    }
                });
    }

    public void affirmSpecialLineOrder(Map<String, String> map) {
        // Confirms a line order through getSpecialOrderInfo and reports to orderView with true.
        // Success passes the SpecialOrderInfo under affirmSpecialLineOrder. A first sub-error
        // DRIVER_GET_ORDERS passes its message under affirmSpecialLineOrder_0009, and other
        // failures under affirmSpecialLineOrder.
        DriverApi.getInstance().getSpecialOrderInfo(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("affirmSpecialLineOrder");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("affirmSpecialLineOrder");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<SpecialOrderInfo> response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "affirmSpecialLineOrder", true);
                        } else if (response.getSub_errors().get(0).getCode().equals("DRIVER_GET_ORDERS")) {
                            //当前有订单，切换不能成功
                            orderView.onResult(response.getSub_errors().get(0).getMessage(),"affirmSpecialLineOrder_0009", true);
                        } else {
                            orderView.onResult(response.getSub_errors().get(0).getMessage(), "affirmSpecialLineOrder", true);
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "affirmSpecialLineOrder", true);
                    }
                });
    }

    /**
     * 预约单司机拒绝接单
     */
    public void rejectSpecialLineOrder(Map<String, String> map) {
        // Sends the driver's rejection of a reserved line order through startSpecialTrip. It
        // reports to orderView with true: the response body, the first sub-error message or the
        // generic message, all under rejectSpecialLineOrder.
        DriverApi.getInstance().startSpecialTrip(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("rejectSpecialLineOrder");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("rejectSpecialLineOrder");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "rejectSpecialLineOrder", true);
                        } else {
                            List<ResponseModel.SubErrorsBean> error = response.getSub_errors();
                            ResponseModel.SubErrorsBean subErrorsBean = error.get(0);
                            orderView.onResult(subErrorsBean.getMessage(), "rejectSpecialLineOrder", true);
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {

                        orderView.onResult(activity.getResources().getString(R.string.error_message), "rejectSpecialLineOrder", true);
                    }
                });
    }

    /**
     * 预约单提交意见
     */
    public void putIdea(Map<String, String> map) {
        // Submits a reserved-order opinion through arriveAtSpecialPoint and reports to view.
        // Results are the response body, the first sub-error message or the generic message, all
        // under putIdea.
        DriverApi.getInstance().arriveAtSpecialPoint(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showError("putIdea");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("putIdea");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        if (response.getCode().equals("0000")) {
                            view.onResult(response.getResponse(), "putIdea");
                        } else {
                            List<ResponseModel.SubErrorsBean> error = response.getSub_errors();
                            ResponseModel.SubErrorsBean subErrorsBean = error.get(0);
                            view.onResult(subErrorsBean.getMessage(), "putIdea");
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "putIdea");
                    }
                });
    }


    /**
     * 获取消息信息
     */
    public void getMessageInfo(Map<String, String> map, final boolean isMyRefresh) {
        // Loads messages through getMessage and reports to orderView with isMyRefresh passed
        // through. Results are the response body, the first sub-error message or the generic
        // message, all under getMessageInfo.
        DriverApi.getInstance().getMessage(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getMessageInfo");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getMessageInfo");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "getMessageInfo", isMyRefresh);
                        } else {
                            List<ResponseModel.SubErrorsBean> error = response.getSub_errors();
                            ResponseModel.SubErrorsBean subErrorsBean = error.get(0);
                            orderView.onResult(subErrorsBean.getMessage(), "getMessageInfo", isMyRefresh);
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getMessageInfo", isMyRefresh);
                    }
                });
    }

    /**
     * 删除系统消息
     */
    public void deleteMessage(Map<String, String> map) {
        // Deletes a system message through markMessageRead and reports to orderView with true.
        // Results are the response body, the first sub-error message or the generic message, all
        // under deleteMessage.
        DriverApi.getInstance().markMessageRead(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("deleteMessage");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("deleteMessage");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "deleteMessage", true);
                        } else {
                            List<ResponseModel.SubErrorsBean> error = response.getSub_errors();
                            ResponseModel.SubErrorsBean subErrorsBean = error.get(0);
                            orderView.onResult(subErrorsBean.getMessage(), "deleteMessage", true);
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "deleteMessage", true);
                    }
                });
    }

    /**
     * 获取待招接单
     */
    public void getAcceptOrder(Map<String, String> map, final boolean isMYfresh) {
        // Loads orders through getSpecialLineList and reports to orderView with isMYfresh passed
        // through. Results are the SpecialLineOrderBean1 list, the first sub-error message or the
        // generic message, all under getAcceptOrder. loadSpecialDefaultInfo uses the same request
        // when its mode is not re_zx.
        DriverApi.getInstance().getSpecialLineList(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getAcceptOrder");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getAcceptOrder");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<List<SpecialLineOrderBean1>> response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "getAcceptOrder", isMYfresh);

                        } else {
                            //返回来的状态不一样
                            orderView.onResult(response.getSub_errors().get(0).getMessage(), "getAcceptOrder", isMYfresh);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getAcceptOrder", isMYfresh);
                    }
                });
    }

    /**
     * 获取待接单
     */
    public void getWaitOrder(Map<String, String> map, final boolean isMYfresh) {
        // Loads orders through getSpecialLineHistory and reports to orderView with isMYfresh
        // passed through. Results are the SpecialLineOrderBean1 list, the first sub-error message
        // or the generic message, all under getWaitOrder. loadSpecialDefaultInfo uses this request
        // in re_zx mode.
        DriverApi.getInstance().getSpecialLineHistory(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(this.activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getWaitOrder");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getWaitOrder");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<List<SpecialLineOrderBean1>> response) {
                        if (response.getCode().equals("0000")) {

                            orderView.onResult(response.getResponse(), "getWaitOrder", isMYfresh);

                        } else {
                            //返回来的状态不一样
                            orderView.onResult(response.getSub_errors().get(0).getMessage(), "getWaitOrder", isMYfresh);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getWaitOrder", isMYfresh);
                    }
                });
    }

    /**
     * 抢单
     */
    public void robOrder(Map<String, String> map, boolean b) {
        // orderView version of the single-argument robOrder. It sends the same getIndentStatus
        // request and uses the same tags, robOrder and robOrder_0009, with true as the third
        // argument. The boolean argument does not change the request.
        DriverApi.getInstance().getIndentStatus(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("robOrder");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("robOrder");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<IndentStatusEntity> response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "robOrder", true);
                        } else if (response.getSub_errors() != null && response.getSub_errors().get(0).getCode().equals("DRIVER_GET_ORDERS")) {
                            orderView.onResult(response.getSub_errors().get(0).getMessage(),"robOrder_0009", true);
                        } else {
                            orderView.onResult(response.getSub_errors().get(0).getMessage(), "robOrder", true);
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "robOrder", true);
                    }
                });
    }

    public void addFlow(Map<String, String> map, boolean b) {
        // Submits a line review through submitSpecialLineReview and reports to orderView with
        // true. Success passes the response body under addFlow, a failure the first sub-error
        // message, and a network error the generic message.
        DriverApi.getInstance().submitSpecialLineReview(map).subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("addFlow");
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("addFlow");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "addFlow", true);
                        } else {
                            List<ResponseModel.SubErrorsBean> error = response.getSub_errors();
                            ResponseModel.SubErrorsBean subErrorsBean = error.get(0);
                            if (response.getSub_errors() != null) {
                                orderView.onResult(subErrorsBean.getMessage(), "addFlow", true);
                            }
                        }

                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable error) {

                        orderView.onResult(activity.getResources().getString(R.string.error_message), "addFlow", true);
                    }
                });
    }

    /**
     * Cancels a line entry through cancelSpecialLine and reports to view. Success passes the
     * response body under deleteFlow, failures the first sub-error message and network errors the
     * generic message.
     */
    @SuppressWarnings("unchecked")
    public void deleteFlowOrder(Map<String, String> paramMap) {
        DriverApi.getInstance().cancelSpecialLine(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("deleteFlow");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("deleteFlow");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "deleteFlow");
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    if (reponseModel.getSub_errors() != null) {
                        view.onResult(errorsBean.getMessage(), "deleteFlow");
                    }
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "deleteFlow");
            }
        });
    }


    /**
     * Loads the dashboard through getDashboard and reports to view. Success passes the
     * MainDataBean under getAllSpecialFlowOrder, failures the first sub-error message and network
     * errors the generic message.
     */
    @SuppressWarnings("unchecked")
    public void getAllSpecialFlowOrder(Map<String, String> paramMap) {
        DriverApi.getInstance().getDashboard(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getAllSpecialFlowOrder");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("getAllSpecialFlowOrder");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<MainDataBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "getAllSpecialFlowOrder");
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    view.onResult(errorsBean.getMessage(), "getAllSpecialFlowOrder");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getAllSpecialFlowOrder");
            }
        });
    }



    /**
     * Loads an order list and the receive settings in parallel and merges them; results go to
     * orderView with true. In re_zx mode the history list goes to getWaitOrder, and a null body
     * reports its first sub-error under getWaitOrder. In any other mode the list goes to
     * getAcceptOrder and null bodies are dropped. The settings go to
     * getDefaultOrderReceiveSetInfo. An error reports under getAcceptOrder in both modes.
     */
    @SuppressWarnings("unchecked")
    public void loadSpecialDefaultInfo(Map<String, String> map1, Map<String, String> map2, final String mode) {
        //两个请求合并执行
        rx.Observable b1;
        // A null mode counts as not re_zx, so it loads the same list that getAcceptOrder loads.
        if (mode != null && mode.equals("re_zx")) {
            b1 = DriverApi.getInstance().getSpecialLineHistory(map1).subscribeOn(rx.schedulers.Schedulers.io());
        } else {
            b1 = DriverApi.getInstance().getSpecialLineList(map1).subscribeOn(rx.schedulers.Schedulers.io());
        }


        // Receive settings come from the same receiveOrder request used by
        // getDefaultOrderReceiveSetInfo.
        rx.Observable b2 = DriverApi.getInstance().receiveOrder(map2).subscribeOn(rx.schedulers.Schedulers.io());
        // Called directly before subscribing; completion or error sends the matching end hook.
        orderView.showError("getSpecialDefaultInfo");

        rx.Observable.merge(b1, b2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        orderView.showMessage("getSpecialDefaultInfo");
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderView.showMessage("getSpecialDefaultInfo");
                        // Errors end both requests and report the check-your-network text under
                        // getAcceptOrder, even in re_zx mode.
                        orderView.onResult("请检查网络连接", "getAcceptOrder", true);
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseModel responseModel = (ResponseModel) o;
                        if (responseModel.getResponse() != null) {
                            // Only the settings response is identified by its type; every other
                            // non-null body is taken to be the order list.
                            if (responseModel.getResponse() instanceof OrderReceiveBean) {
                                 /*成功获取接单设置信息*/
                                orderView.onResult(responseModel.getResponse(), "getDefaultOrderReceiveSetInfo", true);
                            } else {
                                if(mode!=null&&mode.equals("re_zx")) {
                                    orderView.onResult(responseModel.getResponse(), "getWaitOrder", true);
                                }else {
                                    orderView.onResult(responseModel.getResponse(), "getAcceptOrder", true);
                                }
                            }
                        } else {
                            // A null body from either request lands here, so in re_zx mode a
                            // settings failure is also reported under getWaitOrder.
                            if(mode!=null&&mode.equals("re_zx")) {
                                ResponseModel.SubErrorsBean subErrorsBean = (ResponseModel.SubErrorsBean) responseModel.getSub_errors().get(0);
                                orderView.onResult(subErrorsBean.getMessage(), "getWaitOrder", true);
                            }
                        }

                    }
                });
    }

    /**
     * Rejects an order through reportLocation and reports to view under rejectOrder. Success
     * passes the response body, and any failure passes a fixed reject-failed text instead of the
     * server's sub-error. Network errors pass the generic message.
     */
    @SuppressWarnings("unchecked")
    public void rejectOrder(Map<String, String> paramMap) {
        DriverApi.getInstance().reportLocation(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("rejectOrder");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("rejectOrder");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "rejectOrder");
                } else {
                    view.onResult("拒接订单失败", "rejectOrder");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "rejectOrder");
            }
        });
    }

    /**
     * Loads share info through getShareInfo and reports to view. Results are the ShareBean, the
     * first sub-error message or the generic message, all under getSharePersonCount.
     */
    @SuppressWarnings("unchecked")
    public void getSharePersonCount(Map<String, String> paramMap) {
        DriverApi.getInstance().getShareInfo(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getSharePersonCount");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("getSharePersonCount");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<ShareBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "getSharePersonCount");
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    view.onResult(errorsBean.getMessage(), "getSharePersonCount");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getSharePersonCount");
            }
        });
    }


    /**
     * Loads face-recognition config through getFaceConfig and reports to view under
     * getFaceRecognition. The start and end hooks are empty.
     */
    @SuppressWarnings("unchecked")
    public void getFaceRecognition(Map<String, String> paramMap) {
        DriverApi.getInstance().getFaceConfig(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<FaceConfigBean> reponseModel) {
                // A null model is tested before its code, so a null response takes the fallback
                // branch instead of throwing.
                if (reponseModel != null && reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "getFaceRecognition");
                } else {
                    // Failures and network errors both report the string "0" instead of a message,
                    // so the receiver sees the same value in either case.
                    view.onResult("0", "getFaceRecognition");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult("0", "getFaceRecognition");
            }
        });
    }

    /**
     * Requests a face-service token through getAccessToken. Unlike most methods, the response is
     * an AccessToken itself, not a ResponseModel. Results go to view under getFaceToken, and the
     * hooks are empty.
     */
    @SuppressWarnings("unchecked")
    public void getFaceToken(Map<String, String> paramMap) {
        DriverApi.getInstance().getAccessToken(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((AccessToken) o);
            }

            public void handleResponse(AccessToken response) {
                // Success is judged only by a non-null token: it passes the token string, a null
                // token passes an empty string, and a network error passes the generic message.
                if (response.getAccess_token() != null) {
                    view.onResult((Object) response.getAccess_token(), "getFaceToken");
                } else {
                    view.onResult("", "getFaceToken");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getFaceToken");
            }
        });
    }

    /**
     * Logs in by face with the request body given, through loginByFace, and reports to view under
     * faceLogin. The response is a FaceLoginBean, not a ResponseModel.
     */
    @SuppressWarnings("unchecked")
    public void faceLogin(okhttp3.RequestBody paramMap) {
        DriverApi.getInstance().loginByFace(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("faceLogin");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("faceLogin");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((FaceLoginBean) o);
            }

            public void handleResponse(FaceLoginBean response) {
                // error_code 0 means success and passes the whole bean. Any other code passes the
                // bean's error_msg text.
                if (response != null && response.getError_code() == 0) {
                    view.onResult(response, "faceLogin");
                } else {
                    view.onResult(response.getError_msg(), "faceLogin");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "faceLogin");
            }
        });
    }

    /**
     * Registers a face through registerFace and reports to view under faceRegister. error_code 0
     * passes the FaceRegisterBean; any other code passes a fixed
     * authentication-failed-please-retry text, and network errors the generic message.
     */
    @SuppressWarnings("unchecked")
    public void faceRegister(okhttp3.RequestBody paramMap) {
        DriverApi.getInstance().registerFace(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("faceRegister");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("faceRegister");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((FaceRegisterBean) o);
            }

            public void handleResponse(FaceRegisterBean response) {
                if (response != null && response.getError_code() == 0) {
                    view.onResult(response, "faceRegister");
                } else {
                    view.onResult("认证失败，请重试", "faceRegister");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "faceRegister");
            }
        });
    }

    /**
     * Loads the face image list through getFaceImageList and reports to view under
     * getFaceImageList. The response is a FaceImageListBean, and network errors report the generic
     * message.
     */
    @SuppressWarnings("unchecked")
    public void getFaceImageList(okhttp3.RequestBody paramMap) {
        DriverApi.getInstance().getFaceImageList(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getFaceImageList");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("getFaceImageList");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((FaceImageListBean) o);
            }

            public void handleResponse(FaceImageListBean response) {
                // A null response produces no result at all, only the end hook. A non-zero
                // error_code passes an empty string, and 0 passes the bean.
                if (response != null) {
                    if (response.getError_code() == 0) {
                        view.onResult(response, "getFaceImageList");
                    } else {
                        view.onResult("", "getFaceImageList");
                    }
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getFaceImageList");
            }
        });
    }



    /**
     * Uploads an image through uploadFile and reports to view under submitImage. Success passes
     * the ImageBean, any failure passes a fixed photo-upload-failed text, and network errors the
     * generic message.
     */
    @SuppressWarnings("unchecked")
    public void submitImage(Map<String, String> paramMap) {
        DriverApi.getInstance().uploadFile(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("submitImage");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("submitImage");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<ImageBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "submitImage");
                } else {
                    view.onResult("照片上传失败，请重试", "submitImage");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "submitImage");
            }
        });
    }

    /**
     * Submits a face image through getVerificationCode and reports to view under submitFaceImage.
     * Network errors report the generic message.
     */
    @SuppressWarnings("unchecked")
    public void submitFaceImage(Map<String, String> paramMap) {
        DriverApi.getInstance().getVerificationCode(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("submitFaceImage");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("submitFaceImage");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<String> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    // Success passes a fixed photo-uploaded text rather than the response body;
                    // every failure passes the upload-failed text.
                    view.onResult((Object) "照片上传成功", "submitFaceImage");
                } else {
                    view.onResult("照片上传失败，请重试", "submitFaceImage");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "submitFaceImage");
            }
        });
    }


    /**
     * Loads WeChat info through getWeChatInfo and reports to view. Results are the WeChatInfoBean,
     * the first sub-error message or the generic message, all under getWeChatInfo.
     */
    @SuppressWarnings("unchecked")
    public void getWeChatInfo(Map<String, String> paramMap) {
        DriverApi.getInstance().getWeChatInfo(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        view.showError("getWeChatInfo");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                view.showMessage("getWeChatInfo");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<WeChatInfoBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "getWeChatInfo");
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    view.onResult(errorsBean.getMessage(), "getWeChatInfo");
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getWeChatInfo");
            }
        });
    }

    /**
     * orderView version of getWeChatInfo. It sends the same request under the same getWeChatInfo
     * tag for hooks and results, with false as the third argument in every case.
     */
    @SuppressWarnings("unchecked")
    public void getWeChatInfoForFlow(Map<String, String> paramMap) {
        DriverApi.getInstance().getWeChatInfo(paramMap)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getWeChatInfo");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                orderView.showMessage("getWeChatInfo");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<WeChatInfoBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    // The third argument is fixed at false here, unlike the methods that pass a
                    // caller's flag through.
                    orderView.onResult(reponseModel.getResponse(), "getWeChatInfo", false);
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    orderView.onResult(errorsBean.getMessage(), "getWeChatInfo", false);
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                orderView.onResult(activity.getResources().getString(R.string.error_message), "getWeChatInfo", false);
            }
        });
    }

    /**
     * Loads invite records through getInviteRecords and reports to orderView with isRefresh passed
     * through. Results are the InviteRecordBean, the first sub-error message or the generic
     * message, all under getInviteRecord.
     */
    @SuppressWarnings("unchecked")
    public void getInviteRecord(Map<String, String> map, final boolean isRefresh) {
        DriverApi.getInstance().getInviteRecords(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(activity.bindToLifecycle())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getInviteRecord");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                orderView.showMessage("getInviteRecord");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<InviteRecordBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    orderView.onResult(reponseModel.getResponse(), "getInviteRecord", isRefresh);
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    orderView.onResult(errorsBean.getMessage(), "getInviteRecord", isRefresh);
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                orderView.onResult(activity.getResources().getString(R.string.error_message), "getInviteRecord", isRefresh);
            }
        });
    }
}
