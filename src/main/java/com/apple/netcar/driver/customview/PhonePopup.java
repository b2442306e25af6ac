/*
 * Popup with a phone button and a cancel button that forwards each tap to a PhoneActionListener.
 * Its overridden a() returns a 350 ms decelerating slide down from one parent height above, and
 * b() returns the reverse slide back up.
 */
package com.apple.netcar.driver.customview;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.apple.netcar.driver.R;

public class PhonePopup<T> extends razerdp.a.c implements View.OnClickListener {

    private final TextView phoneButton;
    private final TextView cancelButton;

    private PhonePopup.PhoneActionListener listener;

    public PhonePopup(Context context) {
        super(context);
        this.phoneButton = (TextView) c(R.id.phone_btn);
        this.cancelButton = (TextView) c(R.id.cancle_btn);
        // The popup itself handles taps on both buttons, and onClick tells them apart by id.
        this.phoneButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    protected Animation a() {
        // Y moves from -1.0 to 0.0 of the parent's height, so the view starts one full parent
        // height above its place and slides down into it.
        TranslateAnimation showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(350);
        return showAnimation;
    }

    @Override
    protected Animation b() {
        // Mirror of a(): Y goes from 0.0 to -1.0, sliding the view up by the parent's full height.
        TranslateAnimation shownAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        shownAnimation.setInterpolator(new DecelerateInterpolator());
        shownAnimation.setDuration(350);
        return shownAnimation;
    }

    @Override
    public View c() {
        return b(R.layout.more_popupwindow_lay);
    }

    @Override
    public void onClick(View v) {
        // listener is used without a null check, so setListener must be called before either
        // button is tapped. Taps on any other id are ignored.
        switch (v.getId()) {
            case R.id.phone_btn:
                listener.onPhoneClick(v);
                break;
            case R.id.cancle_btn:
                listener.onCancelClick(v);
                break;
            default:
                break;
        }
    }

    public interface PhoneActionListener {

        void onPhoneClick(View v);

        void onCancelClick(View v);
    }

    public void setListener(PhoneActionListener listener) {
        this.listener = listener;
    }
}
