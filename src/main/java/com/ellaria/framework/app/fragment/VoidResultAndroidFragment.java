/*
 * Headless platform fragment, found or added by TAG on an activity, that starts an activity for
 * result with the fixed request code 4242 and passes the result code and data to one callback.
 * Each start replaces the callback, and detaching drops it, so results arriving after detach reach
 * no callback.
 */
package com.ellaria.framework.app.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 用于避免IPC 使用共享fragment 来实现这使用
 */
@SuppressWarnings("deprecation")
public class VoidResultAndroidFragment extends Fragment {

    private static final String TAG = "AvoidActivityResultFragment";

    public interface CallBack {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * 唯一的
     */
    private final int requestCode;

    public VoidResultAndroidFragment() {
        this.requestCode = 4242;
    }

    private VoidResultAndroidFragment.CallBack callBack;

    /**
     * 获取指定的activity关联的此fragment  使用常规事物
     *
     * @param activity 指定的activity
     * @return FragmnetResult
     */
    public static VoidResultAndroidFragment getFragment(Activity activity) {
        // 先获取fragment
        VoidResultAndroidFragment resultFragment = (VoidResultAndroidFragment) activity
                .getFragmentManager().findFragmentByTag(TAG);
        // Adds the fragment without a view or container, only by tag.
        if (resultFragment == null) {// 如果为null则创建
            resultFragment = new VoidResultAndroidFragment();
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(resultFragment, TAG)
                    .commitAllowingStateLoss();
            // Running the add now means the fragment is attached before startActivityForResult is
            // called, and a second getFragment call finds it by tag.
            fragmentManager.executePendingTransactions();//立即执行 抛出提交事物异常  当不问为了避免异步
        }
        return resultFragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes get only the super call.
        if (requestCode == this.requestCode) {
            if (this.callBack != null) {
                this.callBack.onActivityResult(resultCode, data);
            }
        }
    }

    /**
     * 算是活动Activity后调到到设置的需要的组件 在进行持有引用中脱离
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.callBack = null;
    }

    /**
     * Replaces any earlier callback, so only the latest start gets its result.
     */
    public void startActivityForResult(Intent intent, VoidResultAndroidFragment.CallBack callBack) {
        this.callBack = callBack;
        startActivityForResult(intent, this.requestCode);
    }
}
