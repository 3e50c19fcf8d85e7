/*
 * Checked exception carrying an integer status code in statusNo and a text message, both reported
 * together by getMessage as "{statusNo=..., msg=...}"; the no-argument constructor leaves them 0
 * and null.
 */
package com.ellaria.framework.net.blue.exception;

public class BlueException extends Exception {

    public int statusNo;

    private String msg;

    public BlueException() {
    }

    public BlueException(int reason, String message) {
        super(message);
        this.statusNo = reason;
        this.msg = message;
    }

    @Override
    public String getMessage() {
        return "{statusNo=" + statusNo + ", msg=" + msg + "}";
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
