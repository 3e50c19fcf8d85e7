package util;

import java.util.HashSet;

/**
 * Shared sets read before native loading and audio setup.
 */
public class SupportedImageTypes {
    public static final HashSet TYPES = new HashSet();

    public static final HashSet types = TYPES;

    public static final HashSet entries = TYPES;
}
