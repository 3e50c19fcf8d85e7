/*
 * Keeps a presenter's attached view of type V, collects RxJava subscriptions so they can be
 * cancelled together, and turns the view into an Activity context or an AndroidX Lifecycle when it
 * is an Activity, Fragment or View. attachView stores the view. detachView cancels every collected
 * subscription and drops the view, after which the lookups return null. runSafe posts work to the
 * shared AppThreads handler.
 */
package com.ellaria.framework.app.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.ellaria.framework.app.lifecircle.LifeCycleHelper;
import com.ellaria.framework.thread.AppThreads;
import com.ellaria.framework.thread.SafeRunnable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import debug.DebugFlags;

import util.NullCheckUtils;

public class BasePresenter<V> implements IBasePresenter {

  protected boolean         request           = true;//是否要请求网络
  private   V               mRootView         = null;
  /**
   * One container serves the presenter's whole life. detachView clears rather than disposes it, so
   * subscriptions added after a later attachView are still accepted.
   */
  private   final CompositeDisposable compositeDisposable = new CompositeDisposable();

  public void addSubscription(Disposable disposable) {
    compositeDisposable.add(disposable);
  }

  public void attachView(V v) {
    NullCheckUtils.check();
    mRootView = v;
  }

  public void detachView() {
    NullCheckUtils.check();
    if (!compositeDisposable.isDisposed()) compositeDisposable.clear();
    if (mRootView != null) mRootView = null;
  }

  /**
   * Returns an Activity for three view kinds: the Activity itself; a Fragment's host while the
   * fragment is added and not being removed or detached; or the first Activity found by unwrapping
   * a View's context. Anything else gives null.
   */
  public Context getLifeCycle() {
    V rootView = getRootView();
    if (rootView == null) return null;
    if (rootView instanceof Activity) return (Context) rootView;
    else if (rootView instanceof Fragment) {
      Fragment fragment = (Fragment) rootView;
      if (!fragment.isRemoving() && !fragment.isDetached() && fragment.isAdded()) {
        return fragment.getActivity();
      } else {
        return null;
      }
    } else {
      if (rootView instanceof View) {
        Context ctx = ((View) rootView).getContext();
        // An Activity is itself a ContextWrapper, so it must be tested before unwrapping. For a
        // View built on a ContextThemeWrapper around an Activity, one getBaseContext step reaches
        // the Activity.
        while (ctx instanceof ContextWrapper) {
          if (ctx instanceof Activity) {
            return ctx;
          } else {
            ctx = ((ContextWrapper) ctx).getBaseContext();
          }
        }
        return null;
      } else {
        return null;
      }
    }
  }

  @Nullable
  public V getRootView() {
    return mRootView;
  }

  @Nullable
  public Object getRootViewLifeCycle() {
    return getRootView();
  }

  @SuppressLint("RestrictedApi")
  public Lifecycle getSysLifeCycle() {
    V rootView = getRootView();
    if (rootView instanceof ComponentActivity) {
      return ((ComponentActivity) rootView).getLifecycle();
    } else if (rootView instanceof androidx.core.app.ComponentActivity) {
      return ((androidx.core.app.ComponentActivity) rootView).getLifecycle();
    } else if (rootView instanceof Fragment) {
      return ((Fragment) rootView).getLifecycle();
    } else {
      return null;
    }
  }

  public boolean isRequest() {
    return request;
  }

  @NonNull
  public Activity requireActivity() {
    Activity search = LifeCycleHelper.findActivity(getRootView());
    if (search == null) {
      boolean debug = DebugFlags.enabled;
    }
    return search;
  }

  @NonNull
  public V requireRootView() {
    NullCheckUtils.check();
    return getRootView();
  }

  /**
   * A null runnable is ignored.
   */
  public void runSafe(final Runnable runnable) {
    if (runnable == null) return;
    SafeRunnable safeRunnable = new SafeRunnable(getRootView()) {
      @Override
      public void runSafely() {
        // Checked again at run time, so a detachView between posting and running skips the work.
        if (getRootView() == null) return;
        runnable.run();
      }
    };
    AppThreads.handler.post(safeRunnable);
  }
}
