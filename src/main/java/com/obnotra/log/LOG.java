package com.obnotra.log;

import android.util.Log;

import java.util.Locale;

/**
 * Log facade: a Logger is a sink that writes formatted entries somewhere.
 */
public class LOG {

    /**
     * Base of the log sinks. frameDepth counts the stack frames between the logging call and the
     * frame captured in where, so the entry can name the caller's file and line.
     */
    public abstract static class Logger {

        public abstract void log(int frameDepth, int level, String tag, Throwable t, String format, Object... args);

        public abstract void flush();

        /**
         * Every level and tag is written; a sink that filters overrides this.
         */
        protected boolean showLog(int level, String tag) {
            return true;
        }

        /**
         * Appends "(File.java:line) message", then the stack trace of t on the next lines.
         */
        protected void appendMessage(Throwable where, int frameDepth, StringBuilder sb, Throwable t,
                                     String format, Object[] args) {
            StackTraceElement[] stack = where.getStackTrace();
            if (frameDepth >= 0 && frameDepth < stack.length) {
                StackTraceElement caller = stack[frameDepth];
                sb.append('(').append(caller.getFileName()).append(':').append(caller.getLineNumber()).append(") ");
            }
            if (format != null) {
                sb.append(args == null || args.length == 0 ? format : String.format(Locale.US, format, args));
            }
            if (t != null) {
                sb.append('\n').append(Log.getStackTraceString(t));
            }
        }
    }
}
