/*
 * Turns the "url" intent extra into a QR code and offers to store a screenshot of the full
 * scrollable page. initData generates a 480 by 480 QR bitmap and shows it through Glide without
 * memory or disk caching. The save listener hides itself, then on the main thread 50 ms later
 * draws the scroll view into a bitmap as tall as its content. It writes that bitmap to the gallery
 * as shareImage.jpg, restores the button and shows a toast.
 */
package com.apple.netcar.driver.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.utils.BitmapHelper;
import com.apple.netcar.driver.utils.QrCodeGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class QrCodeActivity1 extends BaseActivity {
    @BindView(R.id.qr_image)
    ImageView qrImage;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.save_btn)
    ImageView saveBtn;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra makes url null, which is passed on unchanged to QrCodeGenerator.
        url=getIntent().getStringExtra("url");

        Bitmap bitmap= QrCodeGenerator.createQrCode(url,480,480);
        // No cached copy is kept or reused, so the image view always gets the freshly built
        // bitmap.
        Glide.with(activity).load(bitmap)
                .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(qrImage);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the button before the capture keeps it out of the saved image.
                saveBtn.setVisibility(View.GONE);

                // The delay gives the layout change from GONE time to apply before drawing. This
                // Handler belongs to the main thread, where the click runs, so the runnable may
                // update views directly.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap1 = captureScrollView(scrollview);
                        BitmapHelper.saveImageToGallery(activity, bitmap1, "shareImage.jpg");
                        saveBtn.setVisibility(View.VISIBLE);
                        showToast(activity, "图片保存成功");
                    }
                }, 50);

            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_activity1;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Adding up the children's heights gives the scrollable content height, not just the
            // visible window. A single 1080-wide child 3000 px high yields a 1080 by 3000
            // ARGB_8888 bitmap, 4 bytes per pixel, 12,960,000 bytes. A view not yet laid out gives
            // a zero size, and createBitmap then throws IllegalArgumentException.
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap
                .createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }
}
