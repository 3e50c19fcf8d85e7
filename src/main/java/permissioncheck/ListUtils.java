/*
 * Copies an array into a new ArrayList, which, unlike Arrays.asList, can grow and shrink.
 */
package permissioncheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> asList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
