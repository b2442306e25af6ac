/*
 * Keeps a one-pixel, top-left window open and, once a minute, acquires a fresh screen wake lock.
 * onCreate shrinks the window, registers a receiver that finishes the activity on a
 * "FinishActivity" broadcast, and starts a Timer whose task posts message 1 to ScreenWakeHandler.
 * The handler calls wakeUpScreen, which acquires the lock on a new thread. The activity's monitor
 * and the destroyed flag order those threads against onDestroy, which stops the timer, drops
 * pending messages and releases any held lock.
 */
package com.apple.netcar.driver.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadFactory;

public class OnePxActivity extends Activity {
    private PowerManager powerManager;
    /**
     * 唤醒锁
     */
    private PowerManager.WakeLock wakeLock;
    //屏幕唤醒线程工厂（内部类）
    private WakeThreadFactory threadFactory = null;
    /**
     * Created along with the activity, so it handles messages on the thread that built the
     * activity, the main thread; it holds the activity only weakly.
     */
    private ScreenWakeHandler handler = new OnePxActivity.ScreenWakeHandler(this);
    private Timer timer;
    // Set in onDestroy; read and written while holding the activity's monitor.
    private boolean destroyed = false;

    /**
     * Runs on the Timer's own thread, so it only posts a message; the wake work is started from
     * the handler's thread.
     */
    TimerTask keepAliveTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // Together with the gravity and the zero offsets, this shrinks the window to a single
        // pixel in the top-left corner.
        attributes.width = 1;
        attributes.height = 1;
        window.setAttributes(attributes);
        registerReceiver(finishReceiver, new IntentFilter("FinishActivity"));
        timer = new Timer();
        // First run after 60 000 ms and then every 60 000 ms, so the first wake-up comes one
        // minute after creation.
        timer.schedule(keepAliveTask, 1000 * 60L, 1000 * 60L);
    }


    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the timer and then clearing queued messages stops new wake requests from
        // starting; a thread already started is handled by the destroyed flag below.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(finishReceiver);
        // Holds the same monitor as the wake thread. Either that thread finishes acquiring before
        // this release, or it later sees destroyed and returns without acquiring.
        synchronized (this) {
            destroyed = true;
            if (wakeLock != null) {
                wakeLock.release();
            }
        }
        Log.i("OnePxActivity", "-------------------OnePxActivity---------------onDestory");
        super.onDestroy();

    }

    //接收直接结束当前activity的广播
    protected BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("TAG", "-----------OnePxActivity-------");
            finish();
        }
    };

    /***
     * 唤醒屏幕
     */
    public void wakeUpScreen(Context context) {
        try {
            acquireWakeLock(context, PowerManager.SCREEN_DIM_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP);
        } catch (Exception e) {
            throw e;
        }
    }

    /***
     * 唤醒锁开启，唤醒屏幕
     */
    private void acquireWakeLock(Context context, final int flags) {
        if (context == null) {
            throw new NullPointerException("when invoke aquirePowerLock ,  context is null which is unacceptable");
        }
        // The factory is created on first use and then reused, but each call still starts a new
        // thread.
        if (threadFactory == null) {
            threadFactory = new WakeThreadFactory();
        }
        threadFactory.newThread(new Runnable() {
            @SuppressLint("InvalidWakeLockTag")
            @Override
            public void run() {
              synchronized (OnePxActivity.this) {
                if (destroyed) {
                    return;
                }
                if (powerManager == null) {
                    powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
                }
                // Any earlier lock is released before a new one is made, so at most one is held.
                // With reference counting off, a single release undoes it however many times it
                // was acquired.
                if (wakeLock != null) {
                    try {
                        wakeLock.release();
                        wakeLock = null;
                        Log.i("OnePxActivity", "唤醒锁释放");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                wakeLock = powerManager.newWakeLock(flags, "MyTag");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
                Log.i("OnePxActivity", "唤醒锁开启，唤醒屏幕");
              }
            }
        }).start();
    }

    private static class ScreenWakeHandler extends Handler {
        /**
         * 使用弱引用避免Handler泄漏.
         */
        private final WeakReference<OnePxActivity> activityRef;

        public ScreenWakeHandler(OnePxActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns quietly once the activity has been garbage-collected.
            if (activityRef.get() == null) {
                return;
            }
            if (msg.what == 1) {
                Log.i("OnePxActivity", "执行唤醒屏幕的任务");
                activityRef.get().wakeUpScreen(activityRef.get());
            }
        }
    }

    //屏幕唤醒线程工厂（内部类）
    private class WakeThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable);
        }
    }
}
