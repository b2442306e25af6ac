/*
 * Draws a round status button: a dark disc, a smaller orange disc and a centred label, all placed
 * from the view's size. The label comes from setM: null shows the default text, "1" switches to an
 * animated listening state, and any other string is drawn as given. In the animated state a
 * gradient arc with a bitmap at its head turns one degree per frame, because onDraw always ends by
 * scheduling another draw. Paints and the bitmap are built once in the constructors, while
 * onSizeChanged supplies the centre used by every draw.
 */
package com.apple.netcar.driver.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.utils.AppUtils;

/**
 * 圆圈
 */
public class RoundLightBarView1 extends AppCompatImageView {

    /**
     * Read by initPaints for dp and sp conversion, so the constructors assign it before that call.
     */
    private Context context;
    private Bitmap bitmap;
    private int width;
    private int height;
    private int strokeWidth;
    /**
     * Rotation in degrees of the gradient and of the arc start; it runs from 1 to 359 and then
     * wraps back to 1.
     */
    private int angle = 1;
    /**
     * Half the view size, set in onSizeChanged; zero until the first size change.
     */
    private int centerX;
    private int centerY;
    private float padding;
    private String text;

    public RoundLightBarView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.padding = AppUtils.dp2px(context, 7f);
        initPaints();
        initBitmap();
    }

    private void initBitmap() {
        matrix = new Matrix();
        pos = new float[2];
        tan = new float[2];

        // The resource must decode to a BitmapDrawable, or the cast throws.
        Drawable drawable = getResources().getDrawable(R.mipmap.white_round);
        BitmapDrawable bd = (BitmapDrawable) drawable;
        bitmap = bd.getBitmap();
    }


    SweepGradient sweepGradient;
    private int[] sweepColors;
    /**
     * Canvas of the draw in progress, kept so drawCenterText can write to it; it is only valid
     * while onDraw runs.
     */
    private Canvas canvas;

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(Color.parseColor("#393B63"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        outerRadius = AppUtils.dp2px(context, 50f);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = AppUtils.dp2px(context, 3f);
        shadowPaint.setStrokeWidth(strokeWidth);
        PorterDuffXfermode xfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        shadowPaint.setXfermode(xfermode1);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setFilterBitmap(true);
        arcPaint.setColor(Color.BLUE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        xfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        arcPaint.setXfermode(xfermode1);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(Color.parseColor("#ec9304"));
        fillPaint.setStyle(Paint.Style.FILL);
        innerRadius = AppUtils.dp2px(context, 35f);
        xfermode1 = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        fillPaint.setXfermode(xfermode1);

        bitmapPaint = new Paint();
        PorterDuffXfermode PorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        bitmapPaint.setXfermode(PorterDuffXfermode);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(AppUtils.sp2px(context, 16f));
        textPaint.setColor(Color.WHITE);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private Paint backgroundPaint, arcPaint, bitmapPaint, textPaint, shadowPaint, fillPaint;

    private int outerRadius, innerRadius;

    private float[] pos;
    private float[] tan;
    private Matrix matrix;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // Adds anti-aliasing and bitmap filtering to every draw on this canvas, whatever each
        // paint sets.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawCircle(centerX, centerY, outerRadius, backgroundPaint);
        canvas.drawCircle(centerX, centerY, innerRadius, fillPaint);

        if (text != null) {
            if (text.equals("1")) {
                // This ring matches the arc's radius only when the view is square, since it uses
                // centerX while the arc's bounds use both width and height.
                canvas.drawCircle(centerX, centerY, centerX - strokeWidth - padding, shadowPaint);
                // The leading 0 is a fully transparent colour, so the gradient fades in from
                // nothing and the arc's tail blends into the background.
                sweepColors = new int[]{0, Color.parseColor("#3bbaea"), Color.parseColor("#7ac9d3"), Color.parseColor("#7cc9d0")};
                drawCenterText("听单中");

                sweepGradient = new SweepGradient(centerX, centerY, sweepColors, null);
                Matrix matrix = new Matrix();
                matrix.setRotate(angle, centerX, centerY);
                sweepGradient.setLocalMatrix(matrix);
                arcPaint.setShader(sweepGradient);
                // The arc is inset by stroke width plus padding on each side and sweeps 350
                // degrees, leaving a 10-degree gap that turns with angle.
                canvas.drawArc(new RectF(strokeWidth + padding, strokeWidth + padding, width - strokeWidth - padding, height - strokeWidth - padding), angle + 2, 350, false, arcPaint);

                // Advancing here, with the redraw scheduled at the end, gives one degree of
                // rotation per frame.
                angle++;
                if (angle == 360) {
                    angle = 1;
                }

                Path path = new Path();
                path.addArc(new RectF(strokeWidth + padding, strokeWidth + padding, width - strokeWidth - padding, height - strokeWidth - padding), angle + 2, 350);
                PathMeasure pathMeasure = new PathMeasure(path, false);
                // Sampling at the full path length gives the point at the arc's far end, where the
                // bitmap is placed.
                pathMeasure.getPosTan(pathMeasure.getLength() * 1f, pos, tan);
                this.matrix.reset();
                this.matrix.postScale(2, 2);
                // After doubling, the bitmap is twice its size, so shifting by one original width
                // and height centres it on the arc end: a 20 by 20 bitmap becomes 40 by 40, with
                // its top-left 20 pixels up and left of the point.
                this.matrix.postTranslate(pos[0] - bitmap.getWidth(), pos[1] - bitmap.getHeight());
                canvas.drawBitmap(bitmap, this.matrix, bitmapPaint);

                bitmapPaint.setColor(Color.WHITE);
                canvas.drawCircle(pos[0], pos[1], 5, bitmapPaint);
            } else{
                drawCenterText(text);
            }
        } else {
            drawCenterText("出车");
        }

        // Always requesting another draw keeps the animation running, and also lets a new value
        // from setM appear without an explicit invalidate.
        postInvalidate();
    }

    /**
     * Only stores the label; the next draw, already scheduled by onDraw, picks it up.
     */
    public void setM(String s) {
        text = s;
    }

    public RoundLightBarView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.padding = AppUtils.dp2px(context, 7f);
        initPaints();
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = width / 2;
        centerY = height / 2;
    }

    /**
     * Must only be called during onDraw, because it draws on the canvas field saved there.
     */
    public void drawCenterText(String text) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Offsets the baseline so the text's top-to-bottom box is centred: with top -40 and bottom
        // 10, result is 25 - 10 = 15, so the text spans centerY-25 to centerY+25.
        float result = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = centerY + result;
        canvas.drawText(text, centerX, baseline, textPaint);
    }

}
