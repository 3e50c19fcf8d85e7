/*
 * Declares the abstract binding for the fragment's base layout. It holds the container, the
 * loading overlay, the loading message view and a BaseToolbar as final fields, plus the current
 * LoadingViewModel and ToolbarViewModel. A concrete subclass implements the two setters, which
 * record a model and schedule a rebind that pushes its observables into these views.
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
import com.ellaria.framework.app.mvvm.base.ToolbarViewModel;
import com.ellaria.framework.app.mvvm.toolbar.BaseToolbar;

public abstract class FragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView loadingMessageView;

  @NonNull
  public final BaseToolbar toolbar;

  public LoadingViewModel mLoadingViewModel;

  public ToolbarViewModel mToolbarViewModel;

  public FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ProgressBar fgLoadingBar, FrameLayout loadingLayout,
      TextView loadingMessageView, BaseToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.loadingMessageView = loadingMessageView;
    this.toolbar = toolbar;
  }

  public abstract void setLoadingViewModel(@Nullable LoadingViewModel loadingViewModel);

  /**
   * Null is accepted; on the next pass the toolbar then receives null, false or zero values.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);
}
