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
 * Success mark of the result dialog: a green circle with a tick that draws itself. The listener
 * hears when the drawing starts, ends, or is cut short. FailedView draws a cross the same way.
 */
public class SucceedView extends View {

    private static final int COLOR = 0xFF27C26C;
    private static final long DURATION = 800;

    public interface OnShowAnimationListener {
        void onShowStart();

        void onShowEnd();

        void onShowCancel();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mark = new Path();
    private final Path drawn = new Path();
    private final PathMeasure measure = new PathMeasure();
    private final RectF circle = new RectF();
    private OnShowAnimationListener listener;
    private ValueAnimator animator;
    private float progress = 1f;

    public SucceedView(Context context) {
        this(context, null);
    }

    public SucceedView(Context context, AttributeSet attrs) {
        this(context, attrs, COLOR);
    }

    protected SucceedView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setColor(color);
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
        mark.reset();
        buildMark(mark, left, top, size);
    }

    /** The tick, inside the square at left, top of the given size. */
    protected void buildMark(Path mark, float left, float top, float size) {
        mark.moveTo(left + size * 0.28f, top + size * 0.52f);
        mark.lineTo(left + size * 0.45f, top + size * 0.68f);
        mark.lineTo(left + size * 0.74f, top + size * 0.36f);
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
            int strokes = 0;
            measure.setPath(mark, false);
            do {
                strokes++;
            } while (measure.nextContour());
            // The strokes of the mark are drawn one after another.
            float stage = (progress - 0.5f) * 2 * strokes;
            drawn.reset();
            measure.setPath(mark, false);
            for (int i = 0; i < strokes && stage > i; i++) {
                measure.getSegment(0, measure.getLength() * Math.min(1f, stage - i), drawn, true);
                measure.nextContour();
            }
            canvas.drawPath(drawn, paint);
        }
    }
}
