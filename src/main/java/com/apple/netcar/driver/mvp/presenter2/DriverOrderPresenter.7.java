package com.apple.netcar.driver.mvp.presenter2;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.CancleOrderDialogAdapter;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.IndentStatusEntity;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean;
import com.apple.netcar.driver.mvp.model.SpecialLineOrderBean1;
import com.apple.netcar.driver.mvp.model.SpecialOrderInfo;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.apple.netcar.driver.utils.QrCodeGenerator;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import java.util.List;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Presenter for the driver's order requests and order dialogs. Every outcome goes to the view as
 * onResult(payload, tag, flag), and the receiver tells outcomes apart only by the tag string.
 * Renaming a tag or a suffix such as "_0008" or "_0009" quietly stops that outcome from reaching
 * its handler. putIdea reports through view; every other method uses orderView.
 */
public class DriverOrderPresenter {
    private SimpleResultCallback view;

    private RxAppCompatActivity activity;
    private final Gson gson;
    private LayoutDialog loadingDialog; //二维码布局
    private LayoutDialog loadingDialog2; //取消订单
    private AlertDialog alertDialog;
    private Toast toast;

    private ResultCallback orderView;


    private String token;



    /**
     * Shows the cancel-reason list from date in a new dialog stored in loadingDialog2. Each call
     * replaces the field, and both click listeners read the field rather than a local, so they act
     * on the dialog created most recently.
     */
    public void showRejectOrderDialog(final Context context, final List<String> date) {
        loadingDialog2 = new LayoutDialog(context, R.style.BaseDialog, R.layout.reject_order_dialog_layout);
        RecyclerView recycler_view = (RecyclerView) loadingDialog2.findViewById(R.id.recyclerview);
        Button btnclose = (Button) loadingDialog2.findViewById(R.id.order_cancel_button);
        LinearLayout ll_close = (LinearLayout) loadingDialog2.findViewById(R.id.ll_close);
        // The dialog is inflated from the context argument, but the list's layout manager, divider
        // and adapter are built from the activity field.
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // 1 is the vertical orientation, matching the vertical LinearLayoutManager, so dividers
        // are drawn between rows.
        recycler_view.addItemDecoration(new DividerItemDecoration(activity, 1));
        final CancleOrderDialogAdapter cancleOrderDialogAdapter = new CancleOrderDialogAdapter(activity);
        recycler_view.setAdapter(cancleOrderDialogAdapter);
        cancleOrderDialogAdapter.setData(date);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadingDialog2.dismiss();
            }
        });
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection means no reason was picked. The dialog then stays open and only
                // a toast is shown, so the view never receives "reject_order_" without a reason.
                String str = cancleOrderDialogAdapter.getSelected();
                if (str != null) {

                    // The dialog is dismissed before reporting, so whatever the receiver does with
                    // "reject_order_" happens after the dialog is closed.
                    loadingDialog2.dismiss();

                    orderView.onResult(str, "reject_order_",true);
                } else {

                    showToast(activity, "请选择取消订单的原因");
                }

            }
        });
        loadingDialog2.show();

    }


    /**
     * 显示二维码
     */
    public void showPayQrDialog(Context context, String url, String payId) {
        // Same dialog as showQrCodeDialog, except that closing it also sends "splash_pay_type"
        // with an empty payload. payId "0" selects the Alipay icon and title; every other value,
        // including an unexpected one, selects WeChat.
        loadingDialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.xyc_qr_code_image_layout1);
        ImageView qr_code = (ImageView) loadingDialog.findViewById(R.id.qrcode_image);
        ImageView pay_iamge = (ImageView) loadingDialog.findViewById(R.id.pay_iamge);
        LinearLayout ll_close = (LinearLayout) loadingDialog.findViewById(R.id.ll_close);
        TextView title = (TextView) loadingDialog.findViewById(R.id.title);
        // The QR bitmap is generated at 480 by 480 pixels from url.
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
                // Reads the shared loadingDialog field, so it dismisses whichever QR dialog either
                // method created last.
                loadingDialog.dismiss();
                orderView.onResult("","splash_pay_type",true);
            }
        });
        loadingDialog.show();
        // Not cancelable, so back presses and outside touches do not close it and ll_close is the
        // only way out. On this path, the close button is the only route to the "splash_pay_type"
        // result.
        loadingDialog.setCancelable(false);
    }

    public void showQrCodeDialog(Context context, String url, String payId) {
        // Display-only variant: closing it dismisses the dialog and reports nothing to the view.
        loadingDialog = new LayoutDialog(context, R.style.BaseDialog, R.layout.xyc_qr_code_image_layout1);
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
                loadingDialog.dismiss();
            }
        });
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * 获取切换订单的状态
     */
    public void getSpecialLineOrder(Map<String, String> map, final boolean isShow) {
        // Fetches the driver's current line order. isShow is passed back unchanged with every
        // outcome, success or failure.
        DriverApi.getInstance().getSpecialLineOrder(map)
                .b(rx.g.d.b())
                .a(this.activity.bindToLifecycle())
                .a(new Action0() {
                    // The two Action0 hooks call showError and showMessage with the method's own
                    // tag, the same string its results carry, so the view can pair them.
                    @Override
                    public void call() {
                        orderView.showError("getSpecialLineOrder");
                    }
                })
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getSpecialLineOrder");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<SpecialLineOrderBean> response) {
                        // "0000" is the only success code; any other code is judged by the first
                        // sub-error alone. The results map as follows. Success sends the response
                        // body under "getSpecialLineOrder". LIST_IS_NULL sends the server message
                        // under "getSpecialLineOrder_0008". DEDICATEDLINE_TYPE_NOT_SET sends it
                        // under "getSpecialLineOrder_0009". Any other sub-error sends the generic
                        // error_message string under the plain tag, so the server text is dropped.
                        if (response.getCode().equals("0000")) {
                            orderView.onResult(response.getResponse(), "getSpecialLineOrder", isShow);

                        } else if (response.getSub_errors().get(0).getCode().equals("LIST_IS_NULL")) {
                              //按时无单的
                            orderView.onResult(response.getSub_errors().get(0).getMessage(),"getSpecialLineOrder_0008", isShow);

                        } else if (response.getSub_errors().get(0).getCode().equals("DEDICATEDLINE_TYPE_NOT_SET")) {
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
                        // Any thrown error arrives as the generic error_message string under the
                        // plain tag. The receiver can tell it from a rejected request only by the
                        // text. The other requests handle errors the same way.
                        orderView.onResult(activity.getResources().getString(R.string.error_message), "getSpecialLineOrder", isShow);
                    }
                });
    }

    public void affirmSpecialLineOrder(Map<String, String> map) {
        DriverApi.getInstance().getSpecialOrderInfo(map).b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("affirmSpecialLineOrder");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("affirmSpecialLineOrder");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<SpecialOrderInfo> response) {
                        // Success sends the SpecialOrderInfo body. DRIVER_GET_ORDERS, meaning the
                        // driver already has an order and cannot switch, goes under
                        // "affirmSpecialLineOrder_0009". Other sub-errors pass the server's
                        // message under the plain tag. The flag is always true.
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
        DriverApi.getInstance().startSpecialTrip(map).b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("rejectSpecialLineOrder");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("rejectSpecialLineOrder");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        // On a non-"0000" code the view gets the first sub-error's message under
                        // the same tag as success. The receiver must tell a success payload from a
                        // message string by its contents. The flag is always true.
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
        DriverApi.getInstance().arriveAtSpecialPoint(map).b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        // Reports through view, whose onResult takes only payload and tag, with no
                        // flag.
                        view.showError("putIdea");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        view.showMessage("putIdea");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        // Success sends the response body and failure sends the first sub-error's
                        // message, both under "putIdea".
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
        DriverApi.getInstance().getMessage(map).b(rx.g.d.b())
                .a(this.activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getMessageInfo");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getMessageInfo");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        if (response.getCode().equals("0000")) {
                            // isMyRefresh is passed back unchanged with every outcome, so the
                            // receiver can tell its own refresh from other loads.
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
        DriverApi.getInstance().markMessageRead(map).b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("deleteMessage");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("deleteMessage");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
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
        DriverApi.getInstance().getSpecialLineList(map).b(rx.g.d.b())
                .a(this.activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getAcceptOrder");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getAcceptOrder");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<List<SpecialLineOrderBean1>> response) {
                        // On success the payload is the list of SpecialLineOrderBean1. On failure
                        // it is the server's message string under the same tag, so the receiver
                        // must check the payload type. isMYfresh is passed back unchanged.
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
        DriverApi.getInstance().getSpecialLineHistory(map).b(rx.g.d.b())
                .a(this.activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("getWaitOrder");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("getWaitOrder");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<List<SpecialLineOrderBean1>> response) {
                        // Same contract as getAcceptOrder: a list on success, the first
                        // sub-error's message otherwise, and isMYfresh passed back in both cases.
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
        DriverApi.getInstance().getIndentStatus(map).b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("robOrder");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("robOrder");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel<IndentStatusEntity> response) {
                        // Success sends the IndentStatusEntity body. DRIVER_GET_ORDERS goes under
                        // "robOrder_0009" so the view can handle a driver who already holds an
                        // order separately. Other sub-errors pass the server message under
                        // "robOrder". The flag is always true.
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
        DriverApi.getInstance().submitSpecialLineReview(map).b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new Action0() {
                    @Override
                    public void call() {
                        orderView.showError("addFlow");
                    }
                }).b(AndroidSchedulers.mainThread()).a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        orderView.showMessage("addFlow");
                    }
                }).a(AndroidSchedulers.mainThread())
                .a(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    public void handleResponse(ResponseModel response) {
                        // Success sends the response body under "addFlow"; the flag is always
                        // true.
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
}
