// Stand-in for ebanx SwipeButton: a label with a handle on its left that the user drags to the right; released past
// ACTIVATE_SHARE of the width the button turns active, otherwise the handle goes back. a() tells whether it is
// active, b() toggles the state. Each change of state is reported to both kinds of listener. Built in code; works
// whether or not the view is clickable.
package com.ebanx.swipebtn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SwipeButton extends RelativeLayout {

    private static final float ACTIVATE_SHARE = 0.85f;

    private final TextView label;
    private final TextView handle;
    private boolean active;
    private float downX;
    private OnStateChangeListener stateListener;
    private c listener;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3F51B5);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(label, labelParams);
        handle = new TextView(context);
        handle.setText(">>");
        handle.setGravity(Gravity.CENTER);
        handle.setTextColor(0xFF3F51B5);
        handle.setBackgroundColor(Color.WHITE);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LayoutParams handleParams = new LayoutParams(size, LayoutParams.MATCH_PARENT);
        handleParams.addRule(ALIGN_PARENT_LEFT);
        addView(handle, handleParams);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    public void setOnStateChangeListener(c listener) {
        this.listener = listener;
    }

    /** Whether the button is active (swiped to the end). */
    public boolean a() {
        return active;
    }

    /** Toggles the state. */
    public void b() {
        setActive(!active);
    }

    private void setActive(boolean active) {
        this.active = active;
        handle.setTranslationX(active ? Math.max(0, getWidth() - handle.getWidth()) : 0);
        if (stateListener != null) {
            stateListener.onStateChange(active);
        }
        if (listener != null) {
            listener.a(active);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float travel = Math.max(0, getWidth() - handle.getWidth());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!active) {
                    handle.setTranslationX(Math.max(0, Math.min(travel, event.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!active && getWidth() > 0 && event.getX() - downX >= getWidth() * ACTIVATE_SHARE - handle.getWidth()) {
                    setActive(true);
                } else if (!active) {
                    handle.setTranslationX(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!active) {
                    handle.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
