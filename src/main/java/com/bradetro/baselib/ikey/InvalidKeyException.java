package com.bradetro.baselib.ikey;

/**
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
public class InvalidKeyException extends Exception {
    public InvalidKeyException(String err) {
        super(err);
    }
}
