/*
 * Marker interface with no members, used as PresenterProxy's model bound.
 */
package com.ellaria.framework.app.mvp;

public interface IBaseModel {
}
