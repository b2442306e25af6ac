/*
 * Saves a downloaded QR image and shows it in a dialog with the driver's details, from which the
 * user can save a snapshot of the card to the gallery. downloadQrImage writes the response body to
 * a fixed file under ImagePaths.imageDir and then calls showQrDialog, which loads that same file
 * with caching turned off. The save button hides itself, waits, captures the card with
 * captureLayout and hands the bitmap to BitmapHelper. deleteRecursively and hasChildFiles are
 * separate file helpers.
 */
package com.apple.netcar.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apple.netcar.driver.R;
import com.apple.netcar.driver.config.ImagePaths;
import com.apple.netcar.driver.customview.CircleTransform;
import com.apple.netcar.driver.customview.LayoutDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class QrCodeShareHelper {

    /**
     * Holds the last dialog built; each showQrDialog call replaces it, and each close listener
     * dismisses the dialog it was built with.
     */
    public static LayoutDialog qrDialog;

    /**
     * 将流写成图片文件
     *
     * @param mContext 上下文
     * @param mBody    流body
     */
    public static void downloadQrImage(final Context mContext, ResponseBody mBody, final AppPrefs appPrefs, String charge) throws IOException {

        // Both streams are declared outside the try so the finally block can close whichever ones
        // were opened.
        FileOutputStream os = null;
        InputStream is = null;

        try {
            // The body is copied in 2 KB chunks until read returns -1.
            byte[] fileReader = new byte[2048];
            is = mBody.byteStream();

            File imageDir = new File(ImagePaths.imageDir);
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }

            //文件保存路径
            File imageName;
            // The fixed name means each download overwrites the last image, and showQrDialog reads
            // it back by the same path.
            imageName = new File(imageDir, "xyc_xcx.png");

            os = new FileOutputStream(imageName);

            while (true) {
                int read = is.read(fileReader);

                if (read == -1) {
                    break;
                }

                os.write(fileReader, 0, read);
            }

            os.flush();

            // The dialog opens before the finally block closes the streams.
            showQrDialog(mContext, appPrefs, charge);

        } catch (IOException e) {
            // A failed copy is printed, not rethrown, and the dialog is then not shown.
            e.printStackTrace();
        } finally {

            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示保存的二维码图片
     *
     * @param mContext 上下文
     * @param appPrefs appPrefs
     */
    public static void showQrDialog(final Context mContext, AppPrefs appPrefs, String charge) {

        qrDialog = new LayoutDialog(mContext, R.style.BaseDialog, R.layout.xyc_qr_code_image_layout);
        final LayoutDialog dialog = qrDialog;

        // Views are looked up in the dialog's own layout, so the dialog must be built before these
        // lookups.
        final Button btn_save = (Button) qrDialog.findViewById(R.id.save_btn);
        final LinearLayout li = (LinearLayout) qrDialog.findViewById(R.id.lin); // 这是保存的内容

        TextView driver_name = (TextView) qrDialog.findViewById(R.id.driver_name);
        TextView driver_phone = (TextView) qrDialog.findViewById(R.id.driver_phone);
        TextView tv_2 = (TextView) qrDialog.findViewById(R.id.fs_tv);
        TextView car_name = (TextView) qrDialog.findViewById(R.id.car_name);
        ImageView iv_img = (ImageView) qrDialog.findViewById(R.id.qrcode_image);
        ImageView head_image = (ImageView) qrDialog.findViewById(R.id.head_image);
        final LinearLayout ll_close = (LinearLayout) qrDialog.findViewById(R.id.ll_close);

        String name = appPrefs.getDriverName();
        String phone = appPrefs.getTel();
        String carName = appPrefs.getPlateNum();

        driver_name.setText(name);
        // 隐藏手机号第4到第7位
        driver_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        tv_2.setText(charge);
        car_name.setText(carName);

        File imageDir = new File(ImagePaths.imageDir);
        File imageName = new File(imageDir, "xyc_xcx.png");

        // Memory and disk caches are skipped because the file name never changes, and a cached
        // copy would show an older image.
        Glide.with(mContext).load(imageName).apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.__picker_ic_photo_black_48dp).error(R.mipmap.__picker_ic_photo_black_48dp)).into(iv_img);

        // The avatar is centre-cropped and then made round by CircleTransform. The 0.1 thumbnail
        // shows a low-resolution version first.
        Glide.with(mContext).load(appPrefs.getIconUrl()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).transform(new CircleTransform(mContext))).thumbnail(0.1f).into(head_image);

        //关闭Dialog
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //保存图片  为分享做准备
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button first keeps it out of the snapshot. The 50 ms delay gives the
                // layout time to redraw without it, and the button is shown again after saving.
                btn_save.setVisibility(View.GONE);
                // 隐藏按钮后延迟截图保存
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = captureLayout(li);
                        BitmapHelper.saveImageToGallery(mContext, bitmap, "xcxImage.jpg");
                        btn_save.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, "图片保存成功", Toast.LENGTH_SHORT).show();
                    }
                }, 50);
            }
        });

        // With setCancelable(false), the back key and outside touches do not close the dialog;
        // only ll_close does.
        qrDialog.show();
        qrDialog.setCancelable(false);
    }

    /**
     * 捕捉 LinearLayout 的内容，转成bitmap
     *
     * @param linearLayout 需要转成bitmap 的布局
     * @return 返回转成bitmap后的数据
     */
    public static Bitmap captureLayout(LinearLayout linearLayout) {
        // The height is the sum of the children's heights, so the layout's padding and the
        // children's margins add nothing to the bitmap. The width is the layout's own.
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            h += linearLayout.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(linearLayout.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The layout must already be laid out. A width or height of zero makes createBitmap throw.
        linearLayout.draw(canvas);
        return bitmap;
    }

    /**
     * 删除子文件夹
     *
     * @param fileOrDirectory 要删除的文件
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // Files are deleted as the tree is walked, but no directory, including this one, is
        // removed itself.
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            for (int i = 0; i < files.length; i++) {
                //递归
                deleteRecursively(files[i]);
            }
        } else {
            if (fileOrDirectory.exists()) {
                fileOrDirectory.delete();
            }
        }
    }

    /**
     * 判断是否有子文件
     *
     * @param f 文件
     * @return true 有子文件
     */
    public static boolean hasChildFiles(File f) {
        // Returns true only for a directory with at least one entry; a plain file or a missing
        // path gives false.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            return files.length > 0;
        }
        return false;
    }

}
