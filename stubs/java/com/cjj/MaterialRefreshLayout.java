// Stand-in for cjj MaterialRefreshLayout: a FrameLayout around one scrolling child. Pulling the child down past the
// top (or up past the end) by PULL_DP and letting go calls onRefresh (or onRefreshLoadMore) once and shows a spinner
// until finishRefresh (or finishRefreshLoadMore). Built in code.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {

    private static final int PULL_DP = 70;

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final float threshold;
    private MaterialRefreshListener listener;
    private float downY;
    private int pulling; // 1 down, -1 up, 0 none
    private boolean refreshing;
    private boolean loadingMore;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = PULL_DP * getResources().getDisplayMetrics().density;
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(context);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    /** The scrolling child: the first child that is not one of the spinners. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1) && !refreshing) {
                    pulling = 1;
                } else if (dy < -touchSlop && !content.canScrollVertically(1) && !loadingMore) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (content == null || pulling == 0) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(pulling > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
                content.setTranslationY(0);
                if (pulling > 0 && dy / 2 >= threshold && !refreshing) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    header.bringToFront();
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (pulling < 0 && -dy / 2 >= threshold && !loadingMore) {
                    loadingMore = true;
                    footer.setVisibility(VISIBLE);
                    footer.bringToFront();
                    if (listener != null) {
                        listener.onRefreshLoadMore(this);
                    }
                }
                pulling = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                pulling = 0;
                return true;
            default:
                return true;
        }
    }
}
