package doh.health.baselib.storage;

/**
 * The push log held in memory while the process lives; the class is the lock of its writers, who
 * also save it to AppCache.logCache.
 */
public final class LogStorage {
    public static final StringBuilder logBuffer = new StringBuilder();

    private LogStorage() {
    }
}
