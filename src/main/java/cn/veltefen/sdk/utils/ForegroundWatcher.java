/*
 * Counts foreground time across activities and fires a one-shot callback once a set amount has
 * built up. The lifecycle callbacks keep a count of started activities. The first start begins
 * timing by posting timeUp for the remaining time, and the last stop cancels it and subtracts the
 * time spent. init must register the watcher before it can see activities, and watch sets the goal
 * and the callback.
 */
package cn.veltefen.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 前后台监听：只累计应用在前台的时间
 */
public class ForegroundWatcher implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void callback();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    //处于 started 状态的 Activity 数量，大于 0 即在前台
    private int startedCount;
    private Callback callback;
    //还需在前台停留的时间
    private long remainingMillis;
    private long foregroundSince;

    /**
     * Clears callback before calling it, so the callback fires once and may call watch again to
     * set a new goal.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            Callback current = callback;
            callback = null;
            if (current != null) {
                current.callback();
            }
        }
    };

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void destroy(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        handler.removeCallbacks(timeUp);
        callback = null;
    }

    /**
     * 应用在前台累计 millis 毫秒后回调一次
     */
    public void watch(long millis, Callback callback) {
        // Drops any pending timer, so a new watch replaces the old goal rather than running a
        // second timer beside it.
        handler.removeCallbacks(timeUp);
        this.callback = callback;
        this.remainingMillis = millis;
        if (startedCount > 0) {
            startTiming();
        }
    }

    private void startTiming() {
        foregroundSince = SystemClock.uptimeMillis();
        handler.postDelayed(timeUp, remainingMillis);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1 && callback != null) {
            startTiming();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0 && callback != null) {
            handler.removeCallbacks(timeUp);
            // Example: a goal of 60000 with a start at uptime 1000 and a stop at 21000 leaves
            // 40000, which the next first start posts.
            remainingMillis -= SystemClock.uptimeMillis() - foregroundSince;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
