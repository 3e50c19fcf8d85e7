/*
 * Pairs a loaded entity with the ResponseStatus describing its outcome, and defines the Result
 * callback through which such pairs are delivered to callers.
 */
package com.ellaria.framework.app.mvvm.request;

@SuppressWarnings("unused")
public class DataResult<T> {

  private final ResponseStatus mResponseStatus;
  private final T mEntity;

  public DataResult(T entity, ResponseStatus status) {
    this.mEntity = entity;
    this.mResponseStatus = status;
  }

  public ResponseStatus getResponseStatus() {
    return mResponseStatus;
  }

  public T getResult() {
    return mEntity;
  }

  /**
   * Implemented by the caller; NetworkResponseHandler invokes it once per success or failure.
   */
  public interface Result<T> {

    void onResult(DataResult<T> result);
  }
}
