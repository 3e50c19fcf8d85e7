/*
 * Marks where a DataResult came from; NetworkResponseHandler sets NETWORK.
 */
package com.ellaria.framework.app.mvvm.request;

public enum ResultSource {
  NETWORK,
  DATABASE,
  LOCAL_FILE,
}
