/*
 * Static data binding adapters that map custom layout attributes onto setters of View, TextView,
 * ImageView, SwitchCompat, TabLayout and RecyclerView, so bound expressions can drive visibility,
 * colors, listeners and layout params. Generated binding code calls each method when its
 * attribute's value changes. None of them keeps state, so each call writes straight into the view:
 * most replace what was there, while the add-style listener methods append to it. The
 * android:layout_* adapters override the framework attributes so that widths, heights and margins
 * can take bound values; they write into the view's existing LayoutParams and then reapply them.
 */
package com.ellaria.framework.app.mvvm.binding;

import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import listener.DebouncingClickListener;

public class CommonBindingAdapter {

    // Visible
    @BindingAdapter(value = "visible", requireAll = false)
    public static void bindVisible(View view, boolean visible) {
        // GONE takes the view out of layout, so siblings close up its space; use visible1 when the
        // space must be kept.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Visible1
    @BindingAdapter(value = "visible1", requireAll = false)
    public static void bindVisible1(View view, boolean visible) {
        // INVISIBLE hides the view but keeps its measured space, so the surrounding layout does
        // not shift when it toggles.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // Background color
    @BindingAdapter(value = "backgroundColor", requireAll = false)
    public static void bindBackgroundColor(View view, int color) {
        // color is a packed ARGB value, not a resource id, unlike textColor below.
        view.setBackgroundColor(color);
    }

    // Background Resource
    @BindingAdapter(value = "backgroundResource", requireAll = false)
    public static void bindImageViewBackground(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    // Text Color
    @BindingAdapter(value = "textColor", requireAll = false)
    public static void bindTextColor(TextView view, int colorId) {
        // colorId must be a color resource id because it is resolved through the context; an
        // already-resolved ARGB int here fails the lookup with a resources exception.
        view.setTextColor(view.getContext().getColor(colorId));
    }

    // Selected
    @BindingAdapter(value = "selected", requireAll = false)
    public static void bindSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    // Enabled
    @BindingAdapter(value = "enabled", requireAll = false)
    public static void bindEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    // ListenerOperation

    @BindingAdapter(value = "onClick", requireAll = false)
    public static void bindClick(View view, View.OnClickListener onClickListener) {
        // A null listener is passed through and removes any listener set earlier.
        view.setOnClickListener(onClickListener);
    }

    @BindingAdapter(value = "onClickWithDebouncing", requireAll = false)
    public static void bindClickWithDebouncing(View view, View.OnClickListener onClickListener) {
        // A null listener or view skips the call, so a listener already on the view stays in
        // place, unlike onClick where null clears it. The wrapper gets false and 500L and forwards
        // clicks to the given listener.
        if (onClickListener != null && view != null) {
            // 每個控件獨立防抖
            view.setOnClickListener(new DebouncingClickListener(false, 500L, onClickListener));
        }
    }

    @BindingAdapter(value = "onClickWithGlobalDebouncing", requireAll = false)
    public static void bindClickWithGlobalDebouncing(View view, View.OnClickListener onClickListener) {
        // Differs from onClickWithDebouncing only in passing true as the wrapper's first argument;
        // the null guard likewise keeps any earlier listener.
        if (onClickListener != null && view != null) {
            // 使用全局防抖
            view.setOnClickListener(new DebouncingClickListener(true, 500L, onClickListener));
        }
    }

    @BindingAdapter(value = "onTouch", requireAll = false)
    public static void bindTouch(View view, View.OnTouchListener onTouchListener) {
        view.setOnTouchListener(onTouchListener);
    }

    @BindingAdapter(value = "transformationMethod", requireAll = false)
    public static void bindTransformationMethod(TextView view, TransformationMethod method) {
        view.setTransformationMethod(method);
    }

    // Image View
    @BindingAdapter(value = "src", requireAll = false)
    public static void bindImageViewResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    // Setter
    @BindingAdapter(value = "setY", requireAll = false)
    public static void bindViewSetY(View view, int extraHeight) {
        // setY positions the view's top edge at this pixel offset inside its parent by adjusting
        // translationY, so the value is absolute, not an amount added to the current position.
        view.setY(extraHeight);
    }

    // Switch
    @BindingAdapter(value = "checkedChangedListener", requireAll = false)
    public static void bindSwitchCheckedChangeListener(SwitchCompat switchCompat, Runnable action) {
        // With a null action the method returns before touching the switch, so a listener from an
        // earlier bind keeps running.
        if (action == null) {
            return;
        }
        // The Runnable fires on every change in either direction, because isChecked is never
        // tested along the path it is passed through.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> runOnCheckedChanged(action, buttonView, isChecked));
    }
    /**
     * Public entry that only forwards to runCheckedChangeAction, where buttonView and isChecked
     * are ignored.
     */
    public static void runOnCheckedChanged(Runnable action, CompoundButton buttonView, boolean isChecked) {
        runCheckedChangeAction(action, buttonView, isChecked);
    }
    private static void runCheckedChangeAction(Runnable runnable, CompoundButton buttonView, boolean isChecked) {
        runnable.run();
    }

    // Tab Layout
    @BindingAdapter(value = "tabSelectedListener", requireAll = false)
    public static void bindTabLayoutSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener onTabSelectedListener) {
        // Adds rather than replaces, so each rebind registers one more listener and all of them
        // fire.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    // RecyclerView
    @BindingAdapter(value = "addOnScrollListener", requireAll = false)
    public static void bindRecyclerViewOnScrollListener(RecyclerView recyclerView, RecyclerView.OnScrollListener onScrollListener) {
        // Like tabSelectedListener, this and addOnItemTouchListener append to the RecyclerView's
        // list, so binding again adds a second listener instead of swapping the first.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    @BindingAdapter(value = "addOnItemTouchListener", requireAll = false)
    public static void bindRecyclerViewOnItemTouchListener(RecyclerView recyclerView, RecyclerView.OnItemTouchListener onItemTouchListener) {
        recyclerView.addOnItemTouchListener(onItemTouchListener);
    }

    /** Android layout width , height ,margins */
    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        // The view must already have LayoutParams, normally set when it was inflated into its
        // parent; a null result throws at the assignment below.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The float is truncated toward zero, so 12.7f becomes 12, while -1f and -2f arrive as
        // MATCH_PARENT and WRAP_CONTENT.
        layoutParams.width = (int) width;
        // Reapplying the same params object requests a new layout; changing the field alone would
        // not be applied until something else triggered one.
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginLeft")
    public static void setLayoutMarginLeft(View view, int leftMargin) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // All five checked types extend MarginLayoutParams, so the order of the checks does not
        // change the result. Params of any other type keep their margins, but they are still
        // reapplied below.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        } else if (layoutParams instanceof GridLayout.LayoutParams) {
            ((GridLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setLayoutMarginTop(View view, int topMargin) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same dispatch as layout_marginLeft, writing topMargin in pixels; a parent whose params
        // are none of the five types ignores the value.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = topMargin;
        } else if (layoutParams instanceof GridLayout.LayoutParams) {
            ((GridLayout.LayoutParams) layoutParams).topMargin = topMargin;
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginRight")
    public static void setLayoutMarginRight(View view, int rightMargin) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same dispatch as layout_marginLeft, writing rightMargin; params of other types pass
        // through unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
        } else if (layoutParams instanceof GridLayout.LayoutParams) {
            ((GridLayout.LayoutParams) layoutParams).rightMargin = rightMargin;
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setLayoutMarginBottom(View view, int bottomMargin) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same dispatch as layout_marginLeft, writing bottomMargin; params of other types pass
        // through unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else if (layoutParams instanceof GridLayout.LayoutParams) {
            ((GridLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        }
        view.setLayoutParams(layoutParams);
    }

}
