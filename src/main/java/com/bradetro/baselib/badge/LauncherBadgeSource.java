/*
 * Base for one badge count provider: a subclass supplies calculateBadgeNumber, and
 * LauncherBadgeHelper drives the rest by marking the source pending, calling refreshBadgeNumber on
 * its worker thread, reading the cached count and passing the total back through onBackNumber.
 */
package com.bradetro.baselib.badge;

import androidx.annotation.NonNull;

import debug.DebugFlags;

public abstract class LauncherBadgeSource {

    /**
     * 源标签，仅unique值，用于区分不同的源
     */
    private final String tag;

    /**
     * 最后一次计算badge数量
     */
    private int lastNumber;

    /**
     * 是否需要刷新数字
     */
    private volatile boolean refreshPending;

    /**
     * 数字回调
     */
    private OnBadgeNumberBack numberBack;

    public LauncherBadgeSource(@NonNull String tag) {
        this.tag = tag;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void markRefreshPending() {
        refreshPending = true;
    }

    /**
     * 子类实现的计算方式，将返回数量，该方法不会执行在UI线程
     */
    public abstract int calculateBadgeNumber();

    public void refreshBadgeNumber() {
        // Cached so getBadgeNumber can be read for every source without recounting it.
        lastNumber = calculateBadgeNumber();
        refreshPending = false;
        if (DebugFlags.enabled) {
        }
    }

    /**
     * 获取上一次的计算数据
     * @return 返回当前标签计算的结果
     */
    public int getBadgeNumber() {
        return lastNumber;
    }

    public void setNumberBack(OnBadgeNumberBack back) {
        this.numberBack = back;
    }

    public void onBackNumber(int number) {
        // With no callback set, the total is dropped.
        if (numberBack != null) {
            numberBack.onBackNumber(number);
        }
    }

    public interface OnBadgeNumberBack {
        void onBackNumber(int number);
    }
}
