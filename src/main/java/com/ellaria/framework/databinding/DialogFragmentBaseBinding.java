/*
 * Declares the abstract binding for the dialog's base layout. It holds the container, the loading
 * overlay and the loading message view as final fields, along with the current LoadingViewModel,
 * and leaves applying that model to a concrete subclass through setLoadingViewModel.
 */
package com.ellaria.framework.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ellaria.framework.app.mvvm.base.LoadingViewModel;

public abstract class DialogFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView loadingMessageView;

  public LoadingViewModel mLoadingViewModel;

  public DialogFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar fgLoadingBar, FrameLayout loadingLayout,
      TextView loadingMessageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.loadingMessageView = loadingMessageView;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; null is accepted.
   */
  public abstract void setLoadingViewModel(@Nullable LoadingViewModel loadingViewModel);
}
