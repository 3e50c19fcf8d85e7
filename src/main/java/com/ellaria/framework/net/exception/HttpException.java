/*
 * Extends the base exception with an HTTP response code, 200 unless a constructor sets it, next to
 * the status number. Callers can then test one object for both transport and status failures
 * through hasError.
 */
package com.ellaria.framework.net.exception;

import java.net.HttpURLConnection;

/**系统中通用的异常类*/
public class HttpException extends BaseHttpException {

	private static final long serialVersionUID = 1265983050388216590L;

	/**自定义错误编码*/
	public static final int STATUS_OK = 0;
	public static final int STATUS_NO_NETWORK = -1;
	public static final int STATUS_SERVER_FAILED = -2;
	public static final int STATUS_NEED_RELOGIN = -3;
	public static final int STATUS_MISS_PARAMS = -11;
	
	/**接口请求得到服务器返回空数据*/
	public static final int STATUS_DATA_EMPTY = -35;

	public static final int STATUS_UNEXPECTED_ERROR = -1000;

	public int responseCode = 200;
	public static final int SVR_ERR_CODE_429_THROTTLING = 429;
	public static final int SVR_ERR_CODE_503_FUSE_DEGRADATION = 503;
	public HttpException() {
		statusNo = STATUS_OK;
	}

	public HttpException(int statusNo){
		this.statusNo = statusNo;
	}

	public HttpException(int responseCode, int statusNo) {
		this.responseCode = responseCode;
		this.statusNo = statusNo;
	}


	@Override
	public String getMessage() {
		return "{responseCode="+responseCode+", status="
				+statusStr(statusNo)+"}";
	}
	
	/**
	 * Only STATUS_OK has a name here; every other number, including the negative codes defined
	 * above, yields Unknown-status-<no>, so -3 gives Unknown-status--3.
	 */
	public static String statusStr(int no) {
		String statusStr = "OK";
		switch(no) {
		case STATUS_OK:
			break;
		default:
			statusStr = "Unknown-status-"+no;
		}
		return statusStr;
	}

	public boolean hasError() {
		// An error is any response code other than 200 or 304, or any status other than STATUS_OK;
		// for example, code 304 with status 0 is not an error, while code 200 with status -35 is.
		return (this.responseCode != HttpURLConnection.HTTP_OK && this.responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) || (this.statusNo != STATUS_OK);
	}
}
