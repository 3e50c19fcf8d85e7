package r0;

import android.util.Base64;

/** The Base64 flags of the device token: URL-safe, no wrap, no padding (11). */
public final class TokenEncoding {
    public static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private TokenEncoding() {
    }
}
