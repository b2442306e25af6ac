/*
 * Keeps a pull-to-refresh container from losing its gestures to an enclosing view, except for
 * rightward horizontal swipes. Each touch first tells the parent not to intercept and records
 * where it started. On each move, the offset from that start decides whether the parent may take
 * over. The event is then passed on to the normal refresh handling.
 */
package com.apple.netcar.driver.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private float downX;
    private float downY;

    public MySwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();

                float dX = x - downX;
                float dY = y - downY;

                // Only a move that is more horizontal than vertical and goes right frees the
                // parent: from a down at (100,100) to (160,120), dX is 60 and dY is 20, so the
                // parent may intercept.
                if (Math.abs(dX) > Math.abs(dY)) {
                    if (dX > 0) {
                        //向右滑
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (dX < 0) {
                        //向左滑
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    //默认下滑刷新
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
