/*
 * Keeps app-wide registries of open Activities and Fragments in static stacks, with a separate
 * stack for activities added as non-base, plus the most recent and previous Activity passed to
 * addActivity. Callers push on creation through addActivity and addFragment and pop through
 * removeActivity and removeFragment. The close and finish methods only call finish() and do not
 * remove entries themselves, except finishAllActivity, which clears the base stack. It also
 * recreates activities for theme or night-mode changes and can send the user to the home screen.
 */
package com.ellaria.framework.app.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Stack;

import util.NightMode;
import debug.DebugFlags;

/**
 * 用于管理所有activity 方便退出整个应用程序
 * 调用方法：添加 AppManager.getAppManager().addActivity(this, true);退出应用程序：
 * AppManager.getAppManager().finishAllActivity();
 */
public class AppManager {
    /** 管理当前应用程序的所有Activity **/
    private static Stack<Activity> activityStack;
    /**
     * Static like activityStack, so getFragmentStack exposes one shared stack for the whole
     * process.
     */
    private static Stack<Fragment> fragmentStack;

    /** 管理第三方应用程序的所有Activity **/
    private static Stack<Activity> thirdPartyActivityStack;
    /**
     * Created lazily by getAppManager; creating it also resets both static stacks.
     */
    private static AppManager instance;
    /** 当前页面 **/
    private Activity currentActivity;
    /** 上一个页面 **/
    private Activity lastActivity;

    /** 是否亮色模式 **/
    public static final boolean IS_BRIGHT_MODE = true;

    /** 黑暗模式开启 **/
    public static final String DARK_MODE_OPEN = "key.dark.mode.open";
    /** 黑暗主题模式 **/
    public static Integer DARK_MODE;

    /**
     * Finishes every base activity whose exact class is not in the list; subclasses of listed
     * classes do not match, and an empty list finishes all of them.
     */
    public void closeAllActivityUnInclude(List<Class<?>> clazz) {
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i);
            boolean hit = false;
            for (Class<?> aClass : clazz) {
                if (activity.getClass().equals(aClass)) {
                    hit = true;
                    break;
                }
            }
            if (!hit) {
                activity.finish();
            }
        }
        if (DebugFlags.enabled) {
            int siz2 = activityStack.size();
        }
    }

    public void finishActivity() {
        // The base stack must not be empty, since lastElement throws EmptyStackException.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(int i) {
        // Index 0, the bottom of the stack, is not finished through this method because of the i >
        // 0 guard.
        if (i > 0 && activityStack.size() > 0) {
            Activity activity = activityStack.get(i);
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void closeAllActivityUnInclude(Class<?> clazz) {
        // Only the lowest instance of clazz survives; later instances of the same class are
        // finished, and when none is found every activity is finished.
        Activity activity1 = getActivity(clazz);
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity2 = activityStack.get(i);
            if (activity1 != null) {
                if (activity2 == activity1) {
                    continue;
                }
            }
            if (activity2 != null) {
                activity2.finish();
            }
        }
        if (DebugFlags.enabled) {
            int siz2 = activityStack.size();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Stops at the first match from the bottom, so only the oldest instance of cls is
        // finished.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    private AppManager() {
        activityStack = new Stack<>();
        fragmentStack = new Stack<>();
    }

    private void addBaseActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    private void addThirdPartyActivity(Activity activity) {
        if (thirdPartyActivityStack == null) {
            thirdPartyActivityStack = new Stack<>();
        }
        thirdPartyActivityStack.add(activity);
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 获取AppManager的引用
     * 
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    private void removeBaseActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    private void removeThirdPartyActivity(Activity activity) {
        if (activity != null) {
            thirdPartyActivityStack.remove(activity);
        }
    }

    /**
     * 退出应用程序
     * 
     */
    public void AppExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
            // Reached only if finishAllActivity throws past its own catch; the stack is cleared so
            // no stale references remain.
            activityStack.clear();
            e.printStackTrace();
        }
    }

    public void addActivity(Activity activity, boolean isBaseActivity) {
        // Updated for both stacks, so currentActivity may be a non-base activity while
        // currentActivity() reports the top of the base stack.
        lastActivity = currentActivity;
        currentActivity = activity;
        if (isBaseActivity) {
            addBaseActivity(activity);
        } else {
            addThirdPartyActivity(activity);
        }
    }

    public void addFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }

    public void closeActivityNotIncludeSelf(Class<?> clazz) {
        // Unlike closeAllActivityUnInclude(Class), nothing is finished when clazz is absent.
        int index = getActivityIndex(clazz);
        if (index != -1) {
            for (int i = 0; i < activityStack.size(); i++) {
                if (index == i) {
                    continue;
                }
                Activity activity = activityStack.get(i);
                activity.finish();
            }
        }
    }

    public void closeActivityOnTopIncludeSelf(Class<?> clazz) {
        int index = getActivityIndex(clazz);
        if (index != -1) {
            // Walks down from the top through the lowest instance: [A,B,C,D] with B finishes D, C
            // and B.
            for (int i = activityStack.size() - 1; i >= index; i--) {
                Activity activity = activityStack.get(i);
                activity.finish();
            }
        }
    }

    /**
     * Finishes from the top down to just above the lowest instance of clazz: [A,B,C,D] with B
     * finishes D and C.
     */
    public void closeActivityOnTopNotIncludeSelf(Class<?> clazz) {
        int index = getActivityIndex(clazz);
        if (index != -1) {
            for (int i = activityStack.size() - 1; i > index; i--) {
                Activity activity = activityStack.get(i);
                activity.finish();
            }
        }
    }

    @MainThread
    @Nullable
    public Activity currentActivity() {
        // Reads only the base stack, so activities added as non-base are not returned here.
        if (activityStack.empty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    public Fragment currentFragment() {
        Fragment fragment = null;
        if (fragmentStack != null && !fragmentStack.empty()) {
            fragment = fragmentStack.lastElement();
        }
        return fragment;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        try {
            // Runs top-down, skipping null or already finishing entries; an exception stops the
            // loop, but the stack is still cleared, so later removeActivity calls find nothing to
            // remove.
            for (int i = activityStack.size(); i > 0; i--) {
                if (activityStack.get(i - 1) != null && !activityStack.get(i - 1).isFinishing()) {
                    finishActivity(activityStack.get(i - 1));
                }
            }
        } catch (Exception ignored) {
        }
        activityStack.clear();
    }

    @MainThread
    public Activity getActivity(Class<?> name) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(name)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public int getActivityIndex(Class<?> name) {
        if (activityStack != null) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity activity = activityStack.get(i);
                if (activity.getClass().equals(name)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public Activity getCurrentActivity() {
        // Falls back to the base stack's top only when no activity was recorded or removeActivity
        // left the field null.
        if (currentActivity == null) {
            currentActivity = currentActivity();
        }
        return currentActivity;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public Activity getThirdPartyResumeActivity() {
        if (thirdPartyActivityStack != null && !thirdPartyActivityStack.empty()) {
            return thirdPartyActivityStack.lastElement();
        }
        return null;
    }

    /**
     * True when the base stack holds any entry, including activities already finishing but not yet
     * removed.
     */
    public boolean isActivity() {
        if (activityStack != null) {
            return !activityStack.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Reads a boolean extra from the launching Intent; missing extras or a missing key give false.
     */
    public boolean isActivityInSaveState(String key, Activity activity) {
        boolean isActivityRestore = false;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            isActivityRestore = bundle.getBoolean(key, false);
        }
        return isActivityRestore;
    }

    public boolean isFragment() {
        if (fragmentStack != null) {
            return !fragmentStack.isEmpty();
        } else {
            return false;
        }
    }

    public void removeActivity(Activity activity, boolean isBaseActivity) {
        // The flag must match the one given to addActivity, or the wrong stack is searched and the
        // activity stays registered.
        if (isBaseActivity) {
            removeBaseActivity(activity);
        } else {
            removeThirdPartyActivity(activity);
        }
        // Recomputed from the base stack even after a non-base removal, so it may now differ from
        // the last added activity.
        currentActivity = currentActivity();
        if (activity != null && activity == lastActivity) {
            lastActivity = null;
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentStack.remove(fragment);
        }
    }

    /**
     * Recreates every unfinished AppCompatActivity in the base stack unconditionally; resetTheme
     * below recreates only mismatched ones.
     */
    public void resetAppTheme() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof AppCompatActivity) {
                    activity.recreate();
                }
            }
        }
    }

    /**
     * 更新夜间模式
     */
    public void resetCurrenDarkMode() {
        // Sets the AppCompat default night mode for the whole process to NightMode.nightMode.
        AppCompatDelegate.setDefaultNightMode(NightMode.nightMode);
    }

    public void resetTheme(Activity nextActivity) {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof AppCompatActivity) {
                    // Skips nextActivity and any activity whose local night mode already equals
                    // NightMode.nightMode, so only stale screens restart.
                    if (activity != nextActivity
                            && NightMode.nightMode != ((AppCompatActivity) activity).getDelegate().getLocalNightMode()) {
                        activity.recreate();
                    }
                }
            }
        }
    }

    /** 模拟home键功能切换到手机桌面 **/
    public void switchHomePage(Context context) {
        try {
            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            // NEW_TASK lets a non-Activity context start the launcher; any failure, such as no
            // home activity resolving, is silently ignored.
            mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mHomeIntent);
        } catch (Exception e) {
        }

    }
}
