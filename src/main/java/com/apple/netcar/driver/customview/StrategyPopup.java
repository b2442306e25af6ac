/*
 * Popup with four toggle labels whose selected state is seeded from a StrategyBean and changed by
 * taps. onClick flips the tapped label and keeps one rule: turning highspeed on clears cost and
 * avoid-highway, and turning either of those on clears highspeed, while congestion toggles on its
 * own. After each change the listener gets the tapped view and every label that change could
 * touch. The overridden animation methods slide the view horizontally, and a scale-and-fade set
 * ends by calling o() after a short delay.
 */
package com.apple.netcar.driver.customview;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.mvp.model.StrategyBean;

public class StrategyPopup extends razerdp.a.c implements View.OnClickListener {

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the popup, and that thread must have one.
     */
    private Handler handler;
    private StrategyBean strategy;
    private StrategyFilterListener listener;

    private final TextView congestionTv;
    private final TextView costTv;
    private final TextView avoidHighwayTv;
    private final TextView highspeedTv;

    private AnimationSet animationSet;

    public StrategyPopup(Context context, StrategyBean strategy) {
        super(context);
        this.strategy = strategy;
        this.handler = new Handler();
        this.congestionTv = (TextView) c(R.id.bmyd_tv);
        this.costTv = (TextView) c(R.id.bmsf_tv);
        this.avoidHighwayTv = (TextView) c(R.id.bzgs_tv);
        this.highspeedTv = (TextView) c(R.id.gsyx_tv);

        // The popup handles all four labels' taps itself and tells them apart by id in onClick.
        this.congestionTv.setOnClickListener(this);
        this.costTv.setOnClickListener(this);
        this.avoidHighwayTv.setOnClickListener(this);
        this.highspeedTv.setOnClickListener(this);

        initAnimations();
        d(0);
        c(true);
        e(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        b(true);
        a(true);

        // With no strategy every label starts unselected. The bean's values are copied as they
        // are, without applying the highspeed exclusion rule.
        if (this.strategy != null) {
            this.congestionTv.setSelected(strategy.isCongestion());
            this.costTv.setSelected(strategy.isCost());
            this.avoidHighwayTv.setSelected(strategy.isAvoidhightspeed());
            this.highspeedTv.setSelected(strategy.isHightspeed());
        }

    }

    private void initAnimations() {
        // Grows to twice its size about its own centre while fading from full to 0.2 opacity.
        // setFillAfter(false) lets the view return to its normal look when done.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setFillAfter(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(400);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setFillAfter(false);

        // false keeps each child's own interpolator. The set's 400 ms duration is pushed down to
        // both children, so the scale also runs 400 ms rather than 200.
        animationSet = new AnimationSet(false);
        animationSet.setDuration(400);

        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // o() runs 150 ms after the set ends, on the handler's thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StrategyPopup.this.o();
                    }
                }, 150);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected Animation a() {
        // X goes from -1.0 to 0.0 of the parent's width: the view starts one full parent width to
        // the left and slides right into place over 350 ms.
        Animation show = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        show.setInterpolator(new DecelerateInterpolator());
        show.setDuration(350);
        return show;
    }

    @Override
    protected Animation b() {
        // Reverse of a(): X goes from 0.0 to -1.0, sliding the view out to the left.
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        out.setInterpolator(new DecelerateInterpolator());
        out.setDuration(350);
        return out;
    }

    @Override
    public View c() {
        return b(R.layout.native_popup_lay);
    }

    /**
     * Callbacks run after the selection has already changed, so isSelected() on the passed labels
     * gives the new state.
     */
    public interface StrategyFilterListener {
        void onCongestionSelected(View v, TextView congestionTv);
        void onCostSelected(View v, TextView costTv, TextView highspeedTv);
        void onHighspeedSelected(View v, TextView highspeedTv, TextView costTv, TextView
                avoidHighwayTv);
        void onAvoidHighwaySelected(View v, TextView avoidHighwayTv, TextView highspeedTv);
    }

    public void setListener(StrategyFilterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bmyd_tv:
                // With no listener set, taps change nothing; a selection toggles only when a
                // listener is present.
                if (listener != null) {
                    if (congestionTv.isSelected()) {
                        congestionTv.setSelected(false);
                    } else {
                        congestionTv.setSelected(true);
                    }
                    listener.onCongestionSelected(v, congestionTv);
                }
                break;
            case R.id.bmsf_tv:
                if (listener != null) {
                    // Turning cost off leaves highspeed as it is; only turning it on clears
                    // highspeed.
                    if (costTv.isSelected()) {
                        costTv.setSelected(false);
                    } else {
                        if (highspeedTv.isSelected()) {
                            highspeedTv.setSelected(false);
                        }
                        costTv.setSelected(true);
                    }
                    listener.onCostSelected(v, costTv, highspeedTv);
                }
                break;
            case R.id.bzgs_tv:
                if (listener != null) {
                    if (avoidHighwayTv.isSelected()) {
                        avoidHighwayTv.setSelected(false);
                    } else {
                        if (highspeedTv.isSelected()) {
                            highspeedTv.setSelected(false);
                        }
                        avoidHighwayTv.setSelected(true);
                    }
                    listener.onAvoidHighwaySelected(v, avoidHighwayTv, highspeedTv);
                }
                break;
            case R.id.gsyx_tv:
                if (listener != null) {
                    // Turning highspeed on clears both cost and avoid-highway, the two labels that
                    // clear it in turn.
                    if (highspeedTv.isSelected()) {
                        highspeedTv.setSelected(false);
                    } else {
                        if (costTv.isSelected()) {
                            costTv.setSelected(false);
                        }
                        if (avoidHighwayTv.isSelected()) {
                            avoidHighwayTv.setSelected(false);
                        }
                        highspeedTv.setSelected(true);
                    }
                    listener.onHighspeedSelected(v, highspeedTv, costTv, avoidHighwayTv);
                }
                break;
            default:
                break;
        }
    }
}
