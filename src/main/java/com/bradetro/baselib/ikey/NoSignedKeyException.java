package com.bradetro.baselib.ikey;

/**
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
public class NoSignedKeyException extends Exception {
    public NoSignedKeyException(String err) {
        super(err);
    }
}
