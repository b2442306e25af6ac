/*
 * Renders text as a QR code bitmap with ZXing. createQrCode fills in UTF-8, error correction H,
 * margin 2 and black on white, then delegates. createQrCodeWithHints encodes the text to a bit
 * matrix and maps each cell to the foreground or background colour. It returns null for empty
 * data, a negative size or a WriterException.
 */
package com.apple.netcar.driver.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * 生成二维码
     * 要转换的地址或字符串，可以是中文
     * 二维码图片宽度
     * 二维码图片高度
     *
     * @return bitmap
     */
    @Nullable
    public static Bitmap createQrCode(String data, int width, int height) {
        return createQrCodeWithHints(data, width, height,
                "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码 可设置边距和颜色
     * 要转换的地址或字符串，可以是中文
     * 二维码图片宽度
     * 二维码图片高度
     * 字符转码格式支持"UTF-8“、”GBK“、”GB2312“、”ISO-8859-1"
     * 容错级别 L=7%、M=15%、Q=25%、H=30%
     * 二维码边框空白区域竖纵宽度
     * 前置颜色
     * 背景颜色
     *
     * @return bitmap
     */
    @Nullable
    public static Bitmap createQrCodeWithHints(String data, int width, int height,
                                               @Nullable String characterSet, @Nullable String errorCorrectionLevel,
                                               @Nullable String margin, @ColorInt int foregroundColor, @ColorInt int backgroundColor) {

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // Only negative sizes are refused here; zero passes on to the encoder.
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            // Each hint is added only when it is given, so ZXing's defaults apply to any left
            // empty.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // The matrix is requested at width by height, so it can be indexed directly with the
            // pixel x and y below.
            BitMatrix matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, width, height, hints);

            // Pixels are stored row by row: pixel (x, y) sits at y * width + x, which matches the
            // stride of width passed to setPixels.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = foregroundColor;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }

            // ARGB_8888 keeps the full colour, including alpha, of the given colour ints.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
