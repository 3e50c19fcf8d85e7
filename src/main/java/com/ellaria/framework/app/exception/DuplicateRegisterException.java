/*
 * Unchecked exception that carries only a message, with no cause.
 */
package com.ellaria.framework.app.exception;

/**
 * 重复注册
 */
public class DuplicateRegisterException extends RuntimeException {

    public DuplicateRegisterException(String message) {
        super(message);
    }
}
