/*
 * Displays a QR code for a URL passed in the launching intent and lets the user save the whole
 * scrolled page to the gallery. initData builds a 480 by 480 bitmap from the URL and loads it into
 * the image view through Glide with memory and disk caching off. Tapping save hides the button and
 * waits briefly. It then renders the scroll view into one tall bitmap with captureScrollView,
 * saves it as shareImage.jpg and shows the button again.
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

public class QrCodeActivity extends BaseActivity {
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
        // getStringExtra returns null when the intent has no "url" extra, and that value goes
        // straight to the QR generator.
        url=getIntent().getStringExtra("url");

        Bitmap bitmap= QrCodeGenerator.createQrCode(url,480,480);
        // Glide neither stores this bitmap in its memory cache nor writes it to disk, so each load
        // shows the bitmap just built.
        Glide.with(activity).load(bitmap)
                .apply(new RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(qrImage);

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first so the save button is left out of the captured picture.
                saveBtn.setVisibility(View.GONE);

                // The 50 ms delay lets the layout pass caused by GONE run before capture. The
                // Handler is made on the main thread inside the click, so the runnable runs there
                // too and may touch the views.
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
        return R.layout.qr_code_activity;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    public static Bitmap captureScrollView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // The height is the sum of the children's laid-out heights, meaning the full content
            // height rather than the visible part. For example, one child 2000 px tall at width
            // 1080 gives a 1080 by 2000 ARGB_8888 bitmap of 8,640,000 bytes. If the view has no
            // size yet, width or height is 0 and createBitmap throws IllegalArgumentException.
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
