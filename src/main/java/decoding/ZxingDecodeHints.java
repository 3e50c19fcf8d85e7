/*
 * Builds the fixed hint map handed to ZXing decoding once, when the class loads.
 */
package decoding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/** What the scanner decodes: QR codes, read hard, as UTF-8. */
public final class ZxingDecodeHints {
    public static final Map<DecodeHintType, Object> HINTS;

    static {
        // An EnumMap keyed by hint type, and each put below narrows or tunes the decode.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Wrapped read-only, so callers sharing the static map cannot change it.
        HINTS = Collections.unmodifiableMap(hints);
    }

    private ZxingDecodeHints() {
    }
}
