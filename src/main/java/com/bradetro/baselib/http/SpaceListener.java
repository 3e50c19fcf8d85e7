/*
 * Contract for querying the current space, the default space and all space identifiers.
 */
package com.bradetro.baselib.http;

import java.util.List;

public interface SpaceListener {
    boolean isDefaultSpace(String spaceId);

    String getCurrentSpaceId();

    String getDefaultSpaceId();
    List<String> getAllSpace();
}
