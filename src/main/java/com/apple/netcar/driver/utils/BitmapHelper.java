/*
 * Saves a bitmap as a JPEG in a QrImage folder under external storage, inserts it into the media
 * store and asks the media scanner to index it. It also encodes a bitmap to PNG bytes, optionally
 * recycling the bitmap afterwards.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapHelper {
    public static void saveImageToGallery(Context context, Bitmap bmp, String fileName) {

        //生成jpg文件
        File appDir = new File(Environment.getExternalStorageDirectory(), "QrImage");
        // mkdir creates only the last folder level. If that fails, the FileOutputStream below
        // throws, the catch prints the error and nothing is saved.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        try {
            File file = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // insertImage adds its own media-store entry built from the bitmap, separate from the
            // JPEG file written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File("/sdcard/QrImage/" + fileName))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把Bitmap对象转成PNG的byte[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written every byte into output, so the result
        // is complete. The caller must not draw bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
