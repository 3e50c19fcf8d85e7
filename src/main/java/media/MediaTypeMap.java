/*
 * Holds a static map from mime type to media code, filled once when the class loads. HashMap.get
 * returns null for an unlisted type such as "image/tiff", so a reader must supply the 0 itself.
 */
package media;

import java.util.HashMap;

/** Media type of each mime type the picker lists: 1 image, 2 video (0 for any other). */
public final class MediaTypeMap {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final HashMap<String, Integer> mediaTypes = new HashMap<>();

    static {
        for (String mime : new String[] {"image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp", "image/bmp", "image/heic", "image/heif"}) {
            // Keys are matched exactly and case-sensitively, so "IMAGE/PNG" finds no entry.
            mediaTypes.put(mime, IMAGE);
        }
        for (String mime : new String[] {"video/mp4", "video/3gpp", "video/webm", "video/x-matroska", "video/quicktime", "video/avi"}) {
            mediaTypes.put(mime, VIDEO);
        }
    }

    private MediaTypeMap() {
    }

    public static boolean isVideo(int mediaType) {
        return mediaType == VIDEO;
    }
}
