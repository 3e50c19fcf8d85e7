/*
 * Drops clicks that arrive less than duration ms after the last accepted one and forwards the
 * others to onClickView.
 */
package com.ellaria.framework.app.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖动的OnClickListener
 */
public abstract class AvoidDoubleClickListener implements View.OnClickListener {
    /** 默认的短时间范围 */
    private  long duration = 500L;
    private long timeOfClick;

    public AvoidDoubleClickListener() {
    }

    public AvoidDoubleClickListener(long duration) {
        this.duration = duration;
    }

    @Override
    public final void onClick(View v) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Rejected clicks leave timeOfClick unchanged: with 500 ms, clicks at 10000, 10300 and
        // 10500 run, skip, run.
        if (elapsedRealtime - timeOfClick >= duration) {
            timeOfClick = elapsedRealtime;
            onClickView(v);
        }
    }

    public abstract void onClickView(View v);
}
