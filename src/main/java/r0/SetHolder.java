package r0;

import java.util.HashSet;

/** A set that the device-token code touches before it reads the token; it holds nothing here. */
public final class SetHolder {
    public static final HashSet<String> set = new HashSet<>();

    private SetHolder() {
    }
}
