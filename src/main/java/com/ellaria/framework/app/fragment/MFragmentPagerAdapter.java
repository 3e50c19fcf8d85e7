/*
 * PagerAdapter whose pages are FragmentPageLayout containers, each holding one fragment that is
 * placed into the container's own id through IMFragmentManager rather than the base
 * FragmentPagerAdapter. instantiateItem, destroyItem and setPrimaryItem queue work on one pending
 * transaction, which finishUpdate commits synchronously, in ViewPager's order of startUpdate, item
 * calls, then finishUpdate. Before each add, a config built from the shared builder tells the
 * manager which container is current. When the primary page changes, mfTabHostType chooses the
 * stack operation for the new fragment. No state is saved or restored.
 */
package com.ellaria.framework.app.fragment;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link androidx.viewpager.widget.ViewPager}缓存的普通fragment适配器
 * 通过控件的的id缓存 即重新开始精简 只保存fragment 不保存状态 选择和控件一起
 * 使用FragmentManager来管理。
 */
public abstract class MFragmentPagerAdapter extends PagerAdapter {
    private static final String TAG = "FragmentPagerAdapter";
    private static final boolean DEBUG = false;

    /**
     * 在{@link Fragment#setMenuVisibility(boolean)} 和 {@link Fragment#setUserVisibleHint(boolean)} 过时后将设置
     * 如果Fragment不是主要的 则只设置 {@link Lifecycle.State#STARTED}
     */
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    /**
     * @deprecated 过时的懒加载
     * 当切换前前Fragment的设置{@link Fragment#setMenuVisibility(boolean)} 和 {@link Fragment#setUserVisibleHint(boolean)}
     * 和当前的Fragment设置
     * {@link Fragment#setUserVisibleHint(boolean)}
     */
    @Deprecated
    public static final int BEHAVIOR_SET_USER_VISIBLE_HINT = 0;

    FragmentPagerAdapter adapter;

    /**
     * Defaults to FragmentTabHostManagerType.SHOW (1) and is read on each primary page change.
     */
    int mfTabHostType = 1;
    /**
     * Position of the current primary page, updated only in setPrimaryItem.
     */
    int currentPostion = 0;
    int currentContainId = -1001;
    /**
     * Shared across every init call and never reset, so fields set once persist. For example, the
     * initResid set for page 0 is still in the config built for page 1.
     */
    MFragmentManagerConfig.Builder builder = new MFragmentManagerConfig.Builder();
    @Behavior
    private final int mBehavior;
    private final IMFragmentManager mFragmentManager;
    /**
     * Pending transaction, begun lazily by whichever item call needs it first, then committed and
     * cleared in finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;

    private Fragment mCurrentPrimaryItem = null;
    /**
     * Guards against re-entering the commit while commitNowAllowingStateLoss runs.
     */
    private boolean mExecutingFinishUpdate;

    @Deprecated
    public MFragmentPagerAdapter(@NonNull IMFragmentManager fm) {
        // The deprecated constructor keeps the user-visible-hint behavior.
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public MFragmentPagerAdapter(@NonNull IMFragmentManager fm, @Behavior int behavior) {
        mFragmentManager = fm;
        mBehavior = behavior;
    }

    /**
     * 处理当前标签类型 选择出新标签或附着或切换起点或切换方向
     */
    private void handlerTabHostTypeIn(FragmentTransaction transaction, Fragment fragment) {
        // Receives the adapter's pending transaction as it is at that moment. Unlisted values skip
        // the stack operation.
        switch (mfTabHostType) {
            case FragmentTabHostManagerType.SHOW:
                mFragmentManager.showStackTop(fragment, transaction);
                break;
            case FragmentTabHostManagerType.SHOWCLEAR:
                mFragmentManager.showStackClear(fragment, transaction);
                break;
            case FragmentTabHostManagerType.ATTACH:
                mFragmentManager.attachStackTop(fragment, transaction);
                break;
            case FragmentTabHostManagerType.ATTACHCLEAR:
                mFragmentManager.attachStackClear(fragment, transaction);
                break;
            default:
                break;
        }
    }

    private static String makeFragmentName(int viewId, long id) {
        // For example, viewId 7 and id 2 give "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * 获取当前索引下的fragment
     *
     * @param position  索引
     */
    @NonNull
    public abstract FragmentPageLayout getFrameLayout(int position);


    /**
     * {@inheritDoc}
     * <p>
     * 这里我们使用定义的容器 不同于基类的 因为根据viewpager的机制 先进行销毁才会进行生成因此在生成的时候重新添加
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast relies on instantiateItem having returned this layout as the page object.
        FragmentPageLayout layout = (FragmentPageLayout) object;
        container.removeView(layout);

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        if (layout.getFragment() != null) {
            //底层这里是移除  即父容器是manager到子容器是fragment
            mFragmentManager.detach(layout.getFragment(), mCurTransaction);

            // Clearing the primary reference makes the next setPrimaryItem treat the page as new,
            // even if the same fragment returns.
            if (layout.getFragment() == mCurrentPrimaryItem) {
                mCurrentPrimaryItem = null;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            //这里执行是才是提交事物
            if (!mExecutingFinishUpdate) {
                try {
                    mExecutingFinishUpdate = true;
                    // Commits synchronously, so added or detached fragments are in place before
                    // the pager continues.
                    mCurTransaction.commitNowAllowingStateLoss();
                } finally {
                    mExecutingFinishUpdate = false;
                }
            }
            // Cleared on both paths so the next update begins a fresh transaction.
            mCurTransaction = null;
        }
    }


    /**
     * {@inheritDoc}
     * 以获取已存在 或者新建
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout joins the pager before the fragment is added, so the container with that id
        // is in the view hierarchy when the transaction commits.
        FragmentPageLayout layout = getFrameLayout(position);
        container.addView(layout);
        // getFrameLayout must return a layout whose init supplied a fragment, since the fragment
        // is used below without a null check.
        Fragment fragment = layout.getFragment();

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        //初始化fragment 确保生命周期
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            baseFragment.setFragmentStackType(MFragmentManagerType.StackType.STACKTOP);
            // Page 0 also sets initResid, while later pages set only curResid, so initResid keeps
            // the first page's id. For example, page 0 with id A gives initResid A and curResid A,
            // and page 1 with id B then gives initResid A and curResid B.
            if (position == 0) {
                //初始化
                mFragmentManager.init(container.getContext(), builder.setInitResid(layout.getId()).setCurResid(layout.getId())
                        .setSupportViewPager(true).setStackTop(fragment instanceof BaseFragment ? baseFragment.getStackTop() : null).build());
            } else {
                mFragmentManager.init(container.getContext(), builder.setCurResid(layout.getId())
                        .setSupportViewPager(true).setStackTop(fragment instanceof BaseFragment ? baseFragment.getStackTop() : null).build());
            }
            // The stack type was just set to STACKTOP, so this matches the branch for other
            // fragments.
            mFragmentManager.addFragment(layout.getId(), fragment, baseFragment.getFragmentStackType(), false);
        } else {
            // stackTop is not set here, so the shared builder keeps the value from the last
            // BaseFragment page, or null if there was none.
            if (position == 0) {
                //初始化
                mFragmentManager.init(container.getContext(), builder.setInitResid(layout.getId()).setCurResid(layout.getId())
                        .setSupportViewPager(true).build());
            } else {
                mFragmentManager.init(container.getContext(), builder.setCurResid(layout.getId())
                        .setSupportViewPager(true).build());
            }
            mFragmentManager.addFragment(layout.getId(), fragment, MFragmentManagerType.StackType.STACKTOP, false);
        }

        /**
         * 初始化生命周期的本质
         * fragment.setMenuVisibility(false);
         * 在其中确保  状态 使用ViewPager 如果配置了BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
         * 调用切换周期是使用mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
         * 如果为默认的则使用  fragment.setUserVisibleHint(false)
         */
        if (fragment != mCurrentPrimaryItem) {
            // Every non-primary page starts hidden, and only setPrimaryItem reveals one.
            fragment.setMenuVisibility(false);
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                //设置不可用
                fragment.setUserVisibleHint(false);
            }
        }

        // The layout is the page key that destroyItem, isViewFromObject and setPrimaryItem
        // receive.
        return layout;
    }

    /**
     * 调用 {@code instantiateItem}后 校验视图是否为映射的容器
     *
     * @param view 当前的视图
     * @param object 当前映射的容器
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity comparison is enough because instantiateItem returns the very view it added.
        return ((FragmentPageLayout) object) == view;
    }


    /**
     * 注册观察者
     */
    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /**
     * 恢复 暂无
     * @param state 状态
     * @param loader 加载器
     */
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {

    }

    /**
     * 保存 暂无
     * @return 返回一个Parcelable对象
     */
    @Nullable
    @Override
    public Parcelable saveState() {
        // Null means the pager keeps no adapter state.
        return null;
    }

    public void setCurrentContainId(int currentContainId) {
        this.currentContainId = currentContainId;
    }

    /**
     * Takes a FragmentTabHostManagerType value, which applies from the next primary page change.
     */
    public void setMfTabHostType(int mfTabHostType) {
        this.mfTabHostType = mfTabHostType;
    }

    /**
     * {@inheritDoc}
     * 设置为主要的  切换的时候使用
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The layout is looked up by position rather than taken from object, so getFrameLayout
        // must return the same layout for a position that instantiateItem got.
        FragmentPageLayout layout = getFrameLayout(position);
        Fragment fragment = layout.getFragment();

        // Runs only when the primary fragment changes, so repeated calls for the same page do
        // nothing.
        if (fragment != mCurrentPrimaryItem) {
            // The old primary is capped at STARTED or marked not visible, the same way non-primary
            // pages are set up in instantiateItem.
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (mCurTransaction == null) {
                        mCurTransaction = mFragmentManager.beginTransaction();
                    }
                    mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
                } else {
                    mCurrentPrimaryItem.setUserVisibleHint(false);
                }
            }

            // When the pager has more children than the position, the manager is re-initialized
            // with this page as initResid. For example, position 1 with 2 children passes since 2
            // > 1. This also changes initResid in the shared builder for later configs.
            if (container.getChildCount() > position) {
                mFragmentManager.init(container.getContext(), builder.setInitResid(layout.getId())
                        .setSupportViewPager(true).build());
            }

            // The new primary gets RESUMED or a true user-visible hint.
            fragment.setMenuVisibility(true);
            if (mBehavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (mCurTransaction == null) {
                    mCurTransaction = mFragmentManager.beginTransaction();
                }
                mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                //设置可用供加载 即通知可以显示了 可以配合onResume 共用 在集合此处在WithLinkFragment 中如果判断为不是当前的则不作处理
                fragment.setUserVisibleHint(true);
            }

            // The stack operation runs after the visibility changes, on the same pending
            // transaction.
            handlerTabHostTypeIn(mCurTransaction, fragment);
            this.mCurrentPrimaryItem = fragment;
            this.currentPostion = position;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // The pager must have an id, and every update checks it first.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }


    @IntDef({BEHAVIOR_SET_USER_VISIBLE_HINT, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Behavior {
    }

}
