package doh.health.baselib.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The pull-to-refresh layout of the app's pages (a SmartRefreshLayout).
 */
public class SmartRefreshExtraLayout extends SmartRefreshLayout {
    public SmartRefreshExtraLayout(Context context) {
        super(context);
    }

    public SmartRefreshExtraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
