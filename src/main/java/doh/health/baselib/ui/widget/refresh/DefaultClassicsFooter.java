/*
 * A load-more footer for SmartRefreshLayout built on ClassicsAbstract. It inflates its own layout
 * but looks up the library's view ids and reads the library's ClassicsFooter attributes. The
 * constructor applies icon margin and sizes, finish duration and spinner style from XML.
 * onStateChanged is empty, and onFinish returns 0, the delay in milliseconds before the footer
 * closes. The base animation starts only while mNoMoreData is false, and primary colours are
 * applied only in FixedBehind style.
 */
package doh.health.baselib.ui.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.footer.classics.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * A classic refresh footer 经典刷新
 */
public class DefaultClassicsFooter extends ClassicsAbstract<DefaultClassicsFooter> implements RefreshFooter{

    protected String mTextPulling;
    protected String mTextRelease;
    protected String mTextLoading;
    protected String mTextRefreshing;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextNothing;
    protected boolean mNoMoreData = false;//是否没有更多数据

    //region construction methods

    public DefaultClassicsFooter(Context context) {
        this(context,null);
    }

    public DefaultClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DefaultClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view, so the findViewById calls below find children in view_footer;
        // that layout must use the library's srl_classics ids.
        View.inflate(context, doh.health.baselib.R.layout.view_footer,this);

        mArrowView = (ImageView) findViewById(R.id.srl_classics_arrow);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);
        mTitleText = (TextView) findViewById(R.id.srl_classics_title);

        // When attrs is null, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // Arrow and progress icons share one right margin, 20dp by default.
        lpArrow.rightMargin = lpProgress.rightMargin =  ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20));
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);

        // srlDrawableSize is read after the specific size attributes, so when it is set it
        // overrides both arrow and progress sizes.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The attribute holds an index into SpinnerStyle.values; the default keeps the current
        // style's ordinal.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Recycling must come after the last read from the array.
        ta.recycle();
        mProgressView.animate().setInterpolator(null);
    }

    //endregion

    //region implements RefreshFooter
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // When mNoMoreData is true the base class's progress animation is not started.
        if(!mNoMoreData) {
            super.onStartAnimator(layout, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    //endregion
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colours are applied only in FixedBehind style; calls are ignored in every other style.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
