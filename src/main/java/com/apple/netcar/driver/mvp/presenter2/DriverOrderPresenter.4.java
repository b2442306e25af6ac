package com.apple.netcar.driver.mvp.presenter2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.AccountCarInfoBean;
import com.apple.netcar.driver.mvp.model.AccountDriverInfoBean;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.ProtocolBean;
import com.apple.netcar.driver.mvp.model.RegisterBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.SQianBean;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.apple.netcar.driver.ui.IntercityOrderFlowActivity;
import com.apple.netcar.driver.ui.OrderFlowActivity;
import com.apple.netcar.driver.ui.SpecialLineOrderFlowActivity;
import com.apple.netcar.driver.ui.TaxiOrderFlowActivity;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.google.gson.Gson;
import com.iflytek.cloud.SynthesizerListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单相关网络请求及对话框
 */

public class DriverOrderPresenter {


    private String text;
    /**
     * Serializes orders into the string extras passed to the flow screens.
     */
    private final Gson gson;
    // 接收请求结果的视图回调
    private SimpleResultCallback view;
    // 带附加标记的结果回调
    private ResultCallback orderView;
    /**
     * Every method needs this activity: it builds the dialogs, starts the flow screens, binds
     * request lifecycles and supplies string resources.
     */
    private RxAppCompatActivity activity;
    /**
     * Source of drvType, which picks the flow screen for ordinary orders.
     */
    private final AppPrefs orderPrefs;
    private AlertDialog alertDialog;
    private LayoutDialog loadingDialog2;




    /**
     * 按订单业务类型打开对应的订单流程页面
     *
     * @param parcelable  当前订单，业务类型由 getCarBusn() 决定
     * @param parcelable2 跨城和专线订单时传入的订单列表
     */

    public void startOrderFlow(Context context, MainDataBean.OrderListBean parcelable, List<MainDataBean.OrderListBean> parcelable2) {

        //添加到集合当中
        final List<MainDataBean.OrderListBean> OrderBeans = new ArrayList<>();

        // getCarBusn() picks the flow. 0 sends only this order; 1 and 2 send the whole parcelable2
        // list; any other value starts nothing. parcelable2 is read only for 1 and 2, and there it
        // must not be null, since addAll(null) throws NullPointerException.
        if (parcelable.getCarBusn() == 0) {
            OrderBeans.clear();
            OrderBeans.add(parcelable);
            Intent intent = new Intent();
            // getDrvType() must not return null, because equals is called on its result. Only "0"
            // and "1" set a target class.
            if (orderPrefs.getDrvType().equals("0")) {
                intent.setClass(activity, OrderFlowActivity.class);
            } else if (orderPrefs.getDrvType().equals("1")) {
                intent.setClass(activity, TaxiOrderFlowActivity.class);
            }
            intent.putExtra("type", "order_list");
            // In every branch the OrderBean extra is a Gson JSON array string, even when it holds
            // a single order, and it is sent with type "order_list".
            intent.putExtra("OrderBean", gson.toJson(OrderBeans));
            activity.startActivity(intent);
        } else if (parcelable.getCarBusn() == 1) {//跨城流程处理
            OrderBeans.clear();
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
            // The special-line flow also gets an origin marker and the tapped order as its own
            // JSON, in addition to the list.
            intent.putExtra("from_activity", "MainActivity");
            intent.putExtra("orderListCallBean", gson.toJson(parcelable));
            activity.startActivity(intent);
        }
    }

    /**
     * 异地登录对话框
     */

    public void showOtherDeviceLoginDialog(SynthesizerListener listener) {

        // The spoken prompt starts before the dialog appears. The listener is handed to the speech
        // synthesizer for this utterance.
        AppContext.getSpeechSynthesizer().startSpeaking("您的账号已在其他设备登录，请重新登录", listener);
        // setCancelable(false) is applied to the dialog that show() returns, so back presses and
        // outside taps cannot close it. The button is the only way out, and it reports
        // showExitDialog to the view.
        new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("您的账号已在其他设备登录，想要继续接单请重新登录。")
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The payload is an empty string; the view acts on the tag alone.
                        view.onResult((Object) "", "showExitDialog");
                    }
                })
                .show().setCancelable(false);
    }

    /**
     * 收款对话框
     */

    public void showPaymentReceivedDialog(SynthesizerListener listener, SQianBean bean) {

        final String loginMobile = bean.getLoginMobile();
        // loginMobile must have at least 11 characters, or substring throws
        // StringIndexOutOfBoundsException before any dialog is built. The characters at 7, 8, 9
        // and 10 are read one by one; for an 11-character value these are its last four.
        final String o1 = loginMobile.substring(7, 8);
        final String o2 = loginMobile.substring(8, 9);
        final String o3 = loginMobile.substring(9, 10);
        final String o4 = loginMobile.substring(10, 11);
        final double money = bean.getTotalMoney();

        // The dialog is kept in alertDialog so the button handler can dismiss it. Each call
        // replaces the field, so only the most recent payment dialog is reachable through it.
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle("收款提示")
                .setMessage("收到来自尾号" + o1 + o2 + o3 + o4 + "乘客支付的车费" + NumberFormatter.formatValue(money) + "元")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view is notified with splash_money before the dialog is dismissed.
                        view.onResult((Object) "", "splash_money");
                        alertDialog.dismiss();
                    }
                })
                .show();
        // startCountdown(5) runs right after show(), while the dialog is already on screen.
        startCountdown(5);
    }

    /**
     * -----------------------------------网络请求获取，通过数据回调方式----------------------------------------------
     */

    /**
     * 获取可用的 取消类型列表： 通过网络请求获取，并在订单view层内进行后续处理
     */
    public void loadCancelOrderTypes(Map<String, String> data) {

        // The first subscribeOn(Schedulers.io()) decides where the request runs. The later
        // subscribeOn(AndroidSchedulers.mainThread()) only moves the subscription step below it,
        // so showError in doOnSubscribe runs on the main thread. Every request method below uses
        // this same layout, and moving either subscribeOn changes which thread touches the view.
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

                        // "0000" is the only success code. Any other code sends the first
                        // sub-error message under the same tag. For one tag the view therefore
                        // gets either the response object or a String, and must tell them apart by
                        // type.
                        if (model.getCode().equals("0000")) {
                            view.onResult(model.getResponse(), "getCancleOrderTypeInfo");
                        } else {
                            // An empty sub_errors list makes get(0) throw inside onNext, and a
                            // null code does the same at the equals check. RxJava routes either
                            // throw to the Throwable action below, so the view gets error_message
                            // instead.
                            view.onResult(model.getSub_errors().get(0).getMessage(), "getCancleOrderTypeInfo");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable model) {
                        // Network and parsing failures land here, and the view gets the
                        // R.string.error_message text under the same tag as a normal result.
                        view.onResult(activity.getResources().getString(R.string.error_message), "getCancleOrderTypeInfo");
                    }
                });
    }

    /**
     * 获取可用的 取消类型列表： 通过回调方式，发送到orderView 层，在orderView层内处理
     */
    public void loadCancelOrderTypesToOrderView(Map<String, String> data) {

        // This is the same request as loadCancelOrderTypes, but start, end and result all go to
        // orderView. Every result call passes true as the third argument.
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
                            // Success carries no data. An empty string is passed so onResult still
                            // fires with the cancleOrder tag.
                            view.onResult((Object) "", "cancleOrder");
                        } else {

                            String subErrorsCode = model.getSub_errors().get(0).getCode();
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

        DriverApi.getInstance().fetchMessageText(data)
                .subscribeOn(Schedulers.io())
                .compose(activity.<ResponseModel<String>>bindToLifecycle())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The start and end calls here pass an empty tag while the result uses
                        // getRegisterCode. register and saveTaxiDriverInfo do the same, so these
                        // three requests share empty start and end tags.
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
                            view.onResult(model.getResponse(), "getRegisterCode");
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


        // The data map goes to DriverApi.sendSmsCode. On success the view gets an empty string
        // under saveNetCarDriverInfo, not the response body.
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

        // The data map goes to DriverApi.verifyAccount. Success likewise reports an empty string
        // under saveNetCarInfo.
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

        DriverApi.getInstance().saveTaxiDriverInfo(data)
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
                            // On success the view gets an empty string under saveTaxiDriverInfo;
                            // the response body is not passed on.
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



}
