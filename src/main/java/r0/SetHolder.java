package r0;

import java.util.HashSet;

/** An always-empty set; nothing in the build reads it. */
public final class SetHolder {
    public static final HashSet<String> set = new HashSet<>();

    private SetHolder() {
    }
}
