/*
 * Checked exception with a message only, so callers must catch or declare it.
 */
package com.ellaria.framework.app.exception;

/**
 * 异常路径
 */
public class InvaildPathException extends Exception {
    public InvaildPathException(String message) {
        super(message);
    }
}
