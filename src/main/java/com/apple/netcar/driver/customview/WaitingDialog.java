/*
 * Blocking spinner dialog. onCreate loads the layout, makes the dialog uncancelable and prepares a
 * rotation with a linear interpolator so it turns at constant speed. show starts the rotation and
 * dismiss stops it.
 */
package com.apple.netcar.driver.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.apple.netcar.driver.R;

public class WaitingDialog extends Dialog {

    private Context context;
    private ImageView waitingView;
    private Animation rotateAnimation;

    /**
     * context must be an Activity, since the constructor casts it to one for the owner.
     */
    public WaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // The screen it shows on, which WaitingDialogHelper checks before showing it again.
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callcar_waiting_layer);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        waitingView = (ImageView) findViewById(R.id.waiting);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.waitting_layer);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
    }

    @Override
    public void show() {
        super.show();
        // This must follow super.show(). The first show runs onCreate, which is where waitingView
        // and rotateAnimation are set.
        waitingView.startAnimation(rotateAnimation);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        waitingView.clearAnimation();
    }
}
