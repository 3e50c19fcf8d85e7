package com.bradetro.baselib.ikey;

/**
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
public class NoPreKeyException extends Exception {
    public NoPreKeyException(String err) {
        super(err);
    }
}
