/*
 * Drives the fragment's base layout, a loading overlay plus a BaseToolbar, from two models: a
 * LoadingViewModel with three observables and a ToolbarViewModel with eleven. Each of the fourteen
 * observables owns one slot, numbered 0 to 13, and one dirty bit equal to 1 shifted left by that
 * slot number. Setting either model, or a full invalidation, adds its own bit above these. Setters
 * and change callbacks only OR bits into mDirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes the flags, re-reads and re-registers just the observables whose masks
 * match, and passes their values to the common and toolbar binding adapters.
 */
package com.ellaria.framework.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellaria.framework.R;
import com.ellaria.framework.app.mvvm.base.LoadingViewModel;
import com.ellaria.framework.app.mvvm.base.ToolbarViewModel;
import com.ellaria.framework.app.mvvm.toolbar.BaseToolbar;

public class FragmentBaseBindingImpl extends FragmentBaseBinding {

  /**
   * Gives views that have ids but no binding expressions a place in the array that mapBindings
   * returns: container goes to slot 4 and the loading bar to slot 5, while slots 0 to 3 hold the
   * root, the toolbar, the loading layout and the message view.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 4);
    sViewsWithIds.put(R.id.fg_loading_bar, 5);
  }

  /**
   * Bits 0x1 to 0x2000 are observable slots 0 to 13 (loadingVisible, positiveVisible,
   * positiveIcon, showLoadingMsgView, positiveClick, positiveEnabled, toolBarVisible,
   * navigationClick, backgroundColor, loadingMessage, navigationEnabled, title, navigationIcon,
   * positiveText). 0x4000 marks a new LoadingViewModel, 0x8000 a new ToolbarViewModel and 0x10000
   * full invalidation. The constructor replaces the all-ones start value with 0x10000.
   */
  public long mDirtyFlags = -1L;

  public FragmentBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings,
      @NonNull View root) {
    // Fills six slots in one walk of the inflated tree; the private constructor does the casts
    // afterwards.
    this(bindings, root, mapBindings(bindings, root, 6, null, sViewsWithIds));
  }

  private FragmentBaseBindingImpl(androidx.databinding.DataBindingComponent bindings, View root,
      Object[] bindingMap) {
    // 14 is the number of observable slots; every index passed to updateRegistration or
    // updateLiveDataRegistration below, and every case in onFieldChange, must stay under it.
    super(bindings, root, 14, (FrameLayout) bindingMap[4], (ProgressBar) bindingMap[5],
        (FrameLayout) bindingMap[2], (TextView) bindingMap[3], (BaseToolbar) bindingMap[1]);
    // Clears the tags that mapBindings matched on, for each bound view including the
    // ConstraintLayout root.
    this.loadingLayout.setTag(null);
    this.loadingMessageView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindingMap[0]).setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Leaves 0x10000 set so that the first pass reads every observable of both models.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // A plain assignment is enough, because 0x10000 appears in every read and apply mask, so the
      // bits it overwrites would be served anyway.
      mDirtyFlags = 0x10000L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first pass clears the flags, and again after any setter
      // or change callback.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 1 and 2 go to the loading and toolbar setters, and any other id returns false. A value
    // of the wrong type fails the cast with a ClassCastException.
    if (1 == variableId) {
      setLoadingViewModel((com.ellaria.framework.app.mvvm.base.LoadingViewModel) variable);
    } else if (2 == variableId) {
      setToolbarViewModel((com.ellaria.framework.app.mvvm.base.ToolbarViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLoadingViewModel(@Nullable LoadingViewModel LoadingViewModel) {
    // Written before the dirty bit so that the pass seeing 0x4000 reads this model. 0x4000 appears
    // in the loading masks only, so toolbar views are not recomputed.
    this.mLoadingViewModel = LoadingViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(1);
    // Bits accumulate until executeBindings takes them, so changes made before that pass runs are
    // applied together.
    super.requestRebind();
  }

  @Override
  public final void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
    // 0x8000 triggers only the eleven toolbar reads. With null, all eleven slots are registered to
    // null and each toolbar adapter receives null, false or 0.
    this.mToolbarViewModel = ToolbarViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatch is by registration slot, and the slot numbers interleave the two models. A new
    // observable therefore needs a case here, a bit in mDirtyFlags and entries in the read and
    // apply masks of executeBindings.
    switch (localFieldId) {
      case 0: {
        return onChangeLoadingViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 1: {
        return onChangeToolbarViewModelPositiveVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 2: {
        return onChangeToolbarViewModelPositiveIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
      }
      case 3: {
        return onChangeLoadingViewModelShowLoadingMsgView((androidx.databinding.ObservableBoolean) object, fieldId);
      }
      case 4: {
        return onChangeToolbarViewModelPositiveClick((com.ellaria.framework.app.mvvm.extension.UnPeekLiveData<android.view.View.OnClickListener>) object, fieldId);
      }
      case 5: {
        return onChangeToolbarViewModelPositiveEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 6: {
        return onChangeToolbarViewModelToolBarVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 7: {
        return onChangeToolbarViewModelNavigationClick((com.ellaria.framework.app.mvvm.extension.UnPeekLiveData<android.view.View.OnClickListener>) object, fieldId);
      }
      case 8: {
        return onChangeToolbarViewModelBackgroundColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      }
      case 9: {
        return onChangeLoadingViewModelLoadingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      }
      case 10: {
        return onChangeToolbarViewModelNavigationEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 11: {
        return onChangeToolbarViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      }
      case 12: {
        return onChangeToolbarViewModelNavigationIcon((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
      }
      case 13: {
        return onChangeToolbarViewModelPositiveText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLoadingViewModelLoadingVisible(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingViewModelLoadingVisible,
      int fieldId) {
    // Only fieldId 0 counts as a change, and returning true makes the base class request a rebind.
    // The other thirteen handlers follow the same pattern, each with 1 shifted left by its slot.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelPositiveVisible(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ToolbarViewModelPositiveVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelPositiveIcon(
      androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ToolbarViewModelPositiveIcon,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingViewModelShowLoadingMsgView(
      androidx.databinding.ObservableBoolean LoadingViewModelShowLoadingMsgView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelPositiveClick(
      com.ellaria.framework.app.mvvm.extension.UnPeekLiveData<android.view.View.OnClickListener> ToolbarViewModelPositiveClick,
      int fieldId) {
    // Slot 4's bit is 0x10; here 0x10 means a positiveClick change, not full invalidation as in
    // the dialog binding.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelPositiveEnabled(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ToolbarViewModelPositiveEnabled,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelToolBarVisible(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ToolbarViewModelToolBarVisible,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelNavigationClick(
      com.ellaria.framework.app.mvvm.extension.UnPeekLiveData<android.view.View.OnClickListener> ToolbarViewModelNavigationClick,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelBackgroundColor(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> ToolbarViewModelBackgroundColor,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingViewModelLoadingMessage(
      androidx.lifecycle.MutableLiveData<java.lang.String> LoadingViewModelLoadingMessage,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Slot 9 gives 0x200, which is why the loading masks combine 0x200 with 0x1 and 0x8.
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelNavigationEnabled(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> ToolbarViewModelNavigationEnabled,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelTitle(
      androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ToolbarViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelNavigationIcon(
      androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ToolbarViewModelNavigationIcon,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbarViewModelPositiveText(
      androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ToolbarViewModelPositiveText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock; bits set by callbacks during this pass survive and lead
      // to another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each model is read once, so both phases use the same instance even if a setter runs
    // meanwhile; that setter's own bit then brings a later pass.
    com.ellaria.framework.app.mvvm.base.LoadingViewModel loadingViewModel = mLoadingViewModel;
    com.ellaria.framework.app.mvvm.base.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
    androidx.lifecycle.LiveData<java.lang.Boolean> loadingViewModelLoadingVisible = null;
    java.lang.Boolean loadingViewModelLoadingVisibleGetValue = null;
    boolean loadingViewModelLoadingVisibleGetValueUnbox = false;
    androidx.databinding.ObservableBoolean loadingViewModelShowLoadingMsgView = null;
    boolean loadingViewModelShowLoadingMsgViewGet = false;
    androidx.lifecycle.LiveData<java.lang.String> loadingViewModelLoadingMessage = null;
    java.lang.String loadingViewModelLoadingMessageGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> toolbarViewModelPositiveVisible = null;
    java.lang.Boolean toolbarViewModelPositiveVisibleGetValue = null;
    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> toolbarViewModelPositiveIcon = null;
    android.graphics.drawable.Drawable toolbarViewModelPositiveIconGetValue = null;
    androidx.lifecycle.LiveData<android.view.View.OnClickListener> toolbarViewModelPositiveClick = null;
    android.view.View.OnClickListener toolbarViewModelPositiveClickGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> toolbarViewModelPositiveEnabled = null;
    java.lang.Boolean toolbarViewModelPositiveEnabledGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> toolbarViewModelToolBarVisible = null;
    java.lang.Boolean toolbarViewModelToolBarVisibleGetValue = null;
    boolean toolbarViewModelToolBarVisibleGetValueUnbox = false;
    androidx.lifecycle.LiveData<android.view.View.OnClickListener> toolbarViewModelNavigationClick = null;
    android.view.View.OnClickListener toolbarViewModelNavigationClickGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> toolbarViewModelBackgroundColor = null;
    java.lang.Integer toolbarViewModelBackgroundColorGetValue = null;
    int toolbarViewModelBackgroundColorGetValueInt = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> toolbarViewModelNavigationEnabled = null;
    java.lang.Boolean toolbarViewModelNavigationEnabledGetValue = null;
    androidx.lifecycle.LiveData<java.lang.CharSequence> toolbarViewModelTitle = null;
    java.lang.CharSequence toolbarViewModelTitleGetValue = null;
    androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> toolbarViewModelNavigationIcon = null;
    android.graphics.drawable.Drawable toolbarViewModelNavigationIconGetValue = null;
    androidx.lifecycle.LiveData<java.lang.CharSequence> toolbarViewModelPositiveText = null;
    java.lang.CharSequence toolbarViewModelPositiveTextGetValue = null;

    // 0x14209 combines the three loading bits with 0x4000 and 0x10000, so the whole loading block
    // is skipped when only toolbar bits are set. Example: flags 0x8000 give 0x14209 & 0x8000 = 0.
    if ((dirtyFlags & 0x14209L) != 0) {
      // Each loading mask is 0x14000 plus one slot bit, here the bit for slot 0.
      if ((dirtyFlags & 0x14001L) != 0) {
        if (loadingViewModel != null) {
          // read loadingViewModel.loadingVisible
          loadingViewModelLoadingVisible = loadingViewModel.loadingVisible;
        }
        // Re-registers slot 0 on the LiveData now held by the model, or on null without a model,
        // so callbacks for slot 0 follow the current model.
        updateLiveDataRegistration(0, loadingViewModelLoadingVisible);

        // A null LiveData or a null value leaves the Boolean null; safeUnbox below turns that into
        // false for bindVisible.
        if (loadingViewModelLoadingVisible != null) {
          // read loadingViewModel.loadingVisible.getValue()
          loadingViewModelLoadingVisibleGetValue = loadingViewModelLoadingVisible.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(loadingViewModel.loadingVisible.getValue())
        loadingViewModelLoadingVisibleGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(loadingViewModelLoadingVisibleGetValue);
      }
      if ((dirtyFlags & 0x14008L) != 0) {
        if (loadingViewModel != null) {
          // read loadingViewModel.showLoadingMsgView
          loadingViewModelShowLoadingMsgView = loadingViewModel.showLoadingMsgView;
        }
        // ObservableBoolean uses updateRegistration instead of the LiveData variant, and its get()
        // returns a primitive, so no unboxing is needed.
        updateRegistration(3, loadingViewModelShowLoadingMsgView);

        if (loadingViewModelShowLoadingMsgView != null) {
          // read loadingViewModel.showLoadingMsgView.get()
          loadingViewModelShowLoadingMsgViewGet = loadingViewModelShowLoadingMsgView.get();
        }
      }
      // 0x14200 is slot 9's bit plus 0x14000. The String is not converted, so a null value reaches
      // TextViewBindingAdapter.setText as it is.
      if ((dirtyFlags & 0x14200L) != 0) {
        if (loadingViewModel != null) {
          // read loadingViewModel.loadingMessage
          loadingViewModelLoadingMessage = loadingViewModel.loadingMessage;
        }
        updateLiveDataRegistration(9, loadingViewModelLoadingMessage);

        if (loadingViewModelLoadingMessage != null) {
          // read loadingViewModel.loadingMessage.getValue()
          loadingViewModelLoadingMessageGetValue = loadingViewModelLoadingMessage.getValue();
        }
      }
    }
    // 0x1bdf6 combines the eleven toolbar slot bits with 0x8000 and 0x10000. 0x4000 is absent, so
    // replacing the loading model never re-reads the toolbar.
    if ((dirtyFlags & 0x1bdf6L) != 0) {
      // Each toolbar mask is 0x18000 plus one slot bit. Example: a title change sets 0x800, which
      // matches only 0x18800, both here and in the apply phase.
      if ((dirtyFlags & 0x18002L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.positiveVisible
          toolbarViewModelPositiveVisible = toolbarViewModel.positiveVisible;
        }
        // Registration runs whether or not the LiveData is null, so slot 1 follows the current
        // model.
        updateLiveDataRegistration(1, toolbarViewModelPositiveVisible);

        if (toolbarViewModelPositiveVisible != null) {
          // read toolbarViewModel.positiveVisible.getValue()
          toolbarViewModelPositiveVisibleGetValue = toolbarViewModelPositiveVisible.getValue();
        }
      }
      // Slot 2, bit 0x4; the Drawable goes to bindPositiveIcon without conversion, null included.
      if ((dirtyFlags & 0x18004L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.positiveIcon
          toolbarViewModelPositiveIcon = toolbarViewModel.positiveIcon;
        }
        updateLiveDataRegistration(2, toolbarViewModelPositiveIcon);

        if (toolbarViewModelPositiveIcon != null) {
          // read toolbarViewModel.positiveIcon.getValue()
          toolbarViewModelPositiveIconGetValue = toolbarViewModelPositiveIcon.getValue();
        }
      }
      // onFieldChange casts whatever is registered in slot 4 to UnPeekLiveData; here it is held
      // only as LiveData and read with getValue.
      if ((dirtyFlags & 0x18010L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.positiveClick
          toolbarViewModelPositiveClick = toolbarViewModel.positiveClick;
        }
        updateLiveDataRegistration(4, toolbarViewModelPositiveClick);

        if (toolbarViewModelPositiveClick != null) {
          // read toolbarViewModel.positiveClick.getValue()
          toolbarViewModelPositiveClickGetValue = toolbarViewModelPositiveClick.getValue();
        }
      }
      // Slot 5, bit 0x20; like positiveVisible, the value stays boxed.
      if ((dirtyFlags & 0x18020L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.positiveEnabled
          toolbarViewModelPositiveEnabled = toolbarViewModel.positiveEnabled;
        }
        updateLiveDataRegistration(5, toolbarViewModelPositiveEnabled);

        if (toolbarViewModelPositiveEnabled != null) {
          // read toolbarViewModel.positiveEnabled.getValue()
          toolbarViewModelPositiveEnabledGetValue = toolbarViewModelPositiveEnabled.getValue();
        }
      }
      // toolBarVisible is the only toolbar Boolean unboxed here, so null becomes false for
      // bindVisible. positiveVisible, positiveEnabled and navigationEnabled reach their adapters
      // boxed and possibly null.
      if ((dirtyFlags & 0x18040L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.toolBarVisible
          toolbarViewModelToolBarVisible = toolbarViewModel.toolBarVisible;
        }
        updateLiveDataRegistration(6, toolbarViewModelToolBarVisible);

        if (toolbarViewModelToolBarVisible != null) {
          // read toolbarViewModel.toolBarVisible.getValue()
          toolbarViewModelToolBarVisibleGetValue = toolbarViewModelToolBarVisible.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(toolbarViewModel.toolBarVisible.getValue())
        toolbarViewModelToolBarVisibleGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(toolbarViewModelToolBarVisibleGetValue);
      }
      // Slot 7, bit 0x80; onFieldChange casts this slot to UnPeekLiveData too.
      if ((dirtyFlags & 0x18080L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.navigationClick
          toolbarViewModelNavigationClick = toolbarViewModel.navigationClick;
        }
        updateLiveDataRegistration(7, toolbarViewModelNavigationClick);

        if (toolbarViewModelNavigationClick != null) {
          // read toolbarViewModel.navigationClick.getValue()
          toolbarViewModelNavigationClickGetValue = toolbarViewModelNavigationClick.getValue();
        }
      }
      // backgroundColor goes through safeUnbox, so a null value or a missing model binds colour 0.
      if ((dirtyFlags & 0x18100L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.backgroundColor
          toolbarViewModelBackgroundColor = toolbarViewModel.backgroundColor;
        }
        updateLiveDataRegistration(8, toolbarViewModelBackgroundColor);

        if (toolbarViewModelBackgroundColor != null) {
          // read toolbarViewModel.backgroundColor.getValue()
          toolbarViewModelBackgroundColorGetValue = toolbarViewModelBackgroundColor.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(toolbarViewModel.backgroundColor.getValue())
        toolbarViewModelBackgroundColorGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(toolbarViewModelBackgroundColorGetValue);
      }
      // Slot 10, bit 0x400; the Boolean is passed on boxed.
      if ((dirtyFlags & 0x18400L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.navigationEnabled
          toolbarViewModelNavigationEnabled = toolbarViewModel.navigationEnabled;
        }
        updateLiveDataRegistration(10, toolbarViewModelNavigationEnabled);

        if (toolbarViewModelNavigationEnabled != null) {
          // read toolbarViewModel.navigationEnabled.getValue()
          toolbarViewModelNavigationEnabledGetValue = toolbarViewModelNavigationEnabled.getValue();
        }
      }
      // Slot 11, bit 0x800; the CharSequence is passed on without conversion.
      if ((dirtyFlags & 0x18800L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.title
          toolbarViewModelTitle = toolbarViewModel.title;
        }
        updateLiveDataRegistration(11, toolbarViewModelTitle);

        if (toolbarViewModelTitle != null) {
          // read toolbarViewModel.title.getValue()
          toolbarViewModelTitleGetValue = toolbarViewModelTitle.getValue();
        }
      }
      // 0x19000 = 0x10000 | 0x8000 | 0x1000, the mask for slot 12.
      if ((dirtyFlags & 0x19000L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.navigationIcon
          toolbarViewModelNavigationIcon = toolbarViewModel.navigationIcon;
        }
        updateLiveDataRegistration(12, toolbarViewModelNavigationIcon);

        if (toolbarViewModelNavigationIcon != null) {
          // read toolbarViewModel.navigationIcon.getValue()
          toolbarViewModelNavigationIconGetValue = toolbarViewModelNavigationIcon.getValue();
        }
      }
      // 0x1a000 = 0x10000 | 0x8000 | 0x2000, the mask for slot 13.
      if ((dirtyFlags & 0x1a000L) != 0) {
        if (toolbarViewModel != null) {
          // read toolbarViewModel.positiveText
          toolbarViewModelPositiveText = toolbarViewModel.positiveText;
        }
        updateLiveDataRegistration(13, toolbarViewModelPositiveText);

        if (toolbarViewModelPositiveText != null) {
          // read toolbarViewModel.positiveText.getValue()
          toolbarViewModelPositiveTextGetValue = toolbarViewModelPositiveText.getValue();
        }
      }
    }
    // The apply phase reuses each read mask, so a view is updated only when its value was
    // recomputed in this pass; otherwise the default local is not used.
    if ((dirtyFlags & 0x14001L) != 0) {
      com.ellaria.framework.app.mvvm.binding.CommonBindingAdapter.bindVisible(this.loadingLayout, loadingViewModelLoadingVisibleGetValueUnbox);
    }
    if ((dirtyFlags & 0x14200L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingMessageView, loadingViewModelLoadingMessageGetValue);
    }
    if ((dirtyFlags & 0x14008L) != 0) {
      com.ellaria.framework.app.mvvm.binding.CommonBindingAdapter.bindVisible(this.loadingMessageView, loadingViewModelShowLoadingMsgViewGet);
    }
    // The toolbar adapters receive the values read above; a null listener, icon or text is passed
    // through unchanged.
    if ((dirtyFlags & 0x18080L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindNavigationClickListener(this.toolbar, toolbarViewModelNavigationClickGetValue);
    }
    if ((dirtyFlags & 0x18400L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindNavigationEnabled(this.toolbar, toolbarViewModelNavigationEnabledGetValue);
    }
    if ((dirtyFlags & 0x19000L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindNavigationIcon(this.toolbar, toolbarViewModelNavigationIconGetValue);
    }
    if ((dirtyFlags & 0x18010L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindPositiveClickListener(this.toolbar, toolbarViewModelPositiveClickGetValue);
    }
    // The boxed Boolean is handed over as it is, null included.
    if ((dirtyFlags & 0x18002L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindPositiveVisible(this.toolbar, toolbarViewModelPositiveVisibleGetValue);
    }
    if ((dirtyFlags & 0x18020L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindPositiveEnabled(this.toolbar, toolbarViewModelPositiveEnabledGetValue);
    }
    if ((dirtyFlags & 0x18004L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindPositiveIcon(this.toolbar, toolbarViewModelPositiveIconGetValue);
    }
    if ((dirtyFlags & 0x1a000L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindPositiveText(this.toolbar, toolbarViewModelPositiveTextGetValue);
    }
    if ((dirtyFlags & 0x18800L) != 0) {
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindTitle(this.toolbar, toolbarViewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x18100L) != 0) {
      // An int after safeUnbox, so 0 when there is no model or no value.
      com.ellaria.framework.app.mvvm.binding.ToolbarBindingAdapter.bindBackgroundColor(this.toolbar, toolbarViewModelBackgroundColorGetValueInt);
    }
    // The toolbar's own visibility is applied last, after its contents.
    if ((dirtyFlags & 0x18040L) != 0) {
      com.ellaria.framework.app.mvvm.binding.CommonBindingAdapter.bindVisible(this.toolbar, toolbarViewModelToolBarVisibleGetValueUnbox);
    }
  }
}
