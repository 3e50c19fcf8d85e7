// Stand-in for the SmartRefreshLayout 1.x "WaterDropHeader" (not served for the 2.x kernel): a
// pull-to-refresh header for the 2.x layout that shows a drop growing with the pull and pulsing
// while the refresh runs.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class WaterDropHeader extends SimpleComponent implements RefreshHeader {

    private final View drop;

    public WaterDropHeader(Context context) {
        this(context, null);
    }

    public WaterDropHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.rgb(0x25, 0xC7, 0xA0));
        drop = new View(context);
        drop.setBackground(shape);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(drop, params);
        setMinimumHeight(size * 3);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        float scale = Math.min(1f, percent);
        drop.setScaleX(scale);
        drop.setScaleY(scale);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        drop.animate().alpha(0.4f).setDuration(300).withEndAction(() -> drop.setAlpha(1f)).start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        drop.animate().cancel();
        drop.setAlpha(1f);
        return 0;
    }
}
