/*
 * Unchecked exception that only passes a message string to its superclass.
 */
package com.ellaria.framework.thread;

public class BlueThreadPoolCreateException extends RuntimeException
{
    public BlueThreadPoolCreateException(final String message)
    {
        super(message);
    }
}
