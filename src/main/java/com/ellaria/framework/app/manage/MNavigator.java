/*
 * Routes a screen path to either a fragment or an activity. Each of the three builders fills a
 * different subset of fields and tags the navigator with a type: 0 for generic, 1 for fragment, 2
 * for activity. go() dispatches on that tag. Paths are resolved through the BaseModuleApiImpl
 * registry. Fragments are added through the host BaseActivity's IMFragmentManager, and activities
 * are started only when PackageManager resolves the intent. When the current context cannot host
 * fragments, goFragment either starts the activity mapped to the path or closes the activities
 * above the main fragment host and adds the fragment there.
 */
package com.ellaria.framework.app.manage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.activity.BaseActivity;
import com.ellaria.framework.app.exception.InvaildPathException;
import com.ellaria.framework.app.fragment.IMFragmentManager;
import com.ellaria.framework.app.fragment.MFragmentManagerType;

import java.util.ArrayList;
import java.util.List;

import debug.DebugFlags;

import util.SelectedTypeFilter;
import util.StringUtils;

/**
 * 页面调用的封装，包括fragment和activity
 */
public class MNavigator {
    /**
     * 内容Bundle数据
     */
    private Bundle bundle;

    /**
     * 作用在fragment与activity 上
     */
    private String screenPath;

    /**
     * Defaults to true, so navigators from the generic Builder add fragments allowing state loss.
     * FragmentBuilder always overwrites this field, and its own field defaults to false.
     */
    private boolean isAllowingStateLoss = true;

    /**
     * 作用在fragment上
     */
    private @MFragmentManagerType.JumpType
    int jumpType = 1;

    /**
     * context
     */
    private Context mContext;

    /**
     * 当前intent的flag参数，作用在Activity上
     */
    private int intentFlag = -1001;

    /**
     * 当前intent，作用在Activity上
     */
    private Intent intent;

    /**
     * 当前flags，作用在Activity上
     */
    private List<Integer> flags;

    /**
     * 页面的类型
     * 0是基本的screen
     * 1是Fragment
     * 2是Activity
     */
    private int type = -1;

    /**
     * Same as go(true), so a fragment navigator falls back to the mapped activity when the context
     * cannot host the fragment.
     */
    public void go() {
        go(true);
    }

    /**
     * isCheck only affects type 1, where it becomes goFragment's isAvail. Type 0 always calls
     * goFragment with false, and type -1 does nothing.
     */
    public void go(boolean isCheck) {
        switch (type) {
            case -1: {
                if (DebugFlags.binding) {
                }
                break;
            }
            case 0: {
                goFragmentOrActivity();
                break;
            }
            case 1://作为子fragment
            {
                goFragment(isCheck);
                break;
            }
            case 2: {
                goActivity();
                break;
            }
        }
    }

    private MNavigator(Builder builder) {
        this.bundle = builder.bundle;
        this.mContext = builder.mContext;
        this.screenPath = builder.screenPath;
        // The generic builder leaves the fragment-or-activity decision to goFragmentOrActivity at
        // go() time.
        this.type = 0;
    }


    private MNavigator(FragmentBuilder builder) {
        this.bundle = builder.bundle;
        this.mContext = builder.mContext;
        this.screenPath = builder.screenPath;
        this.jumpType = builder.jumpType;
        this.isAllowingStateLoss = builder.isAllowingStateLoss;
        this.type = 1;
    }

    private MNavigator(ActivtyBuilder builder) {
        this.bundle = builder.bundle;
        this.mContext = builder.mContext;
        this.screenPath = builder.screenPath;
        this.intentFlag = builder.intentFlag;
        // The list object is shared with the builder, so flags added to the builder after build()
        // also reach this navigator.
        this.flags = builder.flags;
        this.intent = builder.intent;
        this.type = 2;
    }

    /**
     * Builds a type 0 navigator that carries only a path, a bundle and a context.
     */
    public static final class Builder {
        protected Bundle bundle;
        protected Context mContext;
        protected String screenPath;

        public Builder(Context context) {
            this.mContext = context;
        }

        public MNavigator build() {
            return new MNavigator(this);
        }

        public Builder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }


        public Builder setScreenPath(String screenPath) {
            this.screenPath = screenPath;
            return this;
        }

    }

    /**
     * Builds a type 2 navigator. intentFlag keeps -1001 as its "not set" marker, so goActivity
     * skips setFlags unless setIntentFlag was called.
     */
    public static final class ActivtyBuilder {
        protected Bundle bundle;
        protected Context mContext;
        protected String screenPath;

        /**
         * 默认参数
         */
        int intentFlag = -1001;

        /**
         * Every addIntentFlag call appends here, duplicates included, and goActivity ORs each
         * value into the intent.
         */
        List<Integer> flags = new ArrayList<>();

        protected Intent intent;

        public ActivtyBuilder(Context context) {
            this.mContext = context;
        }

        public MNavigator build() {
            return new MNavigator(this);
        }

        public ActivtyBuilder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }


        public ActivtyBuilder setScreenPath(String screenPath) {
            this.screenPath = screenPath;
            return this;
        }

        public ActivtyBuilder setIntentFlag(int intentFlag) {
            this.intentFlag = intentFlag;
            return this;
        }

        public ActivtyBuilder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public ActivtyBuilder addIntentFlag(int intentFlag) {
            this.flags.add(intentFlag);
            return this;
        }

    }

    /**
     * Builds a type 1 navigator. jumpType starts at 1, and goFragment's activity fallback only
     * checks it for 2.
     */
    public static final class FragmentBuilder {
        protected Bundle bundle;
        protected Context mContext;
        protected String screenPath;
        private @MFragmentManagerType.JumpType
        int jumpType = 1;

        /**
         * 是否允许丢失状态
         */
        private boolean isAllowingStateLoss;

        public FragmentBuilder(Context context) {
            this.mContext = context;
        }

        public MNavigator build() {
            return new MNavigator(this);
        }

        public FragmentBuilder setBundle(Bundle bundle) {
            this.bundle = bundle;
            return this;
        }


        public FragmentBuilder setScreenPath(String screenPath) {
            this.screenPath = screenPath;
            return this;
        }


        public FragmentBuilder setJumpType(@MFragmentManagerType.JumpType int jumpType) {
            this.jumpType = jumpType;
            return this;
        }

        public FragmentBuilder setAllowingStateLoss(boolean allowingStateLoss) {
            isAllowingStateLoss = allowingStateLoss;
            return this;
        }

    }


    /**
     * 检测是否应该去打开Fragments
     */
    public static boolean checkGotoFragment(@NonNull Context c) {
        // Looks up the registered fragment-hosting main activity class. The result is true only
        // when that class is non-null and is the context's class or a subclass of it.
        Class<Activity> activityClass = BaseModuleApiImpl.getInstance().getActivity(BaseModuleApiImpl.getInstance().getMainActivityIncFragments());
        if (activityClass != null) {
            if (c.getClass().isAssignableFrom(activityClass)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    private void goActivity() {
        // An unknown path yields null, and then nothing is started.
        Class<Activity> activityClass = BaseModuleApiImpl.getInstance().getActivity(screenPath);
        if (activityClass != null) {
            // A caller-supplied Intent is reused, with its target class overwritten. The field
            // keeps that Intent, so a second go() reapplies extras and flags to the same object.
            if (intent == null) {
                intent = new Intent(mContext, activityClass);
            } else {
                intent.setClass(mContext, activityClass);
            }
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            //设置flags

            if (intentFlag != -1001) {
                // setFlags replaces all existing flags. It runs before the addFlags loop so that
                // values from addIntentFlag are not wiped, e.g. setIntentFlag(CLEAR_TOP) plus
                // addIntentFlag(SINGLE_TOP) gives CLEAR_TOP|SINGLE_TOP.
                intent.setFlags(intentFlag);
            }
            if (flags != null && flags.size() > 0) {
                for (Integer intentFlag : flags) {
                    intent.addFlags(intentFlag);
                }
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // because there is no task to attach to.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // resolveActivity returning null means no matching activity exists, and startActivity
            // would then throw ActivityNotFoundException, so the launch is skipped.
            if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                mContext.startActivity(intent);
            } else {
                if (DebugFlags.binding) {
                }
            }
        } else {
            if (DebugFlags.binding) {
            }
        }
    }

    /**
     * 打开fragment
     * isAvail 当前页面不能承载Fragment时，是否改为打开映射的Activity
     */
    private void goFragment(boolean isAvail) {
        // The fragment is added directly only when mContext passes checkGotoFragment. Otherwise
        // isAvail picks between starting a mapped activity and reusing the main host activity.
        if (checkGotoFragment(mContext)) {
            Fragment fragment = BaseModuleApiImpl.getInstance().getFragment(screenPath);
            //这里应该跳到主页面去
            if (ActivityMonitor.getInstance().isBackground()) {
                SelectedTypeFilter.binding(mContext, BaseModuleApiImpl.getInstance().getActivity(BaseModuleApiImpl.getInstance().getMainActivityIncFragments()));
            }
            // The cast relies on mContext being a BaseActivity, which the checkGotoFragment result
            // is taken to imply.
            IMFragmentManager fragmentManager = ((BaseActivity) mContext).getMFragmentManager();
            int type = jumpType;
            Bundle bundle = this.bundle;
            boolean isAllowingStateLoss = this.isAllowingStateLoss;
            if (fragmentManager != null) {
                if (fragment != null) {
                    //设置bundle
                    fragment.setArguments(bundle);
                    // The bundle is attached before the add, so the fragment receives it as
                    // arguments. A null bundle simply clears any arguments.
                    if (!isAllowingStateLoss) {
                        fragmentManager.addFragment(fragment, type);
                    } else {
                        fragmentManager.addAllowingStateLossFragment(fragment, type);
                    }
                } else {
                    if (DebugFlags.binding) {
                    }
                }
            } else {
                if (DebugFlags.binding) {
                }
            }
        } else {
            // Fallback path: the screen path is mapped to an activity path through getMMappingA,
            // and that activity is started instead of the fragment.
            if (isAvail) {

                // The mapping result is checked with StringUtils.binding. The launch is attempted
                // only when that check returns false.
                String now_t = BaseModuleApiImpl.getMMappingA(screenPath);
                if (!StringUtils.binding(now_t)) {
                    Class<Activity> activityClass = BaseModuleApiImpl.getInstance().getActivity(now_t);
                    if (activityClass == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, activityClass);
                    if (bundle != null) {
                        intent.putExtras(bundle);
                    }
                    // jumpType 2 adds FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the
                    // target activity has the activities above it finished.
                    if (jumpType == 2) {
                        //添加清空任务栈的主页面
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    if (!(mContext instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        mContext.startActivity(intent);
                    } else {
                        if (DebugFlags.binding) {
                        }
                    }
                } else {
                    if (DebugFlags.binding) {
                    }
                }
            } else {
                //关闭包含Fragment的主页面之上的其他Activity，再在主页面中打开Fragment
                Class<Activity> mainActivity = BaseModuleApiImpl.getInstance().getActivity(BaseModuleApiImpl.getInstance().getMainActivityIncFragments());
                if (mainActivity == null) {
                    SelectedTypeFilter.binding(mContext, BaseModuleApiImpl.getInstance().getActivity(BaseModuleApiImpl.getInstance().getMainActivityIncFragments()));
                }
                // Finishes the activities stacked above the main host, not the host itself, before
                // looking up its live instance to add the fragment into.
                AppManager.getAppManager().closeActivityOnTopNotIncludeSelf(mainActivity);
                Activity activity = AppManager.getAppManager().getActivity(mainActivity);
                // Without a live, non-destroyed host instance there is nothing to add the fragment
                // to, so the navigation is dropped.
                if (activity != null && !activity.isDestroyed()) {
                    Fragment fragment = BaseModuleApiImpl.getInstance().getFragment(screenPath);
                    //这里应该跳到主页面去
                    if (ActivityMonitor.getInstance().isBackground()) {
                        SelectedTypeFilter.binding(mContext, BaseModuleApiImpl.getInstance().getActivity(BaseModuleApiImpl.getInstance().getMainActivityIncFragments()));
                    }
                    IMFragmentManager fragmentManager = ((BaseActivity) activity).getMFragmentManager();
                    int type = jumpType;
                    Bundle bundle = this.bundle;
                    boolean isAllowingStateLoss = this.isAllowingStateLoss;
                    if (fragmentManager != null) {
                        if (fragment != null) {
                            //设置bundle
                            fragment.setArguments(bundle);
                            if (!isAllowingStateLoss) {
                                fragmentManager.addFragment(fragment, type);
                            } else {
                                fragmentManager.addAllowingStateLossFragment(fragment, type);
                            }
                        } else {
                            if (DebugFlags.binding) {
                            }
                        }
                    } else {
                        if (DebugFlags.binding) {
                        }
                    }
                } else {
                    if (DebugFlags.binding) {
                    }
                }
            }

        }
    }

    /**
     * 解析转换的当前页面设置路由
     */
    private void goFragmentOrActivity() {
        //设置跳转逻辑判断
        try {
            // An unregistered path throws InvaildPathException, which is caught below and ends the
            // navigation.
            Class<?> now_t = BaseModuleApiImpl.getInstance().getFragmentOrActivity(screenPath);
            // Fragment classes are tried first and go through goFragment(false), which reuses the
            // main host activity rather than a mapped activity. A class that is neither a Fragment
            // nor an Activity is ignored.
            if (Fragment.class.isAssignableFrom(now_t)) {
                goFragment(false);
            } else if (Activity.class.isAssignableFrom(now_t)) {
                goActivity();
            }

        } catch (InvaildPathException e) {
            if (DebugFlags.binding) {
            }
        }
    }
}
