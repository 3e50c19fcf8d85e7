package c0;

import android.content.Context;

import java.io.File;

/**
 * Second way to load a native library, used when System.loadLibrary failed: loads the file
 * straight from the app's native library directory. Throws UnsatisfiedLinkError when it is
 * missing there too.
 */
public class NativeLibraryFallbackLoader {
    public void loadLibrary(Context context, String name) {
        File lib = new File(context.getApplicationInfo().nativeLibraryDir, System.mapLibraryName(name));
        System.load(lib.getAbsolutePath());
    }

    public void install(Context context, String name) {
        loadLibrary(context, name);
    }
}
