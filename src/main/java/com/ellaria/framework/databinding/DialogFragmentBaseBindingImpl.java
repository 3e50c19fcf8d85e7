/*
 * Keeps the dialog's loading overlay in step with a LoadingViewModel through a dirty-bit scheme.
 * Setting the model, or a change in one of its three observables (loading visibility, loading
 * message, message-view visibility), ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those flags, then re-registers and reads only the
 * observables whose bits are set. It then pushes the values into the views through binding
 * adapters. mDirtyFlags is the state shared between callers and the rebind pass, and after
 * construction each read or update of it runs under the object's lock.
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

public class DialogFragmentBaseBindingImpl extends DialogFragmentBaseBinding {

  /**
   * Gives views that have ids but no binding expressions a place in the array that mapBindings
   * fills: container goes to slot 3 and the loading bar to slot 4, while slots 0 to 2 hold the
   * root, the loading layout and the message view.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.fg_loading_bar, 4);
  }

  /**
   * Bits: 0x1 loadingVisible changed, 0x2 loadingMessage changed, 0x4 showLoadingMsgView changed,
   * 0x8 a new model was set, 0x10 full invalidation. The constructor's invalidateAll replaces this
   * all-ones start value with 0x10.
   */
  public long mDirtyFlags = -1L;

  public DialogFragmentBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings,
      @NonNull View root) {
    // Walks the inflated tree once and collects five views by slot; the private constructor then
    // casts them and hands them up.
    this(bindings, root, mapBindings(bindings, root, 5, null, sViewsWithIds));
  }

  private DialogFragmentBaseBindingImpl(androidx.databinding.DataBindingComponent bindings,
      View root, Object[] bindingMap) {
    // Slot 3 is the container, 4 the loading bar, 1 the loading layout and 2 the message view; the
    // 3 is the number of observable slots that onFieldChange and the registrations in
    // executeBindings use.
    super(bindings, root, 3, (FrameLayout) bindingMap[3], (ProgressBar) bindingMap[4],
        (FrameLayout) bindingMap[1], (TextView) bindingMap[2]);
    // Clears the tags that mapBindings matched on, so the bound views carry no leftover tag.
    this.loadingLayout.setTag(null);
    this.loadingMessageView.setTag(null);
    ((FrameLayout) bindingMap[0]).setTag(null);
    setRootTag(root);
    // Forces the first executeBindings pass to read every observable.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigning instead of ORing loses nothing, because 0x10 is part of every mask in
      // executeBindings, so any bits it overwrites would be served anyway.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a pass is owed, including the 0x10 left by the constructor until the
      // first pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 1 is handled; any other id returns false so the caller learns the variable
    // is not part of this layout.
    if (1 == variableId) {
      setLoadingViewModel((com.ellaria.framework.app.mvvm.base.LoadingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLoadingViewModel(@Nullable LoadingViewModel LoadingViewModel) {
    // The field is written before the dirty bit is set, so the pass that sees 0x8 reads the new
    // model. With null, executeBindings registers null in all three slots and binds false, null
    // and false.
    this.mLoadingViewModel = LoadingViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot an observable was registered under in executeBindings: 0
    // loadingVisible, 1 loadingMessage, 2 showLoadingMsgView. Unknown slots return false and cause
    // no rebind.
    switch (localFieldId) {
      case 0: {
        return onChangeLoadingViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      }
      case 1: {
        return onChangeLoadingViewModelLoadingMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      }
      case 2: {
        return onChangeLoadingViewModelShowLoadingMsgView((androidx.databinding.ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeLoadingViewModelLoadingVisible(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingViewModelLoadingVisible,
      int fieldId) {
    // Only fieldId 0 counts as a change. Returning true lets the base class schedule a rebind, in
    // which only the 0x19 branch is recomputed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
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
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoadingViewModelShowLoadingMsgView(
      androidx.databinding.ObservableBoolean LoadingViewModelShowLoadingMsgView, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags together under the lock means a change arriving during this
      // pass sets fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String loadingViewModelLoadingMessageGet = null;
    boolean loadingViewModelShowLoadingMsgViewGet = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> loadingViewModelLoadingVisible = null;
    androidx.lifecycle.LiveData<java.lang.String> loadingViewModelLoadingMessage = null;
    androidx.databinding.ObservableBoolean loadingViewModelShowLoadingMsgView = null;
    com.ellaria.framework.app.mvvm.base.LoadingViewModel loadingViewModel = mLoadingViewModel;
    java.lang.Boolean loadingViewModelLoadingVisibleGetValue = null;
    boolean loadingViewModelLoadingVisibleGetValueUnbox = false;
    java.lang.String loadingViewModelLoadingMessageGetValue = null;

    // 0x1f covers all five bits, and each inner mask is 0x18 (invalidation or new model) plus that
    // observable's own bit. Example: flags 0x2 after a message change match only 0x1a, so only
    // setText runs.
    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {
        if (loadingViewModel != null) {
          // read loadingViewModel.loadingVisible
          loadingViewModelLoadingVisible = loadingViewModel.loadingVisible;
        }
        // Re-registers slot 0 on the LiveData now held by the model, or on null when there is no
        // model, so callbacks for slot 0 follow the current model.
        updateLiveDataRegistration(0, loadingViewModelLoadingVisible);


        // A null LiveData or a null value leaves the Boolean null; safeUnbox then turns that into
        // false, so bindVisible receives false.
        if (loadingViewModelLoadingVisible != null) {
          // read loadingViewModel.loadingVisible.getValue()
          loadingViewModelLoadingVisibleGetValue = loadingViewModelLoadingVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(loadingViewModel.loadingVisible.getValue())
        loadingViewModelLoadingVisibleGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(loadingViewModelLoadingVisibleGetValue);
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (loadingViewModel != null) {
          // read loadingViewModel.loadingMessage
          loadingViewModelLoadingMessage = loadingViewModel.loadingMessage;
        }
        updateLiveDataRegistration(1, loadingViewModelLoadingMessage);


        if (loadingViewModelLoadingMessage != null) {
          // read loadingViewModel.loadingMessage.getValue()
          loadingViewModelLoadingMessageGetValue = loadingViewModelLoadingMessage.getValue();
        }

        loadingViewModelLoadingMessageGet = loadingViewModelLoadingMessageGetValue;
      }
      if ((dirtyFlags & 0x1cL) != 0) {


        if (loadingViewModel != null) {
          // read loadingViewModel.showLoadingMsgView
          loadingViewModelShowLoadingMsgView = loadingViewModel.showLoadingMsgView;
        }
        updateRegistration(2, loadingViewModelShowLoadingMsgView);


        if (loadingViewModelShowLoadingMsgView != null) {
          // read loadingViewModel.showLoadingMsgView.get()
          loadingViewModelShowLoadingMsgViewGet = loadingViewModelShowLoadingMsgView.get();
        }
      }
    }
    // The apply phase repeats the read masks, so a view is updated only when its value was just
    // recomputed; otherwise the local keeps its default and is not used.
    if ((dirtyFlags & 0x19L) != 0) {
      com.ellaria.framework.app.mvvm.binding.CommonBindingAdapter.bindVisible(this.loadingLayout, loadingViewModelLoadingVisibleGetValueUnbox);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loadingMessageView, loadingViewModelLoadingMessageGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      com.ellaria.framework.app.mvvm.binding.CommonBindingAdapter.bindVisible(this.loadingMessageView, loadingViewModelShowLoadingMsgViewGet);
    }
  }
}
