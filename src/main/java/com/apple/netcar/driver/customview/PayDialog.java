/*
 * Payment-choice dialog. initView builds three option rows that act as a single-choice group, a
 * cancel button that dismisses, and a confirm button that passes the chosen option's code to a
 * PayTypeListener. The constructor sets the layout once, and initView inflates it again, wires the
 * listeners on that copy, shows the dialog and swaps that copy in as the content. setPayListener
 * must be called before confirm is tapped.
 */
package com.apple.netcar.driver.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.netcar.driver.R;

// 布局弹框组件
public class PayDialog extends Dialog {

    private View contentView;
    private int layoutId;
    private Context context;
    public PayDialog.PayTypeListener payListener;

    /**
     * @param context 上下文
     * @param style 样式
     * @param id 布局layout
     */
    public PayDialog(Context context, int style,
                        int id) {
        super(context, style);
        setContentView(id);
        this.layoutId = id;
        this.context = context;
    }

    public PayDialog initView() {
        // This is a separate inflation from the constructor's setContentView. Only views from this
        // copy get listeners, so they respond only once it becomes the content below.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        LinearLayout zfbPayLin = (LinearLayout) contentView.findViewById(R.id.zfb_pay_lin);
        CheckBox zfbCheck = (CheckBox) contentView.findViewById(R.id.zfb_check);
        LinearLayout wxPayLin = (LinearLayout) contentView.findViewById(R.id.wx_pay_lin);
        CheckBox wxCheck = (CheckBox) contentView.findViewById(R.id.wx_check);
        LinearLayout sjdfPayLin = (LinearLayout) contentView.findViewById(R.id.sjdf_pay_lin);
        CheckBox sjdfCheck = (CheckBox) contentView.findViewById(R.id.sjdf_check);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.cancle_btn);
        TextView affirmBtn = (TextView) contentView.findViewById(R.id.affirm_btn);
        // Each row click checks its own box and clears the other two, so these rows leave at most
        // one box checked.
        zfbPayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbCheck.setChecked(true);
                wxCheck.setChecked(false);
                sjdfCheck.setChecked(false);
            }
        });
        wxPayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbCheck.setChecked(false);
                wxCheck.setChecked(true);
                sjdfCheck.setChecked(false);
            }
        });
        sjdfPayLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfbCheck.setChecked(false);
                wxCheck.setChecked(false);
                sjdfCheck.setChecked(true);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDialog.this.dismiss();
            }
        });
        affirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes are "0", "1" and "3" for the first, second and third row; with no box
                // checked nothing is reported. payListener is used without a null check, and
                // confirm does not dismiss the dialog.
                if(zfbCheck.isChecked()){
                    payListener.onPayTypeSelected("0");
                }else if(wxCheck.isChecked()){
                    payListener.onPayTypeSelected("1");
                }else if(sjdfCheck.isChecked()){
                    payListener.onPayTypeSelected("3");
                }
            }
        });

        // The content is replaced after show(), so the wired copy is what stays on screen.
        show();
        setContentView(contentView);

        return this;
    }

    public interface PayTypeListener {
        void onPayTypeSelected(String payTypeCode);
    }

    public void setPayListener(PayDialog.PayTypeListener payListener) {
        this.payListener = payListener;
    }
}
