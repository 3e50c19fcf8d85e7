package files;

import java.io.File;

/** Makes sure a folder that PathManager hands out exists. */
public final class ActivityResultHandler {
    private ActivityResultHandler() {
    }

    public static boolean b(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
