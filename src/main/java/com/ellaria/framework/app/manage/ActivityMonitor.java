/*
 * Process-wide tracker, once start registers its callbacks, of whether any Activity is started,
 * notifying ActivityListener subscribers when the started count goes from 0 to 1 and from 1 to 0.
 * It also keeps a weak reference to the most recently started Activity and reacts to every resume
 * through the main dispatcher. Before start is called the count stays 0, so the app reads as being
 * in the background.
 */
package com.ellaria.framework.app.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellaria.framework.app.listener.ActivityListener;
import com.ellaria.framework.app.listener.EmptyActivityLifecycleCallbacks;
import com.ellaria.framework.thread.AppThreads;
import com.ellaria.framework.thread.MainLooperDispatcher;

import java.lang.ref.WeakReference;

import observer.ListenerList;

/**
 * Activity相关监听管理类。
 */
public class ActivityMonitor extends ListenerList<ActivityListener> {
    private static final ActivityMonitor instance = new ActivityMonitor();

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; a start that comes
     * before the matching stop, as when one Activity opens another, moves it 1, 2, 1 without
     * firing either event.
     */
    private int startedActivitiesCount = 0;
    private WeakReference<Activity> topActivity;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new EmptyActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Set on start rather than on resume, and held weakly so this field does not keep a
            // destroyed Activity alive.
            topActivity = new WeakReference<>(activity);

            int oldCount = startedActivitiesCount;
            startedActivitiesCount++;
            if (oldCount == 0) {
                notifyListeners(ActivityListener::onForeground);
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            startedActivitiesCount--;
            if (startedActivitiesCount == 0) {
                notifyListeners(ActivityListener::onBackground);
                // Cleared only when the count reaches zero; otherwise it keeps pointing at the
                // last started Activity even after that one stops.
                topActivity = null;
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            MainLooperDispatcher dispatcher = AppThreads.main;
            Handler handler = dispatcher.handler;
            // Run directly when already on the dispatcher's looper, otherwise post message 3 to it
            if (Looper.myLooper() == handler.getLooper()) {
                dispatcher.handleResume();
            } else {
                handler.sendEmptyMessage(3);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }

    };

    private ActivityMonitor() {
        super(false);
    }

    /**
     * 返回全局唯一实例。
     */
    public static ActivityMonitor getInstance() {
        return instance;
    }

    /**
     * 添加监听。
     */
    public void addActivityListener(ActivityListener listener) {
        if (listener == null) {
            return;
        }
        addListener(listener);
    }

    /**
     * 返回最顶级Activity。
     */
    @Nullable
    public Activity getTopActivity() {
        return topActivity != null ? topActivity.get() : null;
    }

    /**
     * 是否在前台。
     */
    public boolean isAppForeground() {
        return startedActivitiesCount > 0;
    }

    /**
     * 是否在后台。
     */
    public boolean isBackground() {
        return startedActivitiesCount == 0;
    }

    /**
     * 移除监听。
     */
    public void removeActivityListener(ActivityListener listener) {
        if (listener == null) {
            return;
        }
        removeListener(listener);
    }

    /**
     * 开始监听Activity生命周期。
     */
    public void start(@NonNull Application application) {
        // Nothing is counted until this is called, so call it before any Activity starts.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
