/*
 * Adapts a Callback into DataResult deliveries: each success or failure is wrapped with a
 * ResponseStatus marked NETWORK and passed to the Result given to the constructor. Timing reports
 * are dropped.
 */
package com.ellaria.framework.app.mvvm.request;

import com.ellaria.framework.app.mvvm.inter.Callback;

public class NetworkResponseHandler<R> implements Callback<R> {

  private DataResult.Result<R> result;

  public NetworkResponseHandler(DataResult.Result<R> result) {
    this.result = result;
  }

  @Override
  public void onCostTime(long time) {
  }

  @Override
  public void onFailed(int resultCode, String message) {
    // Failures carry a null entity plus the callback's code and message; isSuccess then depends
    // only on whether that code is 200.
    ResponseStatus status = new ResponseStatus(resultCode, message, ResultSource.NETWORK);
    DataResult<R> networkResult = new DataResult<>(null, status);
    result.onResult(networkResult);
  }

  @Override
  public void onSuccess(R entity) {
    // Success uses the default code 200 and an empty message.
    ResponseStatus status = new ResponseStatus(ResultSource.NETWORK);
    DataResult<R> networkResult = new DataResult<R>(entity, status);
    result.onResult(networkResult);
  }
}
