/*
 * Carries a numeric status and a text message for HTTP failures; getMessage renders both as
 * {statusNo=..., msg=...}, and getReason and setReason read and write the same statusNo field.
 */
package com.ellaria.framework.net.exception;

class BaseHttpException extends Exception{
	public int statusNo;
	private String msg;
	
	public BaseHttpException(){
		
	}
	
	public BaseHttpException(int statusNo, String msg) {
		super(msg);
		this.statusNo = statusNo;
		this.msg = msg;
	}
	
	@Override
	public String getMessage() {
		return "{statusNo="+statusNo+", msg="+msg+"}";
	}
	
	public String getMsg() {
		return msg;
	}
	
	public int getReason() {
		return statusNo;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setReason(int reason) {
		this.statusNo = reason;
	}

}
