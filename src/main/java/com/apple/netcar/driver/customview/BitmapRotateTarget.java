/*
 * Glide target that takes the decoded bitmap and turns a portrait one (narrower than tall) a
 * quarter-turn clockwise so it lies landscape. It then sizes the ImageView to a fixed width of 250
 * dp, converted by AppUtils.dp2px, with a height that keeps the shown bitmap's aspect ratio.
 */
package com.apple.netcar.driver.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apple.netcar.driver.utils.AppUtils;

// Glide自定义ImageView高宽Target
public class BitmapRotateTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    private Context context;
    private ImageView imageView;

    public BitmapRotateTarget(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int mWidth = 250;
        int realWidth = AppUtils.dp2px(context, mWidth);
        Bitmap resultBitmap;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // After rotation the bitmap is height wide and width tall, so the scaled height is width *
        // realWidth / height. For 1000x2000 and realWidth 500 that gives 250. Integer division
        // truncates.
        if (width < height) {
            resultBitmap = rotateBitmap(bitmap, 90);
            params.height = width * realWidth / height;
            params.width = realWidth;
        } else {
            resultBitmap = bitmap;
            params.height = height * realWidth / width;
            params.width = realWidth;
        }
        imageView.setImageBitmap(resultBitmap);
    }

    private Bitmap rotateBitmap(Bitmap inputBitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, inputBitmap.getWidth() / 2f, inputBitmap.getHeight() / 2f);
        float Tx, Ty;
        if (degree == 90) {
            Tx = inputBitmap.getHeight();
            Ty = 0f;
        } else {
            Tx = inputBitmap.getHeight();
            Ty = inputBitmap.getWidth();
        }
        float[] value = new float[9];
        matrix.getValues(value);
        // setRotate about the centre leaves its own translation in value[2] and value[5].
        // Replacing it with (Tx, Ty) makes 90 degrees map (x, y) to (height - y, x), so a
        // 1000x2000 source lands exactly in the 2000x1000 bitmap created below.
        matrix.postTranslate(Tx - value[2], Ty - value[5]);

        // Width and height are swapped to fit the turned image; RGB_565 keeps no alpha channel.
        Bitmap newBitmap = Bitmap.createBitmap(inputBitmap.getHeight(), inputBitmap.getWidth(), Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(inputBitmap, matrix, paint);
        return newBitmap;
    }
}
