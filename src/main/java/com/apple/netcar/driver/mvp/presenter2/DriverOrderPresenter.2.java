package com.apple.netcar.driver.mvp.presenter2;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.Toast;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.config.ImagePaths;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.MyBankBean;
import com.apple.netcar.driver.mvp.model.OperatingDataBean;
import com.apple.netcar.driver.mvp.model.OrderInfoBean;
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;
import com.apple.netcar.driver.mvp.model.ReceiveSetBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.WithdrawCashDetailBean;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.apple.netcar.driver.service.GetDistanceService;
import com.apple.netcar.driver.service.NetworkService;
import com.apple.netcar.driver.service.PushService;
import com.apple.netcar.driver.service.locationservice.Utils;
import com.apple.netcar.driver.ui.LoginActivity;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.JsonUtils;
import com.apple.netcar.driver.utils.QrCodeShareHelper;
import com.apple.netcar.driver.utils.SignatureUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import rx.functions.Action0;
import rx.functions.Action1;

// Presenter for the order, withdrawal and account calls; each result is reported
// back through the view callbacks.
public class DriverOrderPresenter {

    private AlertDialog alertDialog;
    private Button actionButton;
    private RxAppCompatActivity activity;
    private Toast toast;
    private LayoutDialog loadingDialog2;
    private int lastProgress = 0;
    private final AppPrefs orderPrefs;
    private LayoutDialog loadingDialog;
    private SimpleResultCallback view;
    private ResultCallback orderView;

    private ExecutorService executor;
    private String token;

    /**
     * Asks DriverApi.getIndentStatus and reports the outcome to view under the tag "robOrder". The
     * methods below that use view or orderView follow the same chain and differ only in the API
     * call, the result type and the tag.
     */
    public void robOrder(Map<String, String> params) {

        // The first subscribeOn(io) decides where the request runs, and later subscribeOn calls
        // cannot move it. The second subscribeOn(mainThread) only moves the doOnSubscribe callback
        // onto the UI thread. bindToLifecycle unsubscribes when the activity's lifecycle ends, and
        // after that neither showMessage nor onResult is called.
        DriverApi.getInstance().getIndentStatus(params).subscribeOn(rx.schedulers.Schedulers.io()).compose(activity.<ResponseModel<IndentStatusEntity>>bindToLifecycle()).doOnSubscribe(
                new rx.functions.Action0() {
                    @Override
                    public void call() {

                        // This runs once, on the main thread, when the subscription starts and
                        // before any result arrives. The tag lets the view tell which call has
                        // started.
                        view.showError("robOrder");
                    }
                }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {

                // doOnTerminate fires on completion or on error but not on unsubscribe, so a
                // request cut off by the lifecycle binding never reaches this line.
                view.showMessage("robOrder");
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseModel<IndentStatusEntity>>() {
            @Override
            public void call(ResponseModel<IndentStatusEntity> responseModel) {


                // Only "0000" counts as success, and in that case the response body is forwarded
                // as it is. The failure branches read the first sub-error, so a failed response
                // must carry at least one. Any exception thrown in this callback goes to the
                // Throwable handler below, and the view then gets the generic error_message text.
                if (responseModel.getCode().equals("0000")) {
                    view.onResult(responseModel.getResponse(), "robOrder");
                } else {

                    // Only a first sub-error with the code "DRIVER_GET_ORDERS" gets the separate
                    // tag "robOrder_0009". Every other failure is reported under "robOrder" with
                    // the server's message.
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

                // Transport failures and exceptions thrown in the result callback both land here.
                // They use the same tag as server-side failures, so the view can tell them apart
                // only by the message text.
                view.onResult(activity.getResources().getString(R.string.error_message), "robOrder");
            }
        });
    }

    /**
     * Sends the params to DriverApi.verifyCode and reports the String response under the tag
     * "logout".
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
                    view.onResult(responseModel.getResponse(), "logout");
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
     * Sends the params to DriverApi.confirmCode and reports the String response under the tag
     * "logoutOff".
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
                    view.onResult(responseModel.getResponse(), "logoutOff");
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
     * isLoading is not read here. It is passed back unchanged in every onResult so that orderView
     * can treat the result the way the caller asked.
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
     * The parameter activity hides the field of the same name. The Intents use the field as their
     * context, so the field must be set before this is called, while the calls are made on the
     * parameter.
     */
    public void exitToLogin(Activity activity) {

        // Deletes the cached image directory and resets the app data before anything else, so the
        // next login starts with no files or state from this one.
        QrCodeShareHelper.deleteRecursively(new File(ImagePaths.imageDir));
        AppContext.getInstance().resetData();

        // This broadcast is sent before the services are stopped.
        activity.sendBroadcast(Utils.getBroadcastIntent());
        activity.stopService(new Intent(this.activity, PushService.class));
        activity.stopService(new Intent(this.activity, GetDistanceService.class));
        // LoginActivity is started before finish, so the task is never left without an activity.
        activity.startActivity(new Intent(this.activity, LoginActivity.class));
        // shutdownNow interrupts running tasks and drops queued ones, and the executor accepts no
        // further work after this. It must not be null here.
        executor.shutdownNow();
        activity.finish();

    }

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
     * Builds the signed parameter map for an order and sends it over the service as command 1029.
     */
    public void sendIndentOrderCommand(String waittime, String waitMile, int flag, IndentStatusEntity indentStatusEntity, OrderListsBean.ResponseBean responseBean, NetworkService service, double lat, double lon) {

        Map<String, String> params = new HashMap<>();

        // flag 0 takes the order fields from indentStatusEntity and any other value takes them
        // from responseBean. Each ternary evaluates only the chosen side, so only that object has
        // to be non-null.
        params.put("passId", flag == 0 ? indentStatusEntity.getPassId() : responseBean.getPassId());
        params.put("orderId", flag == 0 ? indentStatusEntity.getOrderId() : responseBean.getOrderId());
        params.put("tripId", flag == 0 ? indentStatusEntity.getTripId() : responseBean.getTripId());
        params.put("orderType", flag == 0 ? indentStatusEntity.getOrderType() + "" : responseBean.getOrderType() + "");
        params.put("carBusn", flag == 0 ? indentStatusEntity.getCarBusn() + "" : responseBean.getCarBusn() + "");
        // Longitude goes under "tripStartLng" and latitude under "tripStartLag", even though the
        // method takes lat before lon. Double concatenation gives text such as 116.4 → "116.4".
        params.put("tripStartLng", lon + "");
        params.put("tripStartLag", lat + "");
        // String concatenation turns a null argument into the text "null", for example waitMile
        // null → "null", so the key is always present.
        params.put("waitMile", waitMile + "");
        params.put("waittime", waittime + "");
        params.put("optionType", "4");
        params.put("appKey", "android");
        params.put("version", "1.0");
        // The token is read from orderPrefs on each call, not from the token field.
        params.put("tokenId", orderPrefs.getToken());
        // The signature must be added last. It covers only the entries already in the map, so a
        // parameter put after this line would go out unsigned.
        params.put("sign", SignatureUtils.sign(params, "YOUR_SIGN_SECRET"));

        // The command key is read from orderPrefs on each send, and the payload is the whole map,
        // sign included, as JSON.
        service.sendCommand(1029, orderPrefs.getCommandKey(), JsonUtils.toJson(params));

    }

    /**
     * Same payload as sendIndentOrderCommand except for the added drvId, with the order fields
     * always taken from orderListBean.
     */
    public void sendMainOrderCommand(String waittime, String waitMile, MainDataBean.OrderListBean orderListBean, NetworkService service, double lat, double lon) {

        Map<String, String> params = new HashMap<>();

        params.put("passId", orderListBean.getPassId());
        params.put("orderId", orderListBean.getOrderId());
        params.put("tripId", orderListBean.getTripId());
        // drvId is added before signing, so it is covered by the signature.
        params.put("drvId", orderPrefs.getDriverId());
        params.put("orderType", orderListBean.getOrderType() + "");
        params.put("carBusn", orderListBean.getCarBusn() + "");
        params.put("tripStartLng", lon + "");
        params.put("tripStartLag", lat + "");
        params.put("waitMile", waitMile + "");
        params.put("waittime", waittime + "");
        params.put("optionType", "4");
        params.put("appKey", "android");
        params.put("version", "1.0");
        params.put("tokenId", orderPrefs.getToken());
        params.put("sign", SignatureUtils.sign(params, "YOUR_SIGN_SECRET"));

        service.sendCommand(1029, orderPrefs.getCommandKey(), JsonUtils.toJson(params));
    }

    /**
     * Uses the raw ResponseModel type, so the response is passed to the view without a typed bean.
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


                // On success the raw response is forwarded. isLoading is always true for this
                // call.
                if (response.getCode().equals("0000")) {


                    orderView.onResult(response.getResponse(), "whetherWithdraw", true);


                } else {


                    // Any code other than "0000" gets this fixed message. Unlike the other calls,
                    // sub-errors are never read here, so their content is ignored.
                    orderView.onResult("您所在公司为公对公结算，不支持个人提现！", "whetherWithdraw", true);

                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                // Transport errors still get the generic error_message text, not the fixed message
                // above.
                orderView.onResult(activity.getResources().getString(R.string.error_message), "whetherWithdraw", true);
            }
        });


    }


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
     * The bank card list is passed to the view exactly as the server returns it, with no
     * filtering.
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
}
