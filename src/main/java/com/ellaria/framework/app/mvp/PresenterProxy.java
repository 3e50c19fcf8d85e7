/*
 * Lets a class that is not a presenter answer the same view, Activity, lifecycle, model and
 * presenter queries by forwarding each one to a Proxy supplied at construction. A Proxy subclass
 * implements only requireModel and requirePresenter. The outer methods are final, so subclasses
 * cannot change the forwarding.
 */
package com.ellaria.framework.app.mvp;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PresenterProxy<M extends IBaseModel, V, P extends BasePresenter<V>> {
  private final Proxy<M, V, P> proxy;

  public PresenterProxy(@NonNull Proxy<M, V, P> proxy) {
    this.proxy = proxy;
  }

  @Nullable
  public final Context getLifeCycle() {
    return proxy.getLifeCycle();
  }

  @Nullable
  public final V getRootView() {
    return proxy.getRootView();
  }

  @Nullable
  public final Object getRootViewLifeCycle() {
    return proxy.getRootViewLifeCycle();
  }

  @NonNull
  public final Activity requireActivity() {
    return proxy.requireActivity();
  }

  @NonNull
  public final M requireModel() {
    return proxy.requireModel();
  }

  @NonNull
  public final P requirePresenter() {
    return proxy.requirePresenter();
  }

  @NonNull
  public final V requireRootView() {
    return proxy.requireRootView();
  }

  /**
   * Every default here calls requirePresenter() afresh on each use, so results follow whichever
   * presenter it returns at that moment, and that method must not return null.
   */
  public abstract static class Proxy<M extends IBaseModel, V, P extends BasePresenter<V>> {

    @Nullable
    public Context getLifeCycle() {
      return requirePresenter().getLifeCycle();
    }

    @Nullable
    public V getRootView() {
      return requirePresenter().getRootView();
    }

    @Nullable
    public Object getRootViewLifeCycle() {
      return requirePresenter().getRootViewLifeCycle();
    }

    @NonNull
    public Activity requireActivity() {
      return requirePresenter().requireActivity();
    }

    @NonNull
    public abstract M requireModel();

    @NonNull
    public abstract P requirePresenter();

    @NonNull
    public V requireRootView() {
      return requirePresenter().requireRootView();
    }
  }
}
