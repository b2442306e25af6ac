package com.apple.netcar.driver.mvp.presenter2;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.api.DriverApi;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.mvp.model.AccessToken;
import com.apple.netcar.driver.mvp.model.FaceConfigBean;
import com.apple.netcar.driver.mvp.model.FaceImageListBean;
import com.apple.netcar.driver.mvp.model.FaceLoginBean;
import com.apple.netcar.driver.mvp.model.FaceRegisterBean;
import com.apple.netcar.driver.mvp.model.ImageBean;
import com.apple.netcar.driver.mvp.model.InviteRecordBean;
import com.apple.netcar.driver.mvp.model.MainDataBean;
import com.apple.netcar.driver.mvp.model.OrderReceiveBean;
import com.apple.netcar.driver.mvp.model.ResponseModel;
import com.apple.netcar.driver.mvp.model.ShareBean;
import com.apple.netcar.driver.mvp.model.WeChatInfoBean;
import com.apple.netcar.driver.mvp.view.ResultCallback;
import com.apple.netcar.driver.mvp.view.SimpleResultCallback;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import java.util.Map;

import rx.h_2;

/**
 * Sends driver API requests and passes each outcome to a callback with a string tag that tells the
 * caller which request finished. view gets the two-argument onResult, and orderView gets the
 * three-argument one with a boolean flag. activity, view and orderView must be set before any
 * method is called, since each method uses them without a null check. The tags must match what the
 * callbacks compare against, so renaming one breaks routing.
 */
public class DriverOrderPresenter {

    private RxAppCompatActivity activity;
    private SimpleResultCallback view;
    private ResultCallback orderView;
    private String token;
    private LayoutDialog loadingDialog;
    private LayoutDialog loadingDialog2;
    private int lastProgress = 0;

    @SuppressWarnings("unchecked")
    public void deleteFlowOrder(Map<String, String> paramMap) {
        DriverApi.getInstance().cancelSpecialLine(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("deleteFlow");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("deleteFlow");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel reponseModel) {
                // "0000" is the only success code. The payload is passed on as is, and any other
                // code reports a message string under the same tag, so the callback must check the
                // type of the object it gets.
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "deleteFlow");
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    if (reponseModel.getSub_errors() != null) {
                        view.onResult(errorsBean.getMessage(), "deleteFlow");
                    }
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                // Transport errors and parse errors all give the same localized message. The cause
                // is not passed on.
                view.onResult(activity.getResources().getString(R.string.error_message), "deleteFlow");
            }
        });
    }


    @SuppressWarnings("unchecked")
    public void getAllSpecialFlowOrder(Map<String, String> paramMap) {
        DriverApi.getInstance().getDashboard(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getAllSpecialFlowOrder");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("getAllSpecialFlowOrder");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<MainDataBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "getAllSpecialFlowOrder");
                } else {
                    // On failure the first sub-error's message is shown. A failure code with an
                    // empty or null sub-error list throws here instead of reporting.
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    view.onResult(errorsBean.getMessage(), "getAllSpecialFlowOrder");
                }
            }
        }, new rx.b.b_2() {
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
     * Sends two requests and reports each response to orderView under a tag chosen by its type and
     * by mode. mode "re_zx" reads the history list and reports it as "getWaitOrder"; any other
     * mode, including null, reads the current list and reports it as "getAcceptOrder".
     */
    @SuppressWarnings("unchecked")
    public void loadSpecialDefaultInfo(Map<String, String> map1, Map<String, String> map2, final String mode) {
        //两个请求合并执行
        rx.b_2 b1;
        if (mode != null && mode.equals("re_zx")) {
            b1 = DriverApi.getInstance().getSpecialLineHistory(map1).b(rx.g.d.b());
        } else {
            b1 = DriverApi.getInstance().getSpecialLineList(map1).b(rx.g.d.b());
        }


        rx.b_2 b2 = DriverApi.getInstance().receiveOrder(map2).b(rx.g.d.b());
        // This runs before the combined request starts, so it happens even if the lifecycle ends
        // first. Both onCompleted and onError call showMessage with the same tag, so every path
        // that ends the stream closes this call.
        orderView.showError("getSpecialDefaultInfo");

        rx.b_2.a(b1, b2)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(rx.android.b.a_2.a())
                .b(new h_2<Object>() {
                    @Override
                    public void onCompleted() {
                        orderView.showMessage("getSpecialDefaultInfo");
                    }

                    @Override
                    public void onError(Throwable e) {
                        orderView.showMessage("getSpecialDefaultInfo");
                        // Failure is always reported under "getAcceptOrder", even in "re_zx" mode,
                        // and uses a fixed network message instead of R.string.error_message.
                        orderView.onResult("请检查网络连接", "getAcceptOrder", true);
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext runs once for each of the two responses, in whatever order they
                        // arrive, so the type check below decides which request a response came
                        // from.
                        ResponseModel responseModel = (ResponseModel) o;
                        if (responseModel.getResponse() != null) {
                            // Only the receiveOrder response carries an OrderReceiveBean. Any
                            // other non-null payload counts as the special line list.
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
                            // A null payload is reported only in "re_zx" mode. In other modes it
                            // is dropped, so the view gets no result for that request.
                            if(mode!=null&&mode.equals("re_zx")) {
                                ResponseModel.SubErrorsBean subErrorsBean = (ResponseModel.SubErrorsBean) responseModel.getSub_errors().get(0);
                                orderView.onResult(subErrorsBean.getMessage(), "getWaitOrder", true);
                            }
                        }

                    }
                });
    }

    @SuppressWarnings("unchecked")
    public void rejectOrder(Map<String, String> paramMap) {
        DriverApi.getInstance().reportLocation(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("rejectOrder");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("rejectOrder");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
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
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "rejectOrder");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getSharePersonCount(Map<String, String> paramMap) {
        DriverApi.getInstance().getShareInfo(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getSharePersonCount");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("getSharePersonCount");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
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
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getSharePersonCount");
            }
        });
    }


    @SuppressWarnings("unchecked")
    public void getFaceRecognition(Map<String, String> paramMap) {
        DriverApi.getInstance().getFaceConfig(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<FaceConfigBean> reponseModel) {
                // The null check makes a null response count as failure and report "0" instead of
                // throwing.
                if (reponseModel != null && reponseModel.getCode().equals("0000")) {
                    view.onResult(reponseModel.getResponse(), "getFaceRecognition");
                } else {
                    view.onResult("0", "getFaceRecognition");
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult("0", "getFaceRecognition");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getFaceToken(Map<String, String> paramMap) {
        DriverApi.getInstance().getAccessToken(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((AccessToken) o);
            }

            public void handleResponse(AccessToken response) {
                if (response.getAccess_token() != null) {
                    // The cast to Object picks the onResult overload that takes an Object payload.
                    view.onResult((Object) response.getAccess_token(), "getFaceToken");
                } else {
                    view.onResult("", "getFaceToken");
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getFaceToken");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void faceLogin(okhttp3.ab paramMap) {
        DriverApi.getInstance().loginByFace(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("faceLogin");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("faceLogin");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((FaceLoginBean) o);
            }

            public void handleResponse(FaceLoginBean response) {
                if (response != null && response.getError_code() == 0) {
                    view.onResult(response, "faceLogin");
                } else {
                    view.onResult(response.getError_msg(), "faceLogin");
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "faceLogin");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void faceRegister(okhttp3.ab paramMap) {
        DriverApi.getInstance().registerFace(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("faceRegister");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("faceRegister");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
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
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "faceRegister");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getFaceImageList(okhttp3.ab paramMap) {
        DriverApi.getInstance().getFaceImageList(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getFaceImageList");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("getFaceImageList");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((FaceImageListBean) o);
            }

            public void handleResponse(FaceImageListBean response) {
                if (response != null) {
                    if (response.getError_code() == 0) {
                        view.onResult(response, "getFaceImageList");
                    } else {
                        view.onResult("", "getFaceImageList");
                    }
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getFaceImageList");
            }
        });
    }



    @SuppressWarnings("unchecked")
    public void submitImage(Map<String, String> paramMap) {
        DriverApi.getInstance().uploadFile(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("submitImage");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("submitImage");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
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
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "submitImage");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void submitFaceImage(Map<String, String> paramMap) {
        DriverApi.getInstance().getVerificationCode(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("submitFaceImage");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("submitFaceImage");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<String> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    // The cast to Object picks the Object overload of onResult, so the view gets
                    // this text as a success payload, not as an error message.
                    view.onResult((Object) "照片上传成功", "submitFaceImage");
                } else {
                    view.onResult("照片上传失败，请重试", "submitFaceImage");
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "submitFaceImage");
            }
        });
    }


    @SuppressWarnings("unchecked")
    public void getWeChatInfo(Map<String, String> paramMap) {
        DriverApi.getInstance().getWeChatInfo(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        view.showError("getWeChatInfo");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                view.showMessage("getWeChatInfo");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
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
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                view.onResult(activity.getResources().getString(R.string.error_message), "getWeChatInfo");
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getWeChatInfoForFlow(Map<String, String> paramMap) {
        DriverApi.getInstance().getWeChatInfo(paramMap)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        orderView.showError("getWeChatInfo");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                orderView.showMessage("getWeChatInfo");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<WeChatInfoBean> reponseModel) {
                if (reponseModel.getCode().equals("0000")) {
                    orderView.onResult(reponseModel.getResponse(), "getWeChatInfo", false);
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    orderView.onResult(errorsBean.getMessage(), "getWeChatInfo", false);
                }
            }
        }, new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) {
                orderView.onResult(activity.getResources().getString(R.string.error_message), "getWeChatInfo", false);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void getInviteRecord(Map<String, String> map, final boolean isRefresh) {
        DriverApi.getInstance().getInviteRecords(map)
                .b(rx.g.d.b())
                .a(activity.bindToLifecycle())
                .a(new rx.b.a_2() {
                    @Override
                    public void call() {
                        orderView.showError("getInviteRecord");
                    }
                }).b(rx.android.b.a_2.a()).a(rx.android.b.a_2.a()).b(new rx.b.a_2() {
            @Override
            public void call() {
                orderView.showMessage("getInviteRecord");
            }
        }).a(rx.android.b.a_2.a()).a(new rx.b.b_2() {
            @Override
            public void call(Object o) {
                handleResponse((ResponseModel) o);
            }

            public void handleResponse(ResponseModel<InviteRecordBean> reponseModel) {
                // On success the InviteRecordBean payload goes to orderView. Other codes send the
                // first sub-error's message with the same tag and flag.
                if (reponseModel.getCode().equals("0000")) {
                    orderView.onResult(reponseModel.getResponse(), "getInviteRecord", isRefresh);
                } else {
                    ResponseModel.SubErrorsBean errorsBean = (ResponseModel.SubErrorsBean) reponseModel.getSub_errors().get(0);
                    orderView.onResult(errorsBean.getMessage(), "getInviteRecord", isRefresh);
                }
            }
        }, new rx.b.b_2() {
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
