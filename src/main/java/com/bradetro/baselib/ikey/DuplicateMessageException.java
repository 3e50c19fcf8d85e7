package com.bradetro.baselib.ikey;

/**
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
public class DuplicateMessageException extends Exception {
    public DuplicateMessageException(String err) {
        super(err);
    }
}
