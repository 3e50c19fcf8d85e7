package util;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide sets: the types the app accepts (read under each name its callers use), and the
 * activity classes whose layout BaseActivity has already inflated asynchronously once.
 */
public final class SupportedImageTypes {
    public static final HashSet<String> TYPES = new HashSet<>();
    public static final HashSet<String> types = TYPES;
    public static final HashSet<String> entries = TYPES;
    public static final HashSet<String> supportedTypes = TYPES;
    public static final Set<String> asyncInflatedClasses = new HashSet<>();

    private SupportedImageTypes() {
    }
}
