/*
 * Marker interface with no members, implemented by BasePresenter.
 */
package com.ellaria.framework.app.mvp;

public interface IBasePresenter {
}
