package com.apple.netcar.driver.mvp.presenter2;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.adapter.CancleOrderDialogAdapter;
import com.apple.netcar.driver.adapter.RecCarAdapter;
import com.apple.netcar.driver.api.ApiFactory;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.AppVersionInfoBean;
import com.apple.netcar.driver.mvp.model.BalanceObviousBean;
import com.apple.netcar.driver.mvp.model.CarBean;
import com.apple.netcar.driver.mvp.model.IntercityBean;
import com.apple.netcar.driver.mvp.model.IntercityOrderInfo;
import com.apple.netcar.driver.mvp.model.IntercityOrderTripStatusBean;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.MyBalanceBean;
import com.apple.netcar.driver.mvp.model.OperatingDataBean;
import com.apple.netcar.driver.mvp.model.RegisterStatusBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.TokenBean;
import com.apple.netcar.driver.mvp.model.XcxInfo;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import okhttp3.ad;

import qdx.indexbarlayout.IndexBar;
import qdx.indexbarlayout.IndexLayout;

import rx.h_2;

/**
 * Presenter that sends every result to one of two callbacks: `view`, which takes (data, tag), or
 * `orderView`, which takes (data, tag, boolean). The tag string is the only thing the receiving
 * screen uses to tell results apart. Renaming a tag here breaks the matching branch on the view
 * side without any compile error.
 */
public class DriverOrderPresenter {
    private RxAppCompatActivity activity;
    private ResultCallback orderView;
    private Button actionButton;

    private LayoutDialog loadingDialog, loadingDialog2;
    private String token;
    private SimpleResultCallback view;
    private ExecutorService executorService;

    public void uploadImage(Map<String, String> params) {
        DriverApi.getInstance()
                .submitFeedback(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("postImagePath");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("postImagePath");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o2) {
                        handleResponse((ResponseModel<String>) o2);
                    }

                    public void handleResponse(ResponseModel<String> responseModel) {
                        // "0000" is the only success code. On any other code, the first sub-error
                        // is read without a size check, so a failed response is expected to carry
                        // at least one sub-error.
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "postImagePath");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "postImagePath");
                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Every thrown error, network or parsing, is reduced to the generic
                    // error_message string under the same tag as a server failure.
                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "postImagePath");
                    }
                });
    }

    /**
     * Binds the car list to the index bar. Headers and index entries come from getInitial(), so
     * `carInfos` is expected to be ordered by initial. Unsorted input repeats headers and makes
     * index jumps land on the first match only.
     */
    public void setupCarIndexList(Activity context, IndexLayout indexLayout, RecyclerView recyclerView, RecCarAdapter adapter, List<CarBean.CarInfo> carInfos) {
        indexLayout.getIndexBar().setIndexTextSize(25);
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

        // Keeps each initial once, in first-seen order. For example, initials A, A, B, A give the
        // index [A, B]. The contains() check makes this quadratic in the number of cars.
        List<String> list = new ArrayList<>();
        for (CarBean.CarInfo carInfo : carInfos) {
            String initial = carInfo.getInitial();
            if (!list.contains(initial))
                list.add(initial);
        }

        indexLayout.setIndexBarHeightRatio(0.9f);
        indexLayout.getIndexBar().setIndexsList(list);
        //indexbar触摸事件监听
        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.a_2() {
            @Override
            public void a(String indexName) {
                // Scrolls to the first car whose initial equals the touched entry, placing it at
                // the top with offset 0. An entry with no match does nothing.
                for (int i = 0; i < carInfos.size(); i++) {
                    String initial = carInfos.get(i).getInitial();
                    if (indexName.equals(initial)) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Loads the intercity order list. `isProgress` is passed through unchanged to every
     * `orderView` callback, success or failure, so the view can tell which load the result belongs
     * to.
     */
    public void loadIntercityOrder(Map<String, String> params, final boolean isProgress) {
        DriverApi.getInstance()
                .getIntercityList(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        orderView.showError("getIntercityOrder");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        orderView.showMessage("getIntercityOrder");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o2) {
                        handleResponse((ResponseModel<List<IntercityBean>>) o2);
                    }

                    public void handleResponse(ResponseModel<List<IntercityBean>> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            orderView.onResult(responseModel.getResponse(), "getIntercityOrder", isProgress);
                        } else {
                            // Two server sub-error codes get their own tags, so the view can react
                            // to "type not set" and "route fetch failed" separately. Every other
                            // code falls back to the plain "getIntercityOrder" tag with the server
                            // message.
                            if (responseModel.getSub_errors().get(0).getCode().equals("INTERCITY_TYPE_NOT_SET")) {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getIntercityOrder_no_set_cj", isProgress);
                            } else if (responseModel.getSub_errors().get(0).getCode().equals("GET_DRV_ROUTE_FAIL")){
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(),"getIntercityOrder_no_set_cjlx", isProgress);
                            }else {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "getIntercityOrder", isProgress);
                            }
                        }
                    }
                }, new rx.b.b_2() {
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
        DriverApi.getInstance()
                .getIntercityOrder(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        orderView.showError("affirmOrderPeer");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        orderView.showMessage("affirmOrderPeer");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o2) {
                        handleResponse((ResponseModel<IntercityOrderInfo>) o2);
                    }

                    public void handleResponse(ResponseModel<IntercityOrderInfo> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            orderView.onResult(responseModel.getResponse(), "affirmOrderPeer", true);
                        } else {
                            // The "DRIVER_GET_ORDERS" sub-error is reported under the distinct tag
                            // "affirmOrderPeer_0009". Every other failure uses "affirmOrderPeer".
                            // The boolean is always true here.
                            if (responseModel.getSub_errors().get(0).getCode().equals("DRIVER_GET_ORDERS")) {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "affirmOrderPeer_0009", true);
                            } else {
                                orderView.onResult(responseModel.getSub_errors().get(0).getMessage(), "affirmOrderPeer", true);
                            }
                        }
                    }
                }, new rx.b.b_2() {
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
        DriverApi.getInstance()
                .getTripStatusList(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getTripStatusByOrder");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("getTripStatusByOrder");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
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
                }, new rx.b.b_2() {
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
        DriverApi.getInstance()
                .getRegisterStatus(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        // Loading start and end use an empty tag, while the result uses
                        // "getRegisterStatus". A view that matches on tags must handle "" for the
                        // indicator.
                        view.showError("");
                    }
                })
                .b(rx.android.b.a_2.a())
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
                        handleResponse((ResponseModel<RegisterStatusBean>) o);
                    }

                    public void handleResponse(ResponseModel<RegisterStatusBean> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "getRegisterStatus");
                        } else {
                            view.onResult(responseModel.getSub_errors().get(0).getMessage(), "getRegisterStatus");
                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "getRegisterStatus");
                    }
                });
    }

    /**
     * Runs two requests in sequence: it fetches an access token, then requests the QR code image
     * with it. Both results go to `view` under the tag "getXcxQrCodeImage". A failure in either
     * step ends in the same error callback.
     */
    public void getXcxQrCodeImage(String token, final String url, Map<String, String> params, final Map<String, String> qrcodeParams) {
        ApiFactory.createPublicApi()
                .getAccessToken(token, params)
                .b(rx.g.d.b())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getXcxQrCodeImage");
                    }
                })
                // the fetched access token is put into the url that requests the QR code image
                .b(new rx.b.e() {
                    @Override
                    public Object call(Object o) {
                        return buildTokenRequest((TokenBean) o);
                    }

                    public rx.b_2<ad> buildTokenRequest(TokenBean tokenBean) {
                        // `url` must contain the literal text "ACCESS_TOKEN". If it doesn't, the
                        // URL is sent unchanged and the image request goes out without the fetched
                        // token.
                        String kUrl = url.replace("ACCESS_TOKEN", tokenBean.getAccess_token());
                        return ApiFactory.createPublicApi().getQrCodeImage(kUrl, qrcodeParams);
                    }
                })
                .c(new rx.b.e() {
                    @Override
                    public Object call(Object o) {
                        return passThrough((ad) o);
                    }

                    // Returns the body as it is. This step only fixes the type for the subscriber
                    // below and does not change the data.
                    public ad passThrough(ad data) {
                        return data;
                    }
                })
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("getXcxQrCodeImage");
                    }
                })
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleQrCode((ad) o);
                    }

                    public void handleQrCode(ad responseBody) {
                        // A null body is reported with the same fixed failure text as a thrown
                        // error. The view therefore sees a String instead of a body and has to
                        // check the type.
                        if (responseBody != null) {
                            view.onResult(responseBody, "getXcxQrCodeImage");
                        } else {
                            view.onResult("获取二维码失败", "getXcxQrCodeImage");
                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // The cause is dropped. Token errors and image errors both reach the view as
                    // this one fixed message.
                    public void handleError(Throwable throwable) {
                        view.onResult("获取二维码失败", "getXcxQrCodeImage");
                    }
                });
    }

    public void getXcxInfo(Map<String, String> params) {
        DriverApi.getInstance()
                .getMiniProgramInfo(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getXcxInfo");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("getXcxInfo");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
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
                }, new rx.b.b_2() {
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
        DriverApi.getInstance()
                .setOnlineStatus(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("detection");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("detection");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel) o);
                    }

                    // Uses the raw ResponseModel type, so the sub-error needs an explicit cast.
                    // Success sends an empty string rather than response data.
                    public void handleResponse(ResponseModel model) {
                        if (model.getCode().equals("0000")) {
                            view.onResult("", "detection");
                        } else {
                            ResponseModel.SubErrorsBean error = (ResponseModel.SubErrorsBean) model.getSub_errors().get(0);
                            view.onResult(error.getMessage(), "detection");
                        }
                    }
                }, new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        view.onResult(activity.getResources().getString(R.string.error_message), "detection");
                    }
                });
    }

    /**
     * Starts three independent requests (operating data, home data, app version) and handles their
     * responses in a single subscriber. Results can arrive in any order. Each result is routed by
     * its response type, not by which request produced it.
     */
    public void loadMainData(Map<String, String> data, Map<String, String> main, Map<String, String> version) {
        rx.b_2 A = DriverApi.getInstance()
                .getOperatingData(data)
                .b(rx.g.d.b());

        rx.b_2 B = DriverApi.getInstance()
                .getHomeData(main)
                .b(rx.g.d.b());

        rx.b_2 C = DriverApi.getInstance()
                .getAppVersion(version)
                .b(rx.g.d.b());

        // Opens the loading state with the "detection" tag, which checkDetection also uses. Calls
        // that overlap on the same view therefore share one indicator tag.
        view.showError("detection");
        rx.b_2.a(A, B, C)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(rx.android.b.a_2.a())
                .b(new h_2<Object>() {
                    @Override
                    public void onCompleted() {
                        view.showMessage("detection");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading state is closed here as well as in onCompleted, so it ends
                        // on both paths. A failure in any one of the three requests gives one
                        // "splashMainData" message, and onCompleted does not follow. Results
                        // already delivered stay delivered.
                        view.showMessage("detection");
                        view.onResult("请检查网络连接", "splashMainData");
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only "0000" responses with a non-null body are forwarded. Any other
                        // response, or a body of an unlisted type, is dropped with no callback.
                        // The three bean types must stay distinct classes, or the first matching
                        // instanceof branch wins.
                        ResponseModel model = (ResponseModel) o;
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
        DriverApi.getInstance()
                .getHomeData(params)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getMainData");
                    }
                })
                .b(rx.android.b.a_2.a())
                .a(rx.android.b.a_2.a())
                .b(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showMessage("getMainData");
                    }
                })
                .a(rx.android.b.a_2.a())
                .a(new rx.b.b_2() {
                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseModel<MainDataBean>) o);
                    }

                    // A non-"0000" response produces no callback at all. The view only gets its
                    // loading state closed.
                    public void handleResponse(ResponseModel<MainDataBean> responseModel) {
                        if (responseModel.getCode().equals("0000")) {
                            view.onResult(responseModel.getResponse(), "getMainData");
                        }
                    }
                }, new rx.b.b_2() {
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
     * Runs the balance and balance-detail requests together and routes each result by its response
     * type. Any failure gives a single "splashBalanceData" message.
     */
    public void loadSplashBalance(Map<String, String> params, Map<String, String> balance) {
        rx.b_2 A = DriverApi.getInstance()
                .getMyBalance(params)
                .b(rx.g.d.b());

        rx.b_2 B = DriverApi.getInstance()
                .getBalanceDetail(balance)
                .b(rx.g.d.b());

        orderView.showError("splashBalanceData");
        rx.b_2.a(A, B)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(rx.android.b.a_2.a())
                .b(new h_2<Object>() {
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
                        // Unlike the other handlers, this one does not check the response code.
                        // Any response with a non-null body of a matching type is passed on,
                        // including non-"0000" ones.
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

    /**
     * Builds a new cancel-reason dialog each time and stores it in `loadingDialog`, replacing any
     * earlier reference. `from` must be non-null. "view" sends the chosen reason to `view`, and
     * anything else sends it to `orderView`.
     */
    public void showCancelOrderDialog(Context context, List<String> list, final String from) {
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
                String reason = adapter.getSelected();
                // With no reason selected, the dialog stays open and only a prompt is shown. It is
                // dismissed only after a reason exists.
                if (reason != null) {
                    loadingDialog.dismiss();
                    if (from.equals("view")) {
                        // Both callbacks receive the same "cancle_order_" tag. `orderView` always
                        // gets true as its boolean.
                        view.onResult(reason, "cancle_order_");
                    } else {
                        orderView.onResult(reason, "cancle_order_", true);
                    }
                } else {
                    showToast(activity, "请选择取消订单的原因");
                }
            }
        });
        loadingDialog.show();
    }
}
