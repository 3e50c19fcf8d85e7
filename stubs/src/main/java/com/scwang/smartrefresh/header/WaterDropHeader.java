/*
 * Stand-in for the water-drop pull-to-refresh header of SmartRefreshLayout 1.x (its header
 * package is not served for the 2.x kernel the app uses): a round drop that swells as the page is
 * pulled and stays full while the page refreshes, as a 2.x RefreshHeader.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class WaterDropHeader extends SimpleComponent implements RefreshHeader {
    private final View drop;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFF14A5A0);
        drop = new View(context);
        drop.setBackground(shape);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        params.topMargin = size / 2;
        params.bottomMargin = size / 2;
        addView(drop, params);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        float scale = Math.min(1f, percent);
        drop.setScaleX(scale);
        drop.setScaleY(scale);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        drop.setScaleX(1f);
        drop.setScaleY(1f);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        drop.setScaleX(0f);
        drop.setScaleY(0f);
        return 0;
    }
}
