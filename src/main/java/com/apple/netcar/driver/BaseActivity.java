/*
 * Base for the app's screens, whose onCreate connects each subclass to the application and runs a
 * fixed setup sequence through abstract hooks. It registers the activity with AppContext and
 * inflates the layout from getLayoutId. It then binds views, finds the toolbar and calls initData,
 * initToolbar, setToolbarNavigation and initEvents in that order; onDestroy unregisters the
 * activity. It also offers toast, GPS prompt, waiting-dialog and result-dialog helpers for
 * subclasses. Extending RxAppCompatActivity lets subclasses bind Rx subscriptions to this
 * activity's lifecycle.
 */
package com.apple.netcar.driver;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.apple.netcar.driver.customview.ResultDialog;
import com.apple.netcar.driver.customview.WaitingDialogHelper;
import com.apple.netcar.driver.mvp.view.Refreshable;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.InputMethodUtils;
import com.apple.netcar.driver.utils.ToastHelper;
import com.apple.netcar.driver.utils.ViewUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends RxAppCompatActivity {


    protected Toolbar toolbar;

    /**
     * The same object as this, typed as the Rx base class so it can be handed to helpers and the
     * waiting dialog.
     */
    protected RxAppCompatActivity activity;

    /**
     * Request parameters for subclasses; onDestroy clears it and sets it to null, so it must not
     * be used after that.
     */
    protected Map<String, String> params = new HashMap<>();

    /**
     * The last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private Toast toast;

    /**
     * Created on first use by showLoadingDialog and reused after that.
     */
    private ResultDialog loadingDialog;

    protected SynthesizerListener synthesizerListener;


    private AppPrefs driverInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        driverInfo = AppContext.getInstance().getDriverInfo();

        // injectComponent runs before setContentView, so subclasses have their dependencies before
        // any hook below.
        injectComponent(AppContext.getInstance().getAppComponent());

        AppContext.addActivity(activity);

        int resId = getLayoutId();
        // A layout id of 0 skips inflation, binding and every setup hook below, and leaves toolbar
        // null.
        if (resId != 0) {
            setContentView(resId);
            ButterKnife.bind(this);
            if (isToolbarEnabled()) {
                // The layout must contain R.id.toolbar. Marking the content root's first child
                // fitsSystemWindows makes it take padding for the status bar.
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                ((ViewGroup) findViewById(android.R.id.content))
                        .getChildAt(0).setFitsSystemWindows(true);
            }
            // initData runs before the toolbar becomes the action bar, and initEvents runs last,
            // after navigation is wired.
            initData(savedInstanceState);

            initToolbar();

            setToolbarNavigation();

            initEvents();

        }
        // Created after the setup hooks, so code inside them still sees synthesizerListener as
        // null. Every callback is empty, so speech events are ignored unless a subclass replaces
        // it.
        synthesizerListener = new SynthesizerListener() {


            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };
    }

    /**
     * Needs a non-null toolbar that holds both views. A non-empty title shows the text view; null
     * or "" hides it and shows the segmented group instead.
     */
    protected void setToolbarTitle(String title) {
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        SegmentedGroup toolbar_segmentedGroup = (SegmentedGroup) toolbar.findViewById(R.id.toolbar_segmentedGroup);
        ViewUtils.setVisible(toolbar_title, false);
        ViewUtils.setVisible(toolbar_segmentedGroup, false);
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setVisible(toolbar_title, true);
            toolbar_title.setText(title);
        } else {
            ViewUtils.setVisible(toolbar_segmentedGroup, true);
        }
    }

    protected abstract void initEvents();


    protected abstract int getLayoutId();

    @Override

    public boolean dispatchTouchEvent(MotionEvent event) {

        return super.dispatchTouchEvent(event);

    }


    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void injectComponent(AppComponent appComponent);

    /**
     * Subclasses return false to skip the toolbar lookup, which makes initToolbar and
     * setToolbarNavigation do nothing.
     */
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected void checkGpsEnabled() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked. When it is off, the dialog offers the system location
        // settings, started with request code 0, or a cancel button that just dismisses.
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsProvider) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请打开GPS连接");
            builder.setMessage("为了更精准的定位和计费，请先打开GPS");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    );
                    startActivityForResult(intent, 0);
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();

        }

    }


    protected void initToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The built-in title is hidden, so visible titles come from the text view that
            // setToolbarTitle fills.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showLoading() {
        // This waiting dialog is separate from loadingDialog, which showProgress and hideProgress
        // manage.
        WaitingDialogHelper.showWaiting(activity);

    }

    public void hideLoading() {
        WaitingDialogHelper.dismissWaiting();
    }


    protected void showToast(Context context, String msg) {
        // Inflating from the application context and building the Toast with it keeps the toast
        // from referencing this activity.
        View toastRoot = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.tost_view, null);
        TextView textView = toastRoot.findViewById(R.id.toast_text);
        textView.setText(msg);
        // Cancelling the previous toast makes rapid calls replace the message rather than queue
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    protected void setToolbarNavigation() {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The navigation icon goes through onNavigateBack, which subclasses may
                    // override; by default it acts like the back button.
                    onNavigateBack();
                }
            });
        }
    }

    protected void onNavigateBack() {
        onBackPressed();
    }

    public String getStringRes(@StringRes int id) {
        return getResources().getString(id);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's map entry before params is cleared and nulled below.
        AppContext.removeActivity(this);
        params.clear();
        params = null;
        InputMethodUtils.clearInputMethodLeak(activity);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showMessage2(String message) {
        ToastHelper.showToast(activity, message, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the first back press only; a held key repeats with a count above 0 and is
        // ignored. Every key returns false, reporting it as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }
        return false;
    }

    /**
     * The dialog is built once at 145 by 145 and reused. finishOnClose and refreshable decide what
     * happens after the shown result ends.
     */
    private void showLoadingDialog(int resultCode, String message, boolean finishOnClose, final Refreshable refreshable) {
        if (loadingDialog == null) {
            loadingDialog = new ResultDialog.ResultDialogBuilder(this).setSize(145, 145).build();
        }
        // The listener is replaced on every call, even when the dialog is already showing and the
        // new result will not appear.
        loadingDialog.setListener(new ResultDialog.ResultListener() {

            @Override
            public void onShowStart() {

            }

            @Override
            public void onShowEnd() {
                // A refreshable takes precedence over finishOnClose; in both cases the dialog is
                // dismissed afterwards.
                if (refreshable != null) {
                    refreshable.refresh();
                } else if (finishOnClose) {
                    finish();
                }
                hideProgress();
            }

            @Override
            public void onShowCancel() {

            }
        });
        // If the dialog is already showing, the new code and message are dropped and the current
        // result stays.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.showResult(resultCode, message);
        }
    }


    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    public void showProgress(int resultCode, String message) {
        // With no refreshable and false, the end of the shown result only dismisses the dialog.
        showLoadingDialog(resultCode, message, false, null);
    }


}
