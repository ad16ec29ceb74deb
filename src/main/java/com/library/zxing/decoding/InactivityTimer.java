/*
 * Schedules one delayed task on a single daemon thread that, when it fires, finishes the activity
 * on the activity's UI thread. The constructor arms the task, each onActivity cancels the pending
 * task and arms a fresh one, and shutdown cancels it and stops the executor, after which
 * onActivity schedules nothing. Both public methods are synchronized because they share
 * inactivityFuture.
 */
package com.library.zxing.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes the capture activity after five minutes without a scan, so the camera is not left
 * running. onActivity restarts the count; shutdown stops it for good.
 */
public final class InactivityTimer {
    private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

    private final ScheduledExecutorService inactivityTimer =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "InactivityTimer");
                    // A daemon thread, so a pending timer never keeps the JVM from exiting.
                    thread.setDaemon(true);
                    return thread;
                }
            });
    private final Activity activity;
    private ScheduledFuture<?> inactivityFuture;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public synchronized void onActivity() {
        cancel();
        // After shutdownNow, schedule would throw RejectedExecutionException; this check makes
        // onActivity a no-op instead.
        if (!inactivityTimer.isShutdown()) {
            inactivityFuture = inactivityTimer.schedule(new Runnable() {
                @Override
                public void run() {
                    // The task runs on the timer thread, so finish is handed to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
            }, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
        }
    }

    public synchronized void shutdown() {
        cancel();
        inactivityTimer.shutdownNow();
    }

    private void cancel() {
        if (inactivityFuture != null) {
            // Passing true also interrupts the task if it is already running.
            inactivityFuture.cancel(true);
            inactivityFuture = null;
        }
    }
}
