package util;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide sets: the image MIME types the picker accepts, and the activity classes whose layout
 * BaseActivity has already inflated asynchronously once.
 */
public final class SupportedImageTypes {
    public static final HashSet<String> types = new HashSet<>();
    public static final Set<String> asyncInflatedClasses = new HashSet<>();

    static {
        types.add("image/jpeg");
        types.add("image/png");
        types.add("image/jpg");
        types.add("image/webp");
        types.add("image/bmp");
    }

    private SupportedImageTypes() {
    }
}
