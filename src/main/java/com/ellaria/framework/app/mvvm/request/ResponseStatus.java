/*
 * Carries a result code, message and source for a DataResult; the source-only constructor keeps
 * code 200 and an empty message.
 */
package com.ellaria.framework.app.mvvm.request;

@SuppressWarnings("unused")
public class ResponseStatus {

  private ResultSource source;
  private int responseCode = 200;
  private String responseMessage = "";

  public ResponseStatus(ResultSource source) {
    this.source = source;
  }

  public ResponseStatus(int code, String response, ResultSource source) {
    this.responseCode = code;
    this.responseMessage = response;
    this.source = source;
  }

  public int getCode() {
    return responseCode;
  }

  public String getMessage() {
    return responseMessage;
  }

  public ResultSource getSource() {
    return source;
  }

  /**
   * Only code 200 counts as success; any other code, such as 404, returns false regardless of
   * message or source.
   */
  public boolean isSuccess(){
    return this.responseCode == 200;
  }
}
