/*
 * Base for data-binding bottom sheet dialogs: creates the ViewModel named by the subclass's type
 * argument, wraps the subclass layout in a shared container showing loading state and a toolbar,
 * and controls cancelling and expanding. Work follows lifecycle order: onCreate runs initStyle;
 * onCreateView builds both bindings, then initToolbar; onActivityCreated captures dialog and
 * window; onStart expands the sheet and makes any drag dismiss it. vm must be set before
 * onCreateView, which binds vm.loading. Helpers cover toasts, scoped ViewModels and navigation.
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ellaria.framework.R;
import com.ellaria.framework.app.BaseApplication;
import com.ellaria.framework.app.mvvm.navigation.NavHostFragment;
import com.ellaria.framework.app.mvvm.request.ResponseStatus;
import com.ellaria.framework.databinding.DialogFragmentBaseBinding;
import com.ellaria.framework.thread.AppThreads;
import com.ellaria.framework.thread.SafeRunnable;

import java.lang.reflect.ParameterizedType;
import java.util.Locale;

import debug.DebugFlags;

import util.AppContextHolder;
import utils.ToastUtils;

public abstract class BaseBottomSheetDialogFragment<VM extends BaseFragmentViewModel> extends DataBindingBottomSheetDialogFragment<VM> {
  /**
   * Kept so a value set before the dialog exists is applied in onActivityCreated.
   */
  private   boolean                         touchOutSideCancel = true;
  protected Dialog                          mDialog;
  protected Window                          mWindow;
  protected ViewDataBinding                 containerBinding;
  /**
   * Each provider is created lazily on first use and then reused.
   */
  private   ViewModelProvider               fragmentProvider;
  private   ViewModelProvider               activityProvider;
  private   ViewModelProvider               applicationProvider;
  
  public void defaultHandleResponse(ResponseStatus response, String method, Runnable runnable) {
    defaultHandleResponse(response, method, runnable, true);
  }
  
  /**
   * Runs the callback only on success and toasts a formatted error otherwise. Both paths hide
   * vm.loading. For method "login", code 500 and message "timeout" the text is "login failed,
   * errorCode:500, message:timeout". Locale.US keeps the formatting independent of the device
   * locale.
   */
  public void defaultHandleResponse(ResponseStatus response, String method, Runnable runnable, boolean showToast) {
    if (response.isSuccess()) {
      if (runnable != null) runnable.run();
    } else {
      String message = String.format(Locale.US, "%s failed, errorCode:%s, message:%s", method, response.getCode(), response.getMessage());
      boolean debug = DebugFlags.enabled;
      if (showToast) ToastUtils.show(message);
    }
    vm.loading.hideLoading();
  }
  
  public void showLongToast(String message) {
    ToastUtils.showLong(message);
  }
  
  public void showToast(String message) {
    ToastUtils.show(message);
  }
  
  public void showLongToast(@StringRes int msgId) {
    String message = getResources().getString(msgId);
    ToastUtils.showLong(message);
  }
  
  /**
   * Unlike showLongToast(int), which needs this fragment's resources, this resolves the string
   * through ToastUtils' shared context, filling it from AppContextHolder when unset.
   */
  public void showToast(@StringRes int msgId) {
    if (ToastUtils.context == null) {
      ToastUtils.context = AppContextHolder.get();
    }
    ToastUtils.show(ToastUtils.context.getString(msgId));
  }
  
  
  public void finishActivity() {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }
  
  /**
   * Hook run at the end of onActivityCreated, only once both a dialog and its window exist.
   */
  public void getActivityCreated(@NonNull Dialog dialog, @NonNull Window window) {
  
  }
  
  /**
   * Hook run after every configuration change. Its arguments are still null if the change arrives
   * before onActivityCreated.
   */
  public void getConfigurationChanged(Dialog mDialog, Window mWindow) {
  
  }
  
  /**
   * Instances are shared with every other fragment of the same host activity.
   */
  public <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> modelClass) {
    if (activityProvider == null) {
      activityProvider = new ViewModelProvider(mActivity);
    }
    return activityProvider.get(modelClass);
  }
  
  public Context getApplicationContext() {
    return mActivity.getApplicationContext();
  }
  
  /**
   * Requires the application object to be a BaseApplication, used here as the ViewModelStoreOwner.
   */
  public <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
    if (applicationProvider == null) {
      applicationProvider = new ViewModelProvider((BaseApplication) mActivity.getApplicationContext());
    }
    return applicationProvider.get(modelClass);
  }
  
  public <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> modelClass) {
    if (fragmentProvider == null) {
      fragmentProvider = new ViewModelProvider(this);
    }
    return fragmentProvider.get(modelClass);
  }
  
  /**
   * @param viewStubProxy viewStub代理
   * @param variableId    {@link DataBindingConfig#getVmVariableId()} or {@link DataBindingConfig#getBindingParams()}
   * @param data          对应{@link DataBindingConfig#getStateViewModel()} or {@link DataBindingConfig#getBindingParams()}的value
   */
  public void inflateViewStub(ViewStubProxy viewStubProxy, final int variableId, final Object data) {
    final ViewStub viewStub = viewStubProxy.getViewStub();
    // Inflation happens once. After inflate() the stub leaves its parent and the proxy reports
    // inflated, so later calls do nothing. The listener is set first so it sees the new view and
    // binds it.
    if (viewStub != null && !viewStubProxy.isInflated() && viewStub.getParent() != null) {
      viewStub.setOnInflateListener((stub, view) -> {
        ViewDataBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
          binding.setLifecycleOwner(this);
          binding.setVariable(variableId, data);
        }
      });
      viewStub.inflate();
    }
  }
  
  public void initStyle() {
  
  }
  
  /**
   * Sets toolbar state through vm.toolbar LiveData: visible, back navigation on, an arrow icon,
   * and a click that pops the navigation back stack. Subclasses may override this.
   */
  public void initToolbar() {
    vm.toolbar.toolBarVisible.setValue(true);
    vm.toolbar.navigationEnabled.setValue(true);
    vm.toolbar.navigationIcon.setValue(getResources().getDrawable(R.drawable.ic_keyboard_arrow_right));
    vm.toolbar.navigationClick.setValue(v -> nav().popBackStack());
  }
  
  @Override
  public void initViewModel() {
    // The concrete class must name its ViewModel directly. For example, class X extends
    // BaseBottomSheetDialogFragment<XViewModel> yields XViewModel.class. A further subclass
    // without its own type argument has a plain Class superclass and fails this cast.
    ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
    if (type != null) {
      type.getActualTypeArguments();
      Class<VM> vmClass = (Class<VM>) ((Class) type.getActualTypeArguments()[0]);
      // Fetched in fragment scope, so the same instance is returned for as long as this fragment's
      // ViewModelStore lives.
      VM vm = getFragmentScopeViewModel(vmClass);
      this.vm = vm;
      "Auto create ViewModel: ".concat(vmClass.getSimpleName());
      boolean debug = DebugFlags.enabled;
    }
  }
  
  @NonNull
  public NavController nav() {
    return NavHostFragment.findNavController(this);
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Dialog dialog = getDialog();
    // With no dialog or window there is nothing to configure, so the fragment dismisses itself
    // instead.
    if (dialog == null) {
      dismiss();
      return;
    }
    mDialog = dialog;
    Window window = dialog.getWindow();
    if (window == null) {
      dismiss();
      return;
    }
    mWindow = window;
    setCanceledOnTouchOutside(touchOutSideCancel);
    getActivityCreated(dialog, window);
  }
  
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    getConfigurationChanged(mDialog, mWindow);
  }
  
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before any dialog or view is created, while DialogFragment styling such as setStyle
    // still takes effect.
    initStyle();
  }
  
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    DataBindingConfig dataBindingConfig = getDataBindingConfig();
    DialogFragmentBaseBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_base_, container, false);
    mBinding.setLifecycleOwner(this);
    containerBinding = DataBindingUtil.inflate(
      inflater, dataBindingConfig.getLayout(),
      mBinding.container, true);
    containerBinding.setLifecycleOwner(this);
    // Binding params are applied after the state ViewModel, so a param with the same variable id
    // replaces it.
    if (dataBindingConfig.getVmVariableId() > 0 && dataBindingConfig.getStateViewModel() != null) {
      containerBinding.setVariable(dataBindingConfig.getVmVariableId(), dataBindingConfig.getStateViewModel());
    }
    SparseArray<Object> bindingParams = dataBindingConfig.getBindingParams();
    for (int i = 0, length = bindingParams.size(); i < length; i++)
      containerBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
    
    this.mBinding = mBinding;
    mBinding.setLoadingViewModel(this.vm.loading);
    initToolbar();
    return mBinding.getRoot();
  }
  
  @Override
  public void onStart() {
    super.onStart();
    // design_bottom_sheet is the material sheet container inside the dialog. Expanding it opens
    // the sheet fully rather than at peek height.
    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(getDialog().findViewById(R.id.design_bottom_sheet));
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Any drag schedules dismissal 100 ms later on the main thread, through a SafeRunnable
        // tied to this fragment.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
          SafeRunnable safeRunnable = new SafeRunnable(BaseBottomSheetDialogFragment.this) {
            @Override
            public void runSafely() {
              BaseBottomSheetDialogFragment.this.dismiss();
            }
          };
          AppThreads.scheduler.postDelayed(AppThreads.mainThread, 100L, 1, false, safeRunnable);
        }
      }
      
      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      
      }
    });
  }
  
  public void printCurrentDestinationInfo() {
    NavController navController = nav();
    NavDestination graph = navController.getGraph();
    hashCode();
    boolean debug = DebugFlags.enabled;
    graph.getLabel();
    
    NavDestination currentDestination = navController.getCurrentDestination();
    if (currentDestination != null) currentDestination.getLabel();
  }
  
  /**
   * Sets both cancelable and cancel-on-touch-outside, so false also stops the back key from
   * dismissing. Before the dialog exists, only the stored flag changes.
   */
  public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    touchOutSideCancel = canceledOnTouchOutside;
    if (mDialog != null) {
      mDialog.setCancelable(canceledOnTouchOutside);
      mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
  }
  
  /**
   * Toggles the keyboard with no show flags. HIDE_NOT_ALWAYS leaves a keyboard that was forced
   * open visible.
   */
  public void toggleSoftInput() {
    ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
      .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
