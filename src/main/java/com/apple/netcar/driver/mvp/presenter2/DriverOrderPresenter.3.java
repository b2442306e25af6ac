package com.apple.netcar.driver.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.qqtheme.framework.entity.CarNumberCity;
import cn.qqtheme.framework.entity.CarNumberProvince;
import cn.qqtheme.framework.picker.CarNumberPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.customview.CircleImageView;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.BankBean;
import com.apple.netcar.driver.mvp.model.FinishOrderBean;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.OrderListsBean;
import com.apple.netcar.driver.mvp.model.PayBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.DateUtils;
import com.apple.netcar.driver.utils.DriverPrefs;
import com.apple.netcar.driver.utils.NumberFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cloud.SynthesizerListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.h_2;
import rx.schedulers.Schedulers;

/**
 * Presenter for the driver's order screens. It sends DriverApi requests and reports each outcome
 * to view or orderView under a string tag. It also fills passenger and order views, speaks voice
 * prompts and runs a countdown that ends with "finishActivity". Callers branch on the tags, so
 * changing one breaks the screen that listens for it.
 */
public class DriverOrderPresenter {
    private final DriverPrefs stateStore;
    private final AppPrefs orderPrefs;
    private RxAppCompatActivity activity;
    private ExecutorService executor;
    private SimpleResultCallback view;
    private ResultCallback orderView;
    private LayoutDialog loadingDialog2;
    private int lastProgress = 0;
    /**
     * Last passenger phone picked by the bind methods. It keeps its old value when a bind finds no
     * phone, so the value reported may belong to an earlier order.
     */
    private String token;


    /**
     * 解绑银行卡
     */
    public void bindBankCard(Map<String, String> body) {
        // Calls updateDriverInfo, and failures show the unbind message "解绑失败". Success and failure
        // both use the tag "finishBindBankCard", which must match the tag of the showLoading and
        // hideLoading calls.
        DriverApi.getInstance().updateDriverInfo(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading("finishBindBankCard");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading("finishBindBankCard");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel>() {
                    @Override
                    public void call(ResponseModel responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel responseModel) {

                        // "0000" is the only success code. getCode() must not be null here, or
                        // equals throws inside the subscriber.
                        if (responseModel.getCode().equals("0000")) {

                            view.onResult("", "finishBindBankCard");
                        } else {
                                view.onError("解绑失败", "finishBindBankCard");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Every transport error maps to the same generic resource string, and the
                        // throwable's detail is dropped.
                        view.onError(activity.getResources().getString(R.string.error_message), "finishBindBankCard");
                    }
                });
    }

    /**
     * 提现
     */
    public void withdrawDeposit(Map<String, String> body) {
        // Calls updateProfile under the tag "withdrawDeposit". Success passes the server's msg to
        // the view.
        DriverApi.getInstance().updateProfile(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading("withdrawDeposit");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading("withdrawDeposit");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel>() {
                    @Override
                    public void call(ResponseModel responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult((Object) responseModel.getMsg(), "withdrawDeposit");
                        } else {
                            // Any code other than "0000" is shown as "already applied for
                            // withdrawal today", whatever the server's reason.
                            view.onError("今天已申请提现过", "withdrawDeposit");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onError(activity.getResources().getString(R.string.error_message), "withdrawDeposit");
                    }
                });
    }

    /***
     * 获取银行卡信息
     */
    public void getBank(Map<String, String> body) {
        DriverApi.getInstance().getBankInfo(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading("getBank");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading("getBank");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel<BankBean>>() {
                    @Override
                    public void call(ResponseModel<BankBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<BankBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            // Success delivers the BankBean body as the result object.
                            view.onResult(responseModel.getResponse(), "getBank");
                        } else {
                            // Assumes at least one sub-error whenever the code isn't "0000". An
                            // empty list throws IndexOutOfBoundsException here.
                            view.onError(responseModel.getSub_errors().get(0).getMessage(), "getBank");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onError(activity.getResources().getString(R.string.error_message), "getBank");
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    public void bindBank(Map<String, String> body) {
        DriverApi.getInstance().bindBankCard(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading("bindBank");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading("bindBank");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel>() {
                    @Override
                    public void call(ResponseModel responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult("", "bindBank");
                        } else {
                            // Every non-success code shows the fixed "绑卡失败" text.
                            view.onError("绑卡失败", "bindBank");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onError(activity.getResources().getString(R.string.error_message), "bindBank");
                    }
                });
    }

    //有人取消订单语音
    public void announceOrderCancelled(String mobilePhone, SynthesizerListener listener){
        // With no phone there is no speech, but the countdown still runs and the page still
        // closes.
        if(mobilePhone != null) {
            // The phone must have at least 11 characters or substring throws. Indexes 7, 8, 9 and
            // 10 onward are joined with spaces, so "13812345678" is spoken as "尾号5 6 7 8…", one
            // digit at a time.
            AppContext.getSpeechSynthesizer()
                    .startSpeaking("尾号" + mobilePhone.substring(7, 8) + " " + mobilePhone.substring(8, 9) + " " + mobilePhone.substring(9, 10) + " " + mobilePhone.substring(10) + "的乘客已取消订单", listener);
        }
        // Closes the page 3 seconds after the prompt starts, without waiting for the speech to
        // finish.
        startCountdown(3);
    }
    //已发送账单语音
    public void announceOrderSent(int isSelect, String mobilePhone, SynthesizerListener listener, Context mContext,
                                  IndentStatusEntity indentStatusEntity, OrderListsBean.ResponseBean responseBean){
        if(mobilePhone != null) {
            // Same 11-character requirement on mobilePhone as the cancel prompt.
            AppContext.getSpeechSynthesizer()
                    .startSpeaking("已发送账单给尾号" + mobilePhone.substring(7, 8) + " " + mobilePhone.substring(8, 9) + " " + mobilePhone.substring(9, 10) + " " + mobilePhone.substring(10) + "的乘客", listener);
        }
        //初始化数据
        orderPrefs.setStartFlowTime("0");
        orderPrefs.setGoPassengerTime("0");
        stateStore.setStart(false);
        startCountdown(3);
    }

    /**
     * Counts down seconds, then tells the view "finishActivity" once the stream completes.
     */
    public void startCountdown(int seconds){
        /***倒计时结束后通知关闭页面***/
        Observable.a(0L, 1L, TimeUnit.SECONDS).b(seconds+1).c(new Func1<Long, Long>() {
            @Override
            public Long call(Long t) {
                // Turns an elapsed tick into time remaining. With seconds = 3, tick 1 becomes 2
                // and tick 3 becomes 0.
                return seconds - t;
            }
        }).b(Schedulers.a()).a(new Action0() {
            @Override
            public void call() {

            }
        }).a(AndroidSchedulers.mainThread()).b(new h_2() {
            @Override
            public void onCompleted() {
                // Only completion closes the page. Tick values are ignored in onNext.
                view.onResult("", "finishActivity");

            }

            @Override
            public void onError(Throwable e) {
                // An error only prints the trace, so "finishActivity" is never sent in that case.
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
            // getIsOther() == 0 means the passenger booked for themselves, so their login mobile
            // is shown. Any other value shows the other person's phone.
            if (indentStatusEntity.getIsOther() == 0) {
                if (indentStatusEntity.getLoginMobile() != null) {
                    token = indentStatusEntity.getLoginMobile();
                    // Shows the last 4 characters, for example "13812345678" gives "5678". A value
                    // shorter than 4 characters throws.
                    phoneTextView.setText(token.substring(token.length() - 4, token.length()));
                }
            } else {
                if (indentStatusEntity.getOtherPhone() != null) {
                    token = indentStatusEntity.getOtherPhone();
                    phoneTextView.setText(token.substring(token.length() - 4, token.length()));
                }
            }
            if (indentStatusEntity.getImgAvator() != null) {
                // The indentStatusEntity path wins whenever it is non-null, and responseBean is
                // then ignored.
                Glide.with(activity)
                        .load(indentStatusEntity.getImgAvator())
                        .apply(new RequestOptions().e()
                                .a(R.drawable.default_head)
                                .b(R.drawable.default_head)
                                .b(true)
                                .diskCacheStrategy(DiskCacheStrategy.b))
                        .into(headImageView);

            } else {
                // A request is still made into headImageView with the same options, so the view
                // doesn't keep an avatar from an earlier bind.
                Glide.with(activity)
                        .load("")
                        .apply(new RequestOptions().e()
                                .a(R.drawable.default_head)
                                .b(R.drawable.default_head)
                                .b(true)
                                .diskCacheStrategy(DiskCacheStrategy.b))
                        .into(headImageView);

            }
            startTextView.setText(indentStatusEntity.getOrderStartAddress());
            endTextView.setText(indentStatusEntity.getOrderEndAddress());

        }else if(responseBean != null){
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
                        .apply(new RequestOptions().e()
                                .a(R.drawable.default_head)
                                .b(true)
                                .diskCacheStrategy(DiskCacheStrategy.b)
                                .b(R.drawable.default_head))
                        .into(headImageView);

            } else {
                Glide.with(activity)
                        .load("")
                        .apply(new RequestOptions().e()
                                .a(R.drawable.default_head)
                                .b(true)
                                .diskCacheStrategy(DiskCacheStrategy.b)
                                .b(R.drawable.default_head))
                        .into(headImageView);
            }
            startTextView.setText(responseBean.getOrderStartAddress());
            endTextView.setText(responseBean.getOrderEndAddress());
        }
        // Runs even when both sources are null, and then reports whatever token already held.
        view.onResult(token, "OrderFlowActivity");
    }
    //获取订单信息
    public void bindOrderInfo(OrderListsBean.ResponseBean responseBean,
                              TextView line_name, TextView startEndTime, TextView lineCity,TextView endCity,
                              TextView pricePassengerNumber,  int pass){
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
            // The views are filled by position, not by their names. startEndTime gets the start
            // address, lineCity the end address, and endCity the city name.
            startEndTime.setText(responseBean.getOrderStartAddress());
            lineCity.setText(responseBean.getOrderEndAddress());
            endCity.setText(responseBean.getCityName());
            // Shows the end city plus the head count. For example "杭州" with pass 2 gives "杭州(2人)".
            pricePassengerNumber.setText(responseBean.getOrderEndCityName()+"(" + pass + "人)");
        }
        // Also runs when responseBean is null, and then reports the earlier token.
        view.onResult(token, "OrderFlowActivity");
    }
    //获取更多订单数据信息
    public void bindOrderListItem(MainDataBean.OrderListBean orderListBean, TextView lineNameTextView, TextView priceTextView,
                                  TextView payStatusTextView, TextView passengerNumberTextView, TextView otherForTextView,
                                  TextView startTextView, TextView endTextView, int position){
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
            // A null line name leaves the view's current text in place.
            if (orderListBean.getLineName() != null) {
                lineNameTextView.setText(orderListBean.getLineName());
            }
            // A payStatus of 0 shows the pay-status label, and every other value hides it.
            if (orderListBean.getPayStatus() == 0) {
                payStatusTextView.setVisibility(View.VISIBLE);
            } else {
                payStatusTextView.setVisibility(View.GONE);
            }
            // Prefixes the formatted pre-paid amount with "¥".
            priceTextView.setText("¥" + NumberFormatter.formatMoney(orderListBean.getPreMoney()));
            startTextView.setText(orderListBean.getOrderStartAddress());
            endTextView.setText(orderListBean.getOrderEndAddress());
            passengerNumberTextView.setText(orderListBean.getCountPass() + "人");
        }
        // The token is picked only for this callback. None of the item's views show it.
        view.onResult(token, "OrderFlowActivity");

    }

    /**
     * 结束订单
     */
    public void finishOrder(Map<String, String> body) {
        DriverApi.getInstance().finishOrder(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading("finishOrder");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading("finishOrder");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel<FinishOrderBean>>() {
                    @Override
                    public void call(ResponseModel<FinishOrderBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<FinishOrderBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult("", "finishOrder");
                        } else {
                            // The sub-error code TRIP_IS_OVER gets its own tag,
                            // "finishOrder_0009", so the screen can treat an already-ended trip
                            // apart from other failures.
                            if (responseModel.getSub_errors().get(0).getCode().equals("TRIP_IS_OVER")){
                                // Relies on at least one sub-error with a non-null code.
                                view.onError(responseModel.getSub_errors().get(0).getMessage(), "finishOrder_0009");
                            }else {
                                view.onError(responseModel.getSub_errors().get(0).getMessage(), "finishOrder");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        view.onError(activity.getResources().getString(R.string.error_message), "finishOrder");
                    }
                });
    }

    /***
     * 获取日期选择框
     */
    public void showDatePicker(TextView time) {
        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        // 10 dp of top padding, converted to pixels for this activity.
        picker.setTopPadding(ConvertUtils.toPx(activity, 10.0F));
        // The selectable range runs from 1900-01-01 to 2111-01-11, and the wheel opens on today's
        // date.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDayOfMonth());
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the strings exactly as the picker gives them, with no padding added here.
                time.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The title joins the wheeled value with the other two current selections, so it
                // shows the date the wheels would pick.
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
        // The activity parameter shadows the field, so the dialog is attached to the caller's
        // activity.
        final CarNumberPicker picker = new CarNumberPicker(activity);
        picker.setOffset(3);
        picker.setSelectedIndex(11, 0);
        picker.setOnPickListener(new LinkagePicker.OnPickListener<CarNumberProvince, CarNumberCity, Void>() {
            @Override
            public void onPicked(CarNumberProvince province, CarNumberCity city, Void ignore) {
                // Joins the string forms of the selected province and city items.
                String carNumber = String.format(Locale.PRC, "%s%s", picker.getSelectedFirstItem(), picker.getSelectedSecondItem());
                // Removes every "name=" from the joined text before showing it on the button.
                provinceBtn.setText(carNumber.replace("name=", ""));
            }
        });
        picker.show();
    }

    public void showSinglePicker(final Activity activity, final TextView textView,String[] data) {
        final SinglePicker<String> picker = new SinglePicker<>(activity,data);
        // Touching outside doesn't dismiss the picker. Only an explicit pick or cancel closes it.
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        // Stops the list from wrapping around at its ends.
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
               textView.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Same request as requestQrCode, but it reports through orderView. Success, server errors and
     * transport errors all go to onResult with the flag true. The result is a PayBean on success
     * and a message String otherwise, so the receiver has to check the type.
     */
    public void requestQrCodeWithFlag(Map<String, String> body){
        DriverApi.getInstance().getPayInfo(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showLoading("getQRCodeUrl");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.hideLoading("getQRCodeUrl");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel<PayBean>>() {
                    @Override
                    public void call(ResponseModel<PayBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<PayBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                        orderView.onResult(responseModel.getResponse(), "getQRCodeUrl", true);
                        } else {

                            // Expects at least one sub-error when the code isn't "0000".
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

    /**
     * Success reports the PayBean through onResult and failures through onError, both under
     * "getQRCodeUrl".
     */
    public void requestQrCode(Map<String, String> body){
        DriverApi.getInstance().getPayInfo(body)
                .b(Schedulers.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading("getQRCodeUrl");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading("getQRCodeUrl");
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(new Action1<ResponseModel<PayBean>>() {
                    @Override
                    public void call(ResponseModel<PayBean> responseModel) {
                        handleResponse(responseModel);
                    }

                    private void handleResponse(ResponseModel<PayBean> responseModel) {

                        if (responseModel.getCode().equals("0000")) {

                            view.onResult(responseModel.getResponse(), "getQRCodeUrl");
                        } else {

                            view.onError(responseModel.getSub_errors().get(0).getMessage(), "getQRCodeUrl");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {

                        view.onError(activity.getResources().getString(R.string.error_message), "getQRCodeUrl");
                    }
                });
    }

}
