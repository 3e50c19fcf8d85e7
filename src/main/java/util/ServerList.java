package util;

import java.util.ArrayList;

/**
 * List of "host:port" server strings.
 */
public class ServerList extends ArrayList<String> {
    public ServerList(int initialCapacity) {
        super(initialCapacity);
    }
}
