/*
 * Base fragment for data-binding screens: onCreateView puts the subclass layout from
 * getDataBindingConfig inside a shared frame layout that holds the toolbar and loading views. It
 * then binds the config's variables and connects the toolbar and loading ViewModels taken from vm.
 * initViewModel fills vm with a fragment-scoped instance of the class given as the type argument.
 * The LiveData events in vm for navigation, toasts and finishing the activity are observed on the
 * view lifecycle. Helpers cover stub inflation, response handling, toasts, and ViewModels cached
 * per scope (fragment, activity, application).
 */
package com.ellaria.framework.app.mvvm.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ellaria.framework.R;
import com.ellaria.framework.app.mvvm.navigation.NavHostFragment;
import com.ellaria.framework.app.mvvm.request.ResponseStatus;
import com.ellaria.framework.databinding.FragmentBaseBinding;

import java.lang.reflect.ParameterizedType;
import java.util.Locale;

import util.AppContextHolder;
import utils.ToastUtils;

public abstract class BaseMvvmFragment<VM extends BaseFragmentViewModel> extends DataBindingFragment<VM> {
    /**
     * Each provider is created on first request and then reused, so each scope builds its provider
     * at most once per fragment instance.
     */
    private ViewModelProvider fragmentProvider;
    private ViewModelProvider activityProvider;
    private ViewModelProvider applicationProvider;
    /**
     * Binding of the subclass layout inflated inside the base frame; mBinding holds the frame
     * binding instead.
     */
    protected ViewDataBinding containerBinding;

    //region ----- common helper methods ---------------------------------------------------------
    public Context getApplicationContext() {
        return mActivity.getApplicationContext();
    }
    //endregion

    //region ----- view stub and response handling ----------------------------------------------
    public void inflateViewStub(ViewStubProxy stub, int variableId, Object vm) {
        inflateViewStub(stub, variableId, vm, null);
    }

    public void inflateViewStub(ViewStubProxy stub, int variableId, Object vm, ViewStub.OnInflateListener listener) {
        ViewStub viewStub = stub.getViewStub();
        // This guard turns repeat calls into no-ops: after inflation a ViewStub is removed from
        // its parent, so getParent() becomes null.
        if (viewStub != null && !stub.isInflated() && viewStub.getParent() != null) {
            // The listener is installed before inflate() so the new view is bound, given this
            // fragment as lifecycle owner and handed vm before the caller's own listener runs.
            stub.setOnInflateListener((vs, inflated) -> {
                ViewDataBinding binding = DataBindingUtil.bind(inflated);
                if (binding != null) {
                    binding.setLifecycleOwner(BaseMvvmFragment.this);
                    binding.setVariable(variableId, vm);
                }
                if (listener != null) {
                    listener.onInflate(vs, inflated);
                }
            });
            viewStub.inflate();
        }
    }

    public void defaultHandleResponse(ResponseStatus response, String actionDesc, Runnable onSuccess) {
        defaultHandleResponse(response, actionDesc, onSuccess, true);
    }


    /**
     * On success this runs onSuccess if it is given. On failure with actionDesc "Save", code 42
     * and message "timeout", it builds "Save failed, errorCode:42, message:timeout" and shows it
     * only when stopLoading is true. Either way the loading view is hidden at the end, and
     * response must not be null.
     */
    public void defaultHandleResponse(ResponseStatus response, String actionDesc, Runnable onSuccess, boolean stopLoading) {
        if (response.isSuccess()) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else {
            String message = String.format(Locale.US, "%s failed, errorCode:%s, message:%s",
                    actionDesc, response.getCode(), response.getMessage());
            if (stopLoading) {
                ToastUtils.showShort(message);
            }
        }

        vm.loading.hideLoading();
    }
    //endregion


    //region ----- toast methods --------------------------------------------------------------
    public void showLongToast(@StringRes int messageResId) {
        String message = getResources().getString(messageResId);
        ToastUtils.showLong(message);
    }

    public void showLongToast(String message) {
        ToastUtils.showLong(message);
    }

    public void showToast(@StringRes int messageResId) {
        // the string is resolved through the toast helper's application context
        if (ToastUtils.appContext == null) {
            ToastUtils.appContext = AppContextHolder.getContext();
        }
        ToastUtils.showShort(ToastUtils.appContext.getString(messageResId));
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
    //endregion

    @SuppressLint("UseCompatLoadingForDrawables")
    public void initToolbar() {
        // Runs from onCreateView after the observers are set up, giving the screen a visible
        // toolbar whose navigation icon pops the back stack; subclasses can override it to change
        // this.
        vm.toolbar.toolBarVisible.setValue(true);
        vm.toolbar.navigationEnabled.setValue(true);
        vm.toolbar.navigationIcon.setValue(getResources().getDrawable(R.drawable.ic_keyboard_arrow_right));
        vm.toolbar.navigationClick.setValue(v -> nav().popBackStack());
    }

    @Override
    public void initViewModel() {
        // Reads the generic superclass of the runtime class, so the concrete fragment must extend
        // this class directly with a real type, e.g. class Foo extends BaseMvvmFragment<FooVm>;
        // otherwise one of the casts throws ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type != null) {
            type.getActualTypeArguments();
            vm = (VM) getFragmentScopeViewModel((Class) type.getActualTypeArguments()[0]);
        }
    }

    public NavController nav() {
        return NavHostFragment.findNavController(BaseMvvmFragment.this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The config supplies the subclass layout id, an optional state ViewModel with its
        // variable id, and extra binding variables; it must not be null.
        DataBindingConfig config = getDataBindingConfig();
        // The frame is inflated unattached because the fragment manager adds the returned root to
        // container itself.
        FragmentBaseBinding baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_, container, false);
        baseBinding.setLifecycleOwner(this);

        // The subclass layout is attached into the frame's container view, so its root becomes a
        // child of the frame.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, config.getLayout(), baseBinding.container, true);
        containerBinding = binding;
        binding.setLifecycleOwner(this);


        // The state ViewModel is bound only when the variable id is positive and a model is
        // present; a zero or negative id skips it.
        if (config.getVmVariableId() > 0 && config.getStateViewModel() != null) {
            binding.setVariable(config.getVmVariableId(), config.getStateViewModel());
        }

        //binding data params
        SparseArray<Object> bindingParams = config.getBindingParams();
        // Each extra parameter is keyed by its binding variable id; an empty array binds nothing.
        for (int i = 0, size = bindingParams.size(); i < size; i++) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
        }


        mBinding = baseBinding;
        if (vm != null) {
            baseBinding.setToolbarViewModel(vm.toolbar);
            baseBinding.setLoadingViewModel(vm.loading);
        }

        // Observers and toolbar setup run after all bindings and both dereference vm, so vm must
        // already be set at this point.
        initCommonEventObservers();
        initToolbar();

        return baseBinding.getRoot();
    }

    /**
     * 初始化公共的通知
     */
    private void initCommonEventObservers() {
        //监听注入的通知事件
        vm.navigationEvent.observe(getViewLifecycleOwner(), this::onNavigationEvent);
        // These observers follow the view lifecycle and stop when the view is destroyed.
        // Navigation events above follow the view lifecycle as well.
        vm.shortToastEvent.observe(getViewLifecycleOwner(), this::showToast);
        vm.longToastEvent.observe(getViewLifecycleOwner(), this::showLongToast);
        vm.finishActivityEvent.observe(getViewLifecycleOwner(), this::onFinishEvent);
    }


    /**
     * Navigation events carry a destination or action id that is passed straight to the
     * NavController.
     */
    private void onNavigationEvent(Integer id) {
        nav().navigate(id);
    }

    /**
     * The Boolean value is ignored, so any posted value finishes the activity.
     */
    private void onFinishEvent(Boolean e) {
        finishActivity();
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shares instances with the host activity and its other fragments; asking again for the same
     * class returns the same instance.
     */
    public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> clz) {
        if (activityProvider == null) {
            activityProvider = new ViewModelProvider(mActivity);
        }
        return activityProvider.get(clz);
    }

    /**
     * Instances come from the store returned by ApplicationStoreOwner.get(); repeated calls with
     * one class return the same instance from that store.
     */
    public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> clz) {
        if (applicationProvider == null) {
            applicationProvider = new ViewModelProvider(ApplicationStoreOwner.get());
        }
        return applicationProvider.get(clz);
    }

    /**
     * Scoped to this fragment, so the instance survives configuration changes and is cleared when
     * the fragment is destroyed for good.
     */
    public <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> clz) {
        if (fragmentProvider == null) {
            fragmentProvider = new ViewModelProvider(this);
        }
        return fragmentProvider.get(clz);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Falls back to the child fragment manager when the fragment is not attached to an activity.
     */
    public FragmentManager getSupportFragmentManager() {
        if (getActivity() != null) {
            return getActivity().getSupportFragmentManager();
        } else {
            return getChildFragmentManager();
        }
    }

    public void printCurrentDestinationInfo() {
        NavController controller = nav();
        NavDestination navDestination = controller.getGraph();
        hashCode();
        navDestination.getLabel();
        NavDestination currentDestination = controller.getCurrentDestination();
        if (currentDestination != null) {
            currentDestination.getLabel();
        }
    }

    /**
     * Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS keeps it
     * open if it had been forced shown.
     */
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
