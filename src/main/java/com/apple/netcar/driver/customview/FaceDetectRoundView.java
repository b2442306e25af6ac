package com.apple.netcar.driver.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask over the camera preview of the face check: the screen is covered except a circle in the
 * middle where the face goes, and the circle's ring turns red while setWarning(true) is in force.
 * getPreviewRect gives the same circle in the coordinates of a preview frame, for the detector.
 */
public class FaceDetectRoundView extends View {

    /**
     * Radius of the circle as a share of the width.
     */
    private static final float RADIUS_RATIO = 0.33f;
    private static final int MASK_COLOR = 0xE6FFFFFF;
    private static final int RING_COLOR = 0xFF2BA6FF;
    private static final int WARNING_COLOR = 0xFFFF4A4A;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final Rect faceRoundRect = new Rect();
    private boolean warning;

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(MASK_COLOR);
        maskPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(RING_COLOR);
    }

    /**
     * The face circle in a preview frame frameWidth wide and frameHeight high, as it shows upright
     * across the width of a screen screenWidth pixels wide: a square round the circle, at the
     * middle of the frame.
     */
    public static Rect getPreviewRect(int screenWidth, int frameWidth, int frameHeight) {
        float scale = (float) frameWidth / screenWidth;
        int radius = (int) (screenWidth * RADIUS_RATIO * scale);
        int centerX = frameWidth / 2;
        int centerY = frameHeight / 2;
        return new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void setWarning(boolean warning) {
        if (this.warning != warning) {
            this.warning = warning;
            ringPaint.setColor(warning ? WARNING_COLOR : RING_COLOR);
            invalidate();
        }
    }

    /**
     * Bounds of the face circle in this view; empty before the view has its size.
     */
    public Rect getFaceRoundRect() {
        return faceRoundRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int radius = (int) (w * RADIUS_RATIO);
        int centerX = w / 2;
        int centerY = h / 2;
        faceRoundRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        maskPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(faceRoundRect.exactCenterX(), faceRoundRect.exactCenterY(), faceRoundRect.width() / 2f, ringPaint);
    }
}
