/*
 * A RecyclerView that installs its own horizontal LinearLayoutManager, which scales items while
 * they scroll. On each horizontal scroll, the first visible item is scaled by a factor from its
 * top padding and height. A neighbouring item is scaled by that factor weighted by how far the
 * first item has moved off screen. Lifecycle callbacks repost, cancel and release a handler
 * runnable.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import locale.LayoutDirectionUtil;
import config.ConfigConstants;
import utils.DensityUtil;

public class CustomRecyclerView extends RecyclerView implements LifecycleObserver {

    /**
     * Not read anywhere; resume uses the literal 3000.
     */
    private final int delayMillis = 3000;
    private Handler handler = null;
    private Runnable runnable = null;
    private boolean isAr = false;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        EnlargeLinearLayoutManager manager = new EnlargeLinearLayoutManager(getContext());
        // Read again on every scroll by scrollHorizontallyBy to pick the mirrored math.
        isAr = LayoutDirectionUtil.isArabic();
        setLayoutManager(manager);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        if (handler != null) {
            handler.postDelayed(runnable, 3000);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        if (handler != null) {
            // Removing every callback and message stops the delayed runnable while the lifecycle
            // is paused.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes any later resume or pause do nothing.
            handler = null;
        }
    }

    /**
     * 横向列表，滑动时缩放itemView
     */
    public class EnlargeLinearLayoutManager extends LinearLayoutManager {
        public EnlargeLinearLayoutManager(Context context) {
            super(context);
            setOrientation(LinearLayoutManager.HORIZONTAL);
            if (isAr) {
                setReverseLayout(true);
            } else {
                setReverseLayout(false);
            }
        }

        @Override
        public boolean canScrollHorizontally() {
            //自己在这里用item数量做了限制 return true:可以滑动 ;return false:不能滑动
            if (super.canScrollHorizontally()) {
                // A list with zero or one item can't be dragged sideways, even when the base class
                // allows horizontal scrolling.
                if (getItemCount() > 1) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int scrollHorizontallyBy(int dx, Recycler recycler, RecyclerView.State state) {
            //计算手指滑动过程中，对应控件itemView缩放
            if (isAr) {
                // Scrolling toward the start (dx >= 0 when isAr, dx <= 0 otherwise) while item 0
                // is fully visible returns 0, so the list does not move past its start and no
                // scaling happens.
                if (dx >= 0) {
                    if (findFirstCompletelyVisibleItemPosition() == 0) {
                        return 0;
                    }
                }
            } else {
                if (dx <= 0) {
                    if (findFirstCompletelyVisibleItemPosition() == 0) {
                        return 0;
                    }
                }
            }

            float ratio = 0;
            float horizontalRatio = 0;
            View firstItem = findViewByPosition(findFirstVisibleItemPosition());
            if (firstItem != null) {
                // Example: top padding 10 and height 200 give ratio 0.1, so the first visible item
                // is drawn at 1.1 times its size.
                ratio = 2.0f * firstItem.getPaddingTop() / firstItem.getHeight();
                if (isAr) {
                    // Offset of the item's right edge from the screen width minus 19dp, in item
                    // widths.
                    horizontalRatio = Math.abs((ConfigConstants.screenWidth() - DensityUtil.dp2px(19.0f) - firstItem.getX() - firstItem.getWidth()) / (float) firstItem.getWidth());
                } else {
                    // Example: x = -50 and width 200 give 0.25.
                    horizontalRatio = Math.abs(firstItem.getX()) / (float) firstItem.getWidth();
                }
                firstItem.setScaleX(1 + ratio);
                firstItem.setScaleY(1 + ratio);
            }

            if (isAr) {
                View rightItem = null;
                if (dx < 0) {
                    rightItem = findViewByPosition(findFirstVisibleItemPosition() + 1);
                } else {
                    rightItem = findViewByPosition(findFirstCompletelyVisibleItemPosition());
                }
                if (rightItem != null) {
                    // The neighbour grows by horizontalRatio times ratio. With 0.25 and 0.1 that
                    // is a scale of 1.025.
                    rightItem.setScaleX(horizontalRatio * ratio + 1);
                    rightItem.setScaleY(horizontalRatio * ratio + 1);
                }
            } else {
                View rightItem = null;
                if (dx > 0) {
                    // Scrolling forward scales the item after the first visible one; otherwise the
                    // first fully visible item is scaled.
                    rightItem = findViewByPosition(findFirstVisibleItemPosition() + 1);
                } else {
                    rightItem = findViewByPosition(findFirstCompletelyVisibleItemPosition());
                }
                if (rightItem != null) {
                    rightItem.setScaleX(horizontalRatio * ratio + 1);
                    rightItem.setScaleY(horizontalRatio * ratio + 1);
                }

            }

            // Scaling only changes how items are drawn; the base class still does the actual
            // scroll and returns the distance it consumed.
            return super.scrollHorizontallyBy(dx, recycler, state);
        }


    }

}
