/*
 * Source-only int constants for how a pager page becomes the stack top. MFragmentPagerAdapter
 * switches on them when the primary page changes, and any other value does nothing there.
 */
package com.ellaria.framework.app.fragment;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
@IntDef({FragmentTabHostManagerType.SHOW, FragmentTabHostManagerType.SHOWCLEAR,
        FragmentTabHostManagerType.ATTACH, FragmentTabHostManagerType.ATTACHCLEAR})
public @interface FragmentTabHostManagerType {

    int SHOW = 0x01;

    int SHOWCLEAR = 0x02;

    int ATTACH = 0x03;

    int ATTACHCLEAR = 0x04;

}
