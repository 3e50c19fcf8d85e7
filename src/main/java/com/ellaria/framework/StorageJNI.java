/*
 * Binds four static native methods to the "ssj" library, which is loaded once when the class
 * initializes.
 */
package com.ellaria.framework;

import android.util.Log;

public class StorageJNI {
    static {
        try {
            // A load failure is only logged, not rethrown, so the class still loads and a later
            // native call fails with UnsatisfiedLinkError.
            System.loadLibrary("ssj");
        } catch (Throwable thr) {
            Log.e("ERR", "Failed to load ssj library.", thr);
        }
    }

    public native static boolean accountInfoCalculate(int pwdtype, byte[] accountID, byte[] password, byte[] salt);

    public native static boolean commonInfoCalculate(int pwdtype, byte[] text, byte[] goalText, byte[] salt,
            byte[] resultText);

    public native static int jniXor(byte[] time, int timeLen, int subTimeLen, byte[] salt, long id, int isUser);

    public static native byte[] allInfoCalculate(byte[] data, byte[] password, int pwdType, byte[] AccountID,
            boolean isFind, byte[] totalLen, byte[] encryptLen, byte[] salt);
}
