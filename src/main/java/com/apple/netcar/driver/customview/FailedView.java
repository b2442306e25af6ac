package com.apple.netcar.driver.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Failure mark of the result dialog: a red circle with a cross that draws itself. The listener
 * hears when the drawing starts, ends, or is cut short.
 */
public class FailedView extends View {

    private static final int COLOR = 0xFFF04848;
    private static final long DURATION = 800;

    public interface OnShowAnimationListener {
        void onShowStart();

        void onShowEnd();

        void onShowCancel();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path cross = new Path();
    private final Path drawn = new Path();
    private final PathMeasure measure = new PathMeasure();
    private final RectF circle = new RectF();
    private OnShowAnimationListener listener;
    private ValueAnimator animator;
    private float progress = 1f;

    public FailedView(Context context) {
        this(context, null);
    }

    public FailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnShowAnimationListener(OnShowAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Draws the mark from nothing. A drawing still running is cut short first.
     */
    public void startShowAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onShowStart();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (listener != null) {
                    listener.onShowCancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onShowEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w, h);
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        cross.reset();
        cross.moveTo(left + size * 0.34f, top + size * 0.34f);
        cross.lineTo(left + size * 0.66f, top + size * 0.66f);
        cross.moveTo(left + size * 0.66f, top + size * 0.34f);
        cross.lineTo(left + size * 0.34f, top + size * 0.66f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        circle.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius,
                getHeight() / 2f + radius);
        // The circle is drawn in the first half of the animation, the mark in the second.
        canvas.drawArc(circle, -90, 360 * Math.min(1f, progress * 2), false, paint);
        if (progress > 0.5f) {
            // The cross is two strokes; the first is drawn in the third quarter, the second in the
            // last.
            drawn.reset();
            measure.setPath(cross, false);
            float stroke = Math.min(1f, (progress - 0.5f) * 4);
            measure.getSegment(0, measure.getLength() * stroke, drawn, true);
            if (progress > 0.75f && measure.nextContour()) {
                measure.getSegment(0, measure.getLength() * (progress - 0.75f) * 4, drawn, true);
            }
            canvas.drawPath(drawn, paint);
        }
    }
}
