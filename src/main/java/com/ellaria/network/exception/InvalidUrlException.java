/*
 * Checked exception that carries only a caller-supplied message, so callers must catch or declare
 * it.
 */
package com.ellaria.network.exception;

public class InvalidUrlException extends Exception {
    public InvalidUrlException(String message) {
        super(message);
    }
}
