/*
 * Headless AndroidX fragment, found or added by tag, that launches activities through the Activity
 * Result API and also relays fragment results. Each activity result goes to the callback and is
 * also published on the parent FragmentManager under the key "100". startFragmentForResult listens
 * on that same key, tied to another fragment's lifecycle, and reports what arrives as RESULT_OK.
 * getFragment must be used first so the launcher exists before startActivityForResult runs.
 */
package com.ellaria.framework.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * 用于避免IPC 使用共享fragment 来实现这使用
 */
@SuppressWarnings("deprecation")
public class VoidResultFragment extends Fragment {

    private static final String TAG = "VoidResultFragment";

    public interface CallBack {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * 唯一的
     */
    private final int requestCode;

    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    ActivityResultLauncher<Intent> activityResultLauncher;

    public VoidResultFragment() {
        this.requestCode = 100;
    }

    private CallBack callBack;

    /**
     * 获取指定的activity关联的此fragment  使用新的事物实现
     */
    public static VoidResultFragment getFragment(FragmentActivity activity) {
        // 先获取fragment
        VoidResultFragment resultFragment = (VoidResultFragment) activity
                .getSupportFragmentManager().findFragmentByTag(TAG);
        if (resultFragment == null) {// 如果为null则创建
            resultFragment = new VoidResultFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(resultFragment, TAG)
                    .commitAllowingStateLoss();
            // Runs the add immediately, so onAttach has registered the launcher by the time
            // getFragment returns.
            fragmentManager.executePendingTransactions();
        }
        return resultFragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration must happen before the fragment is created, which onAttach satisfies.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> handleAttachResult(result)
        );
    }

    private void handleAttachResult(ActivityResult result) {
        // A null result gives null data here and RESULT_CANCELED below.
        Intent data = result != null ? result.getData() : null;

        if (getParentFragmentManager() != null) {
            // An empty bundle is published when there are no extras, so listeners still hear of
            // the result.
            Bundle resultBundle = new Bundle();
            if (data != null && data.getExtras() != null) {
                resultBundle = data.getExtras();
            }
            // The key is String.valueOf(100), that is "100", the same key startFragmentForResult
            // listens on.
            getParentFragmentManager().setFragmentResult(String.valueOf(requestCode), resultBundle);
        }

        if (callBack != null) {
            // Reports the launched activity's own result code.
            callBack.onActivityResult(result != null ? result.getResultCode() : Activity.RESULT_CANCELED, data);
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
     * Replaces the callback used for activity results, while the fragment-result listener keeps
     * the one given to startFragmentForResult.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 懒加载开启页面
     */
    public void startActivityForResult(Intent intent, CallBack callBack) {
        // The launcher is set in onAttach, so this fragment must be attached first.
        this.callBack = callBack;
        activityResultLauncher.launch(intent);
    }

    /**
     * 监听指定fragment返回的结果
     */
    public void startFragmentForResult(Fragment fragment, CallBack callBack) {
        this.callBack = callBack;
        if (fragment != null && getParentFragmentManager() != null) {
            Lifecycle lifecycle = fragment.getLifecycle();
            if (lifecycle != null) {
                // The owner reuses the given fragment's lifecycle, so results arrive only while
                // that fragment is at least STARTED, and the listener is removed when it is
                // destroyed.
                LifecycleOwner owner = new LifecycleOwner() {
                    @NonNull
                    @Override
                    public Lifecycle getLifecycle() {
                        return fragment.getLifecycle();
                    }
                };

                // Setting a listener for "100" replaces any earlier one on this FragmentManager.
                getParentFragmentManager().setFragmentResultListener(String.valueOf(requestCode), owner, (requestKey, result) -> {
                    handleFragmentResult(callBack, requestKey, result);
                });
            }
        }
    }

    private void handleFragmentResult(CallBack callBack, String requestKey, Bundle result) {
        if (String.valueOf(requestCode).equals(requestKey)) {

            if (callBack != null) {
                // Always reports RESULT_OK, with the bundle as the Intent's extras. It uses the
                // callback captured at registration, which onDetach does not clear.
                callBack.onActivityResult(Activity.RESULT_OK, new Intent().putExtras(result));
            }
        }
    }
}
