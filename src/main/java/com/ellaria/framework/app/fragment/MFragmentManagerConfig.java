/*
 * Configuration for a fragment manager: the current and initial container ids, whether a ViewPager
 * hosts the containers, the stack-top tag, the root tag and whether to save before switching.
 * Instances come only from Builder, and after building only rootTag and reserve can change.
 */
package com.ellaria.framework.app.fragment;

import androidx.annotation.IdRes;

public class MFragmentManagerConfig {
    @IdRes
    private int curResid;
    private boolean supportViewPager;
    @IdRes
    private int initResid;

    //栈顶标签
    private String stackTop;

    //根fragmnet的tag
    private String rootTag;

    //是否保存 默认为true 每次切换之前保存
    private boolean reserve = true;

    /**
     * Copies every Builder field, so later changes to the builder do not affect this instance.
     */
    private MFragmentManagerConfig(Builder builder) {
        curResid = builder.curResid;
        supportViewPager = builder.supportViewPager;
        initResid = builder.initResid;
        stackTop = builder.stackTop;
        rootTag = builder.rootTag;
        reserve = builder.reserve;
    }

    /**
     * All defaults: curResid -1001, initResid 0, no ViewPager, null tags, reserve true.
     */
    public static MFragmentManagerConfig createSimple() {
        return new Builder().build();
    }

    public int getCurResid() {
        return curResid;
    }

    public int getInitResid() {
        return initResid;
    }

    public String getRootTag() {
        return rootTag;
    }

    public String getStackTop() {
        return stackTop;
    }

    public void setRootTag(String rootTag) {
        this.rootTag = rootTag;
    }

    public boolean isSupportViewPager() {
        return supportViewPager;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    /**
     * The builder stays mutable and build() does not reset it, so a reused builder carries earlier
     * settings into each new config, as MFragmentPagerAdapter reuses it.
     */
    public static class Builder {
        @IdRes
        private int curResid = -1001;

        private boolean supportViewPager = false;
        @IdRes
        private int initResid;

        private String stackTop = null;

        private String rootTag = null;
        private boolean reserve = true;

        public Builder setCurResid(@IdRes int curResid) {
            this.curResid = curResid;
            return this;
        }


        public Builder setStackTop(String stackTop) {
            this.stackTop = stackTop;
            return this;
        }

        public Builder setInitResid(@IdRes int initResid) {
            this.initResid = initResid;
            return this;
        }

        public Builder setSupportViewPager(boolean supportViewPager) {
            this.supportViewPager = supportViewPager;
            return this;
        }

        public Builder setReserve(boolean reserve) {
            this.reserve = reserve;
            return this;
        }

        public Builder setRoottag(String rootTag) {
            this.rootTag = rootTag;
            return this;
        }

        public MFragmentManagerConfig build() {
            return new MFragmentManagerConfig(this);
        }
    }
}
