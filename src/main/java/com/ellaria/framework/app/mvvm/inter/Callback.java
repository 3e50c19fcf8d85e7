package com.ellaria.framework.app.mvvm.inter;

/**
 * Result of one request: the time it took, then either success with its entity or failure.
 */
public interface Callback<R> {
    void onCostTime(long time);

    void onFailed(int resultCode, String message);

    void onSuccess(R entity);
}
