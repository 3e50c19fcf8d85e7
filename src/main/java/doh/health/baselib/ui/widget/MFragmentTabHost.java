package doh.health.baselib.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ellaria.framework.app.fragment.IMFragmentManager;

/**
 * Host of a fragment stack without a tab widget: it holds the container the stack's fragments go
 * in, and the stack's manager.
 */
public class MFragmentTabHost extends FrameLayout {
    private IMFragmentManager fragmentManager;

    public MFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the stack's manager; adds the container with that id when the layout has none. */
    public void setupNoInitTabWidget(Context context, IMFragmentManager manager, int containerId) {
        fragmentManager = manager;
        if (findViewById(containerId) == null) {
            FrameLayout content = new FrameLayout(context);
            content.setId(containerId);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
