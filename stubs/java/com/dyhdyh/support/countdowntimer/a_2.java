// Stand-in for the dyhdyh pausable count-down timer as the app spells it (class a_2): a() starts (over) from the full
// time, b() pauses, c() resumes a paused timer, d() stops. The listener gets a tick every interval with the time
// left, and the end, on the main looper.
package com.dyhdyh.support.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class a_2 {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;
    /** Time left as of the last tick. */
    private long remaining;
    private long nextTickAt;
    private long untilTickWhenPaused;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= interval;
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                if (listener != null) {
                    listener.a();
                }
                return;
            }
            if (listener != null) {
                listener.a(remaining);
            }
            schedule(interval);
        }
    };

    public a_2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Starts over from the full time. */
    public void a() {
        handler.removeCallbacks(tick);
        remaining = millisInFuture;
        running = true;
        paused = false;
        schedule(interval);
    }

    /** Pauses; c() goes on from here. */
    public void b() {
        if (running && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            untilTickWhenPaused = Math.max(0, nextTickAt - SystemClock.uptimeMillis());
        }
    }

    /** Resumes after b(). */
    public void c() {
        if (running && paused) {
            paused = false;
            schedule(untilTickWhenPaused);
        }
    }

    /** Stops. */
    public void d() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    private void schedule(long delay) {
        nextTickAt = SystemClock.uptimeMillis() + delay;
        handler.postDelayed(tick, delay);
    }
}
