package util;

import java.util.ArrayList;

/**
 * List of "host:port" server strings.
 */
public class InflateListener extends ArrayList<String> {
    public InflateListener(int initialCapacity) {
        super(initialCapacity);
    }
}
