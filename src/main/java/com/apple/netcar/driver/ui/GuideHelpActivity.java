/*
 * Shows a three-image guide banner that ends with a button leading to the login screen. initData
 * fills the image list, starts the banner, and ties the button's visibility and the pager's
 * swiping to the selected page. On the last page swiping is locked, so the button is the way
 * forward. The button opens login and finishes the guide.
 */
package com.apple.netcar.driver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apple.netcar.driver.AppComponent;
import com.apple.netcar.driver.BaseActivity;
import com.apple.netcar.driver.R;
import com.apple.netcar.driver.customview.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

import java.util.ArrayList;

public class GuideHelpActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_last_main)
    TextView btnLastMain;

    /**
     * Drawable ids shown by the banner in order. It is cleared and nulled in onDestroy.
     */
    private ArrayList<Integer> welcomeImages = new ArrayList<Integer>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidehelp;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        welcomeImages.add(R.drawable.welcome_1);
        welcomeImages.add(R.drawable.welcome_2);
        welcomeImages.add(R.drawable.welcome_3);

        // The inner pager is fetched so that swiping can be locked on the last page.
        final BannerViewPager bannerViewPager = (BannerViewPager) banner.findViewById(R.id.bannerViewPager);

        banner.setImageLoader(new GlideImageLoader())
                .setImages(welcomeImages)
                .setIndicatorGravity(6)
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the third and last image. Selecting it shows the button and stops
                // swiping, and any other page hides the button and allows swiping again.
                if (position == 2) {
                    btnLastMain.setVisibility(View.VISIBLE);
                    bannerViewPager.setScrollable(false);
                } else {
                    btnLastMain.setVisibility(View.GONE);
                    bannerViewPager.setScrollable(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btnLastMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide finishes after opening login, so pressing back there does not return
                // to it.
                Intent intent = new Intent(GuideHelpActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Drops the image id list before the base class destroys the activity.
        welcomeImages.clear();
        welcomeImages = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
