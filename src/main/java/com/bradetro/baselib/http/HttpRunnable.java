package com.bradetro.baselib.http;

import com.ellaria.framework.thread.AppThreads;
import com.huawei.hms.aaid.HmsInstanceId;

import b3.HomePresenter;

/**
 * Background work of the push set-up; the index is the job: 7 asks Huawei's push service for the
 * token (off the main thread) and hands it to the home presenter. A token already held is only
 * asked for again when forced.
 */
public class HttpRunnable implements Runnable {
    private final int index;
    private final HomePresenter presenter;
    private final boolean force;
    private final HmsInstanceId instanceId;

    public HttpRunnable(int index, HomePresenter presenter, boolean force, HmsInstanceId instanceId) {
        this.index = index;
        this.presenter = presenter;
        this.force = force;
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        if (index != 7 || (!force && presenter.pushToken != null)) return;
        String token = instanceId.getToken(presenter.requireActivity().getPackageName(), "HCM");
        AppThreads.handler.post(() -> presenter.onPushToken(token));
    }
}
