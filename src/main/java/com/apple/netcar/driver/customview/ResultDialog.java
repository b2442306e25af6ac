/*
 * Dialog that shows a success or failure animation with a message and forwards the animation's
 * start, end and cancel events to a ResultListener. It is made through ResultDialogBuilder.
 * setSize stores a size converted from dp, and build runs initView, which inflates the layout,
 * finds the views and applies the window gravity and size. showResult then picks the view by type,
 * sets the text and starts the animation; it does not call show() itself.
 */
package com.apple.netcar.driver.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apple.netcar.driver.R;

public class ResultDialog extends Dialog {

    private Context context;
    private int width, height;
    private int gravity;
    private ResultListener listener;

    private View contentView;
    private TextView textView;
    private SucceedView succeedView;
    private FailedView failedView;

    public interface ResultListener {
        void onShowStart();
        void onShowEnd();
        void onShowCancel();
    }

    public ResultDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    private ResultDialog initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_result, null);
        textView = (TextView) contentView.findViewById(R.id.result_textview);
        succeedView = (SucceedView) contentView.findViewById(R.id.succeed_view);
        failedView = (FailedView) contentView.findViewById(R.id.failed_view);
        setContentView(contentView);

        // Zero means unset: gravity falls back to CENTER, and a zero width or height falls back to
        // WRAP_CONTENT.
        getWindow().getAttributes().gravity = gravity != 0 ? gravity : Gravity.CENTER;
        getWindow().setLayout(width != 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside taps do not close it, but the back key can cancel it.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        return this;
    }

    /**
     * build() must run first, since textView and both animation views are only found in initView.
     * Type 1 uses succeedView and type 2 failedView; any other type hides both, sets the text and
     * starts no animation. A listener set later still gets events, because the adapters read the
     * field when called.
     */
    public void showResult(int type, String text) {
        updateVisibility(type);
        textView.setText(text);
        if (type == 1) {
            succeedView.setOnShowAnimationListener(new SucceedView.OnShowAnimationListener() {
                @Override
                public void onShowStart() {
                    if (listener != null) {
                        listener.onShowStart();
                    }
                }

                @Override
                public void onShowEnd() {
                    if (listener != null) {
                        listener.onShowEnd();
                    }
                }

                @Override
                public void onShowCancel() {
                    if (listener != null) {
                        listener.onShowCancel();
                    }
                }
            });
            succeedView.startShowAnimation();
        } else if (type == 2) {
            failedView.setOnShowAnimationListener(new FailedView.OnShowAnimationListener() {
                @Override
                public void onShowStart() {
                    if (listener != null) {
                        listener.onShowStart();
                    }
                }

                @Override
                public void onShowEnd() {
                    if (listener != null) {
                        listener.onShowEnd();
                    }
                }

                @Override
                public void onShowCancel() {
                    if (listener != null) {
                        listener.onShowCancel();
                    }
                }
            });
            failedView.startShowAnimation();
        }
    }

    private void updateVisibility(int type) {
        // Both views are hidden first, so a reused dialog never shows both at once.
        succeedView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        if (type == 1) {
            succeedView.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            failedView.setVisibility(View.VISIBLE);
        }
    }

    private void setSize(int width, int height) {
        this.width = dpToPx(width);
        this.height = dpToPx(height);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public static class ResultDialogBuilder {

        ResultDialog dialog;

        public ResultDialogBuilder(Context context) {
            dialog = new ResultDialog(context);
        }

        public ResultDialogBuilder setSize(int width, int height) {
            dialog.setSize(width, height);
            return this;
        }

        public ResultDialog build() {
            return dialog.initView();
        }
    }

    /**
     * Rounds to nearest for positive values. At density 1.5, 15 dp is 22.5 + 0.5 = 23.0, giving 23
     * px; at density 2, 100 dp gives 200.
     */
    private int dpToPx(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
