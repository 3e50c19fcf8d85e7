/*
 * FrameLayout that serves as one ViewPager page in MFragmentPagerAdapter, pairing a container view
 * id with the fragment placed in it.
 */
package com.ellaria.framework.app.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 用于fragment的容器
 */
public class FragmentPageLayout extends FrameLayout {
    /**
     * Null until init is called. The adapter reads it to add, detach and switch the visibility of
     * the page's fragment.
     */
    Fragment fragment;

    public FragmentPageLayout(@NonNull Context context) {
        super(context);
    }

    public FragmentPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FragmentPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Sets the view id that the adapter uses as the fragment's container id, so each page needs
     * its own id and must be initialized before the page is instantiated.
     */
    public void init(@IdRes int id,Fragment fragmnet){
        setId(id);
        this.fragment=fragmnet;
    }
}
