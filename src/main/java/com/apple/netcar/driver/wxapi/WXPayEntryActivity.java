/*
 * Shows an order's id and price, sends a WeChat pay request built from prepay data passed in the
 * intent, and handles the SDK's result callback. onCreate binds the views, hands the launching
 * intent to the SDK API kept by AppContext, and wires the pay button. onNewIntent passes later
 * intents on the same way, and the SDK delivers results to onResp. onResp records the outcome in
 * payResult, which the toolbar back arrow and the back key read. The success dialog's button, and
 * either back path after a success, post an "update_order1" tagged value on RxBus before
 * finishing.
 */
package com.apple.netcar.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.apple.netcar.driver.event.RxBus;
import com.apple.netcar.driver.event.TaggedValue;
import com.apple.netcar.driver.mvp.model.WeChatInfoBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dd_detail)
    TextView ddDetail;
    @BindView(R.id.dd_price)
    TextView ddPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    private IWXAPI wxApi;
    private WeChatInfoBean weChatInfo;
    private String orderId;
    private LayoutDialog payDialog;
    /**
     * Starts as an empty string rather than null, so the equals checks in the back handlers work
     * before any result arrives. Only onResp changes it, to "Success", "cancle" or "fail".
     */
    private String payResult = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wx_pay_entry_activity);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        toolbarTitle.setText("订单支付");
        toolbar.setNavigationIcon(R.drawable.picture_back);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a successful payment notifies RxBus listeners; after a cancel, a
                    // failure or no attempt, the screen just closes.
                    if (payResult.equals("Success")) {
                        if (payDialog != null) {
                            payDialog.dismiss();
                        }
                        TaggedValue taggedValue = new TaggedValue<>();
                        taggedValue.tag = "update_order1";
                        RxBus.getInstance().post(taggedValue);
                    }
                    WXPayEntryActivity.this.finish();
                }
            });
        }
        wxApi = AppContext.getInstance().getWxApi();
        // The activity is also the SDK's event handler, so a response carried by the launching
        // intent reaches onReq or onResp here.
        wxApi.handleIntent(getIntent(), this);

        // Reads three extras: the serializable "WeChatInfoBean" and the strings "orderId" and
        // "orderPrice". A missing price is concatenated as the text "null".
        weChatInfo = (WeChatInfoBean) getIntent().getSerializableExtra("WeChatInfoBean");
        orderId = getIntent().getStringExtra("orderId");
        String orderPrice = getIntent().getStringExtra("orderPrice");
        ddDetail.setText("订单详情：" + orderId);
        ddPrice.setText("订单金额：" + orderPrice + "元");

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built only when the installed app reports an API level of at
                // least PAY_SUPPORTED_SDK_INT; otherwise the tap does nothing.
                if (wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                    PayReq req = new PayReq();
                    req.appId = weChatInfo.getAppid();
                    req.partnerId = weChatInfo.getPartnerid();
                    req.prepayId = weChatInfo.getPrepayid();
                    req.nonceStr = weChatInfo.getNoncestr();
                    req.timeStamp = weChatInfo.getTimestamp();
                    req.packageValue = weChatInfo.getPackageX();
                    req.sign = weChatInfo.getSign();
                    req.extData = "app data";
                    // sendReq returns false when the request could not be handed to the app, and
                    // that is the only case that shows a toast here.
                    boolean fedX = wxApi.sendReq(req);
                    if (!fedX) {
                        Toast.makeText(WXPayEntryActivity.this, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest one rather than the
        // intent that first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave payResult unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    payResult = "Success";
                    showSuccessDialog();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    payResult = "cancle";
                    Toast.makeText(getApplicationContext(), "支付已取消", Toast.LENGTH_SHORT).show();
                    break;
                // ERR_COMM and every unlisted code are handled the same way: both set "fail" and
                // show the same toast.
                case BaseResp.ErrCode.ERR_COMM:
                    payResult = "fail";
                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    payResult = "fail";
                    Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    private void showSuccessDialog() {
        // Stored in a field so that both back handlers can dismiss it after a success.
        payDialog = new LayoutDialog(this, R.style.BaseDialog, R.layout.pay_layout);
        final TextView titleTv = (TextView) payDialog.findViewById(R.id.title_tv);
        final TextView messageTv = (TextView) payDialog.findViewById(R.id.message_tv);
        final TextView positiveBtn = (TextView) payDialog.findViewById(R.id.ok_btn);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
                TaggedValue taggedValue = new TaggedValue<>();
                taggedValue.tag = "update_order1";
                RxBus.getInstance().post(taggedValue);
                WXPayEntryActivity.this.finish();
            }
        });
        payDialog.show();
        // Made non-cancelable, so touching outside the dialog or pressing back does not close it;
        // the OK button is the way out, and it also posts the update and finishes.
        payDialog.setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true after handling back here, so the default back behaviour does not run as
        // well; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (payResult.equals("Success")) {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                TaggedValue taggedValue = new TaggedValue<>();
                taggedValue.tag = "update_order1";
                RxBus.getInstance().post(taggedValue);
            }
            // Finishes whatever the outcome, including when no payment was attempted.
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
