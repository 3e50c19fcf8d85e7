/*
 * Loads native libraries and reports on them. loadLibraryOrLog tries System.loadLibrary, and if
 * that fails it logs where the class loader would find the library and that file's MD5, then
 * rethrows. logInfo sends formatted messages to the Android info log through a reflective call.
 * isX86Device treats a device as x86 when the reported CPU ABI names x86 or when the ARM
 * translation library libhoudini.so is mapped into this process.
 */
package ai.security;

import ai.security.tools.ToolsHolder;
import ai.security.tools.ToolsStub;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;

public class LibraryLoader {

    public LibraryLoader() {
        if(this == null) { ToolsStub.init(); }
        ToolsHolder.check();
    }

    public static String computeMd5(File f) {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String result = "";
        try {
            byte[] buffer = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(f);
            int numRead = 0;
            while((numRead = fis.read(buffer)) != -1) {
                md.update(buffer, 0, numRead);
            }
            fis.close();
            // Passing signum 1 makes the digest a positive number. toString(16) drops leading
            // zeros, so a digest starting with a zero byte yields fewer than 32 hex characters.
            // Any failure leaves the result as "".
            result = new BigInteger(1, md.digest()).toString(16);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void loadLibraryOrLog(String lib) {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        try {
            System.loadLibrary(lib);
        } catch(Throwable t) {
            t.printStackTrace();
            // findLibrary returns the path the loader would load, or null if it has no such
            // library. That path is what gets hashed, so the log shows which file failed.
            BaseDexClassLoader classLoader =
                (BaseDexClassLoader) LibraryLoader.class.getClassLoader();
            String ret = classLoader.findLibrary(lib);
            if(ret != null) {
                File libFile = new File(ret);
                logInfo("libPath %s md5 %s", ret, computeMd5(libFile));
            } else {
                logInfo(String.format("%s is not found", lib));
            }
            // The original failure is rethrown after logging, so callers still see the load error.
            throw t;
        }
    }

    public static void logInfo(String format, Object... args) {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String finalString = String.format(format, args);
        // Passes the class name, method name, parameter types and arguments to
        // ReflectionHelper.invoke, aiming at Log.i with the tag "SDLog" and the already formatted
        // message.
        ReflectionHelper.invoke("android.util.Log", "i", new Class[] {
            String.class, String.class }, new Object[] { "SDLog", finalString });
    }

    public static boolean isX86Device() {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        return readCpuAbi().contains("x86") || hasHoudini();
    }

    private static String readCpuAbi() {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String arch = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", new Class<?>[] { String.class });
            // get is static, so the receiver c is ignored. The value is the device's primary ABI,
            // for example "x86_64", which contains "x86".
            arch = (String) get.invoke(c, new Object[] { "ro.product.cpu.abi" });
            AppLog.info("running on [" + arch + "] runtime");
        } catch(Exception e) {
            AppLog.error("get cpu abi error, try to load armeabi-v7a so!");
            // The fallback contains no "x86", so on failure isX86Device depends only on
            // hasHoudini.
            arch = "armeabi-v7a";
        }
        return arch;
    }

    private static boolean hasHoudini() {
        if(0 != 0) { ToolsStub.init(); }
        ToolsHolder.check();
        ToolsHolder.state = ToolsHolder.active ? 1 : 0;
        String line;
        boolean found = false;
        try {
            BufferedReader br = new BufferedReader(new FileReader("/proc/self/maps"));

            // Each line of /proc/self/maps is one mapping of this process. Reading stops at the
            // first line naming libhoudini.so. If the file cannot be read, found stays false.
            while((line = br.readLine()) != null) {
                if(line.contains("libhoudini.so")) {
                    found = true;
                    break;
                }
            }
            br.close();
        } catch(Exception e) {
            AppLog.error("find libhoudini.so error, try to load armeabi-v7a so!");
        }
        return found;
    }
}
