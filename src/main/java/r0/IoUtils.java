package r0;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
