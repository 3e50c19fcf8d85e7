/*
 * Data binding adapters that pass toolbar attributes straight to the matching BaseToolbar setters.
 * They cover the background color, the title, a positive action (text, icon, click, visibility,
 * enabled) and the navigation icon, click and enabled state. None checks or transforms its value
 * except the boxed Boolean ones, which turn null into false before calling the toolbar.
 */
package com.ellaria.framework.app.mvvm.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BindingAdapter;

import com.ellaria.framework.app.mvvm.toolbar.BaseToolbar;

public class ToolbarBindingAdapter {

    @BindingAdapter(value = "toolbarBackgroundColor", requireAll = false)
    public static void bindBackgroundColor(BaseToolbar toolbar, int color) {
        // color is a packed ARGB value passed through unchanged, not a resource id.
        toolbar.setBackgroundColor(color);
    }


    @BindingAdapter(value = "toolbarTitle", requireAll = false)
    public static void bindTitle(BaseToolbar toolbar, CharSequence title) {
        toolbar.setTitle(title);
    }


    @BindingAdapter(value = "toolbarPositiveText", requireAll = false)
    public static void bindPositiveText(BaseToolbar toolbar, CharSequence text) {
        toolbar.setPositiveText(text);
    }


    @BindingAdapter(value = "toolbarPositiveIcon", requireAll = false)
    public static void bindPositiveIcon(BaseToolbar toolbar, Drawable icon) {
        toolbar.setPositiveIcon(icon);
    }


    @BindingAdapter(value = "toolbarPositiveClick", requireAll = false)
    public static void bindPositiveClickListener(BaseToolbar toolbar, View.OnClickListener onClickListener) {
        toolbar.setPositiveOnClickListener(onClickListener);
    }


    @BindingAdapter(value = "toolbarPositiveVisible", requireAll = false)
    public static void bindPositiveVisible(BaseToolbar toolbar, Boolean visible) {
        // A null binding value, such as an unset nullable property, counts as false, so the
        // positive action is hidden instead of the call failing while unboxing.
        boolean isVisible = visible != null && visible;
        toolbar.setPositiveVisible(isVisible);
    }


    @BindingAdapter(value = "toolbarPositiveEnabled", requireAll = false)
    public static void bindPositiveEnabled(BaseToolbar toolbar, Boolean enabled) {
        // Null counts as false, so an unset value leaves the positive action disabled.
        boolean isEnabled = enabled != null && enabled;
        toolbar.setPositiveEnabled(isEnabled);
    }


    @BindingAdapter(value = "toolbarNavigationIcon", requireAll = false)
    public static void bindNavigationIcon(BaseToolbar toolbar, Drawable icon) {
        toolbar.setNavigationIcon(icon);
    }


    @BindingAdapter(value = "toolbarNavigationClick", requireAll = false)
    public static void bindNavigationClickListener(BaseToolbar toolbar, View.OnClickListener onClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener);
    }


    @BindingAdapter(value = "toolbarNavigationEnabled", requireAll = false)
    public static void bindNavigationEnabled(BaseToolbar toolbar, Boolean enabled) {
        // Null counts as false here too, so the navigation control stays disabled until a true
        // value arrives.
        boolean isEnabled = enabled != null && enabled;
        toolbar.setNavigationEnabled(isEnabled);
    }

}
