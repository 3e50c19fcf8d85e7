/*
 * Provides a base for data-binding dialog fragments: the subclass's layout is nested inside a
 * shared outer layout with a toolbar, its view model and extra variables are bound, and the
 * toolbar's back action pops the navigation stack. Lifecycle callbacks drive the flow. onCreate
 * runs the initStyle hook, and onCreateView builds both bindings and then configures the toolbar
 * through vm. onActivityCreated captures the dialog and window, applies the outside-touch setting
 * and calls the getActivityCreated hook. View models can be fetched in fragment, activity or
 * application scope, and each scope's provider is created on first use and then reused.
 */
package com.ellaria.framework.app.mvvm.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ellaria.framework.R$drawable;
import com.ellaria.framework.R$layout;
import com.ellaria.framework.app.BaseApplication;
import com.ellaria.framework.app.mvvm.navigation.NavHostFragment;
import com.ellaria.framework.app.mvvm.request.ResponseStatus;
import com.ellaria.framework.databinding.DialogFragmentBaseBinding;

import java.lang.reflect.ParameterizedType;
import java.util.Locale;

import util.AppContextHolder;
import utils.ToastUtils;

public abstract class BaseDialogFragment<VM extends BaseFragmentViewModel> extends DataBindingDialogFragment<VM> {

    /**
     * mDialog and mWindow stay null until onActivityCreated assigns them, and mDialog stays null
     * if the fragment has no dialog; containerBinding holds the subclass layout's binding built in
     * onCreateView.
     */
    protected Dialog mDialog;
    protected ViewDataBinding containerBinding;
    protected Window mWindow;
    /**
     * 触摸 dialog之外是否会取消
     */
    private boolean touchOutSideCancel = true;

    /**
     * Built lazily from mActivity, so mActivity must already be set when the first activity-scoped
     * model is requested.
     */
    private ViewModelProvider activityProvider;

    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(mActivity);
        }
        return activityProvider.get(modelClass);
    }

    public Context getApplicationContext() {
        return mActivity.getApplicationContext();
    }

    private ViewModelProvider applicationProvider;

    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        if (applicationProvider == null) {
            // The application context is cast to BaseApplication, so this throws
            // ClassCastException if the app's Application is not a BaseApplication.
            applicationProvider = new ViewModelProvider(((BaseApplication) mActivity.getApplicationContext()));
        }
        return applicationProvider.get(modelClass);
    }

    private ViewModelProvider fragmentProvider;

    public <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> modelClass) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(this);
        }
        return fragmentProvider.get(modelClass);
    }

    /**
     * Static bridge to the private toolbar handler; the navigation click listener installed in
     * initToolbar calls it.
     */
    public static void popBackStackOnClick(BaseDialogFragment fragment, View view) {
        fragment.popBackStackFromToolbar(view);
    }

    /**
     * Static bridge to the private binder; the inflate listener set in inflateViewStub calls it.
     */
    public static void onViewStubInflated(BaseDialogFragment fragment, int variableId, Object dataBinding, ViewStub stub, View inflated) {
        fragment.bindInflatedView(variableId, dataBinding, stub, inflated);
    }


    /**
     * 在 onActivityCreated() 中取得 dialog 与 window 之后调用
     *
     * @param dialog 当前 dialog
     * @param window 当前 dialog 的 window
     */
    public void getActivityCreated(Dialog dialog, Window window) {
    }

    /**
     * 方便在 dialog 不是 View的地方, 统一设置 window
     *
     * @return true   表示取不到dialog, 就会执行dismiss
     * false  表示当dialog取不到的时候, 寻找Activity Window
     */
    public boolean forceDismissWhenDialogIsNull() {
        // With the default true, onActivityCreated dismisses when there is no dialog instead of
        // falling back to the activity window.
        return true;
    }

    /**
     * 当前Dialog的style
     */
    public void initStyle() {
    }

    /**
     * 配置变更 (例如屏幕方向变更)
     *
     * @param dialog 当前 dialog
     * @param window 当前 window
     */
    public void getConfigurationChanged(Dialog dialog, Window window) {
    }

    /**
     * Inflate ViewStub, 并为其布局绑定变量
     *
     * @param dataBindingUtil ViewStub 代理
     * @param variable        变量 id
     * @param dataBinding     变量值
     */
    public void inflateViewStub(ViewStubProxy dataBindingUtil, int variable, Object dataBinding) {
        // The stub is removed from its parent once inflated, so the parent and isInflated checks
        // keep a second call from inflating again.
        final ViewStub stub = dataBindingUtil.getViewStub();
        //            如果当前的ViewStub 可以被Inflate 再执行Inflate
        if (stub != null && !dataBindingUtil.isInflated() && stub.getParent() != null) {
            // The listener is set before inflate so that the new view gets bound with the variable
            // as soon as it exists.
            dataBindingUtil.setOnInflateListener((viewStub, inflated) -> onViewStubInflated(BaseDialogFragment.this, variable, dataBinding, viewStub, inflated));
            stub.inflate();
        }
    }

    /**
     * 初始化 ViewModel
     */
    @Override
    public void initViewModel() {
        // The concrete class must extend BaseDialogFragment directly with a concrete type
        // argument: for a class declared as extending BaseDialogFragment with FooVM, index 0
        // yields FooVM.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type != null) {
            Class vmClass = (Class) type.getActualTypeArguments()[0];
            // Fragment scope, so the same instance survives configuration changes for this
            // fragment.
            vm = (VM) getFragmentScopeViewModel(vmClass);
        }
    }

    public NavController nav() {
        return NavHostFragment.findNavController(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No dialog means the fragment is not being shown as a dialog; either dismiss or borrow
        // the activity window, and skip the dialog setup either way.
        Dialog dialog = getDialog();
        if (dialog == null) {
            if (forceDismissWhenDialogIsNull()) {
                dismiss();
            } else {
                if (getActivity() != null)
                    mWindow = getActivity().getWindow();
            }
            return;
        }
        mDialog = dialog;
        Window window = dialog.getWindow();
        // Without a window the dialog cannot be styled, so it is dismissed.
        if (window == null) {
            dismiss();
            return;
        }
        mWindow = window;

        // Reapplies the stored flag now that mDialog exists; earlier calls to
        // setCanceledOnTouchOutside only updated the field.
        setCanceledOnTouchOutside(touchOutSideCancel);
        getActivityCreated(dialog, window);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either argument may be null if this runs before onActivityCreated or in the no-dialog
        // path.
        getConfigurationChanged(mDialog, mWindow);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        DataBindingConfig dataBindingConfig = getDataBindingConfig();

        // The outer layout is inflated unattached because its root is returned to the framework.
        DialogFragmentBaseBinding dialogFragmentBaseBinding = (DialogFragmentBaseBinding) DataBindingUtil.inflate(inflater, R$layout.dialog_fragment_base_, container, false);
        dialogFragmentBaseBinding.setLifecycleOwner(this);
        //Container
        containerBinding = DataBindingUtil.inflate(inflater, dataBindingConfig.getLayout(), dialogFragmentBaseBinding.container, true);
        containerBinding.setLifecycleOwner(this);

        // The view model is bound only when a positive variable id and a state view model are both
        // configured.
        if (dataBindingConfig.getVmVariableId() > 0 && dataBindingConfig.getStateViewModel() != null) {
            containerBinding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
        }

        //DataBinding
        SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
        // Each key is a binding variable id and each value is the object bound to it.
        for (int i = 0, length = bindingParams.size(); i < length; i++) {
            containerBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }
        // mBinding holds the outer binding, not the subclass layout's binding, which is in
        // containerBinding.
        mBinding = dialogFragmentBaseBinding;

        // initToolbar dereferences vm, so vm must be assigned before onCreateView runs.
        initToolbar();
        return dialogFragmentBaseBinding.getRoot();
    }

    /**
     * 读取当前 NavController 的起始目的地与当前目的地信息。
     */
    public void printCurrentDestinationInfo() {
        NavController controller = nav();
        NavDestination startDestination = controller.getGraph();
        startDestination.getLabel();
        // getCurrentDestination returns null when the back stack is empty.
        NavDestination currentDestination = controller.getCurrentDestination();
        if (currentDestination != null) {
            currentDestination.getLabel();
        }
    }

    private void bindInflatedView(int variable, Object dataBinding, ViewStub stub, View inflated) {
        // bind returns null when the inflated layout is not a data-binding layout, and nothing is
        // bound then.
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(inflated);
        if (viewDataBinding != null) {
            viewDataBinding.setLifecycleOwner(this);
            viewDataBinding.setVariable(variable, dataBinding);
        }
    }

    private void popBackStackFromToolbar(View view) {
        nav().popBackStack();
    }


    /**
     * One flag drives both settings, so passing false also stops the dialog from being cancelled
     * with the back key.
     */
    public void setCanceledOnTouchOutside(boolean isCanceledOutside) {
        touchOutSideCancel = isCanceledOutside;
        if (mDialog != null) {
            mDialog.setCancelable(touchOutSideCancel);
            mDialog.setCanceledOnTouchOutside(touchOutSideCancel);
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void toggleSoftInput() {
        // SHOW_FORCED with toggle shows the keyboard if it is hidden and hides it if it is shown.
        InputMethodManager manager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘的显示状态
        manager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 初始化 Toolbar
     */
    public void initToolbar() {
        // These values feed the toolbar in the outer layout: it is shown with a navigation icon
        // whose click pops the back stack.
        vm.toolbar.toolBarVisible.setValue(true);
        vm.toolbar.navigationEnabled.setValue(true);
        vm.toolbar.navigationIcon.setValue(getResources().getDrawable(R$drawable.ic_keyboard_arrow_right));
        vm.toolbar.navigationClick.setValue(view -> popBackStackOnClick(BaseDialogFragment.this, view));
    }

    public void showToast(@StringRes int resId) {
        // The shared static context is filled from the app-wide holder on first use, so this works
        // even without an attached fragment.
        if (ToastUtils.context == null) {
            ToastUtils.context = AppContextHolder.getContext();
        }
        ToastUtils.showShort(ToastUtils.context.getString(resId));
    }

    public void showLongToast(@StringRes int resId) {
        // Resolves the string through getResources, so unlike the short variant it needs the
        // fragment to be attached.
        ToastUtils.showLong(getResources().getString(resId));
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * 默认 http请求后续处理
     *
     * @param status   http请求状态
     * @param desc     http请求描述
     * @param runnable 执行体
     */
    public void defaultHandleResponse(ResponseStatus status, String desc, Runnable runnable) {
        defaultHandleResponse(status, desc, runnable, true);
    }

    /**
     * 默认 http请求后续处理
     *
     * @param status    http请求状态
     * @param desc      http请求描述
     * @param runnable  执行体
     * @param showToast 是否展示 toast
     */
    public void defaultHandleResponse(ResponseStatus status, String desc, Runnable runnable, boolean showToast) {
        // A success runs the callback; a failure builds a message such as desc "Login", code 401,
        // message "Unauthorized" giving "Login failed, errorCode:401, message:Unauthorized".
        if (status.isSuccess()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            String message = String.format(Locale.US, "%s failed, errorCode:%s, message:%s", desc, status.getCode(), status.getMessage());
            if (showToast) {
                ToastUtils.showShort(message);
            }
        }

        // The loading indicator is hidden on both success and failure.
        vm.loading.hideLoading();
    }
}
