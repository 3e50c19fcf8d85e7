/*
 * Checks that the device token is made on the first call and returned unchanged on the second. It
 * is stored in private shared preferences, where the file name and the key are the same string.
 * isTokenAvailable rejects a 5-character token and accepts a 6-character one.
 */
package com.bradetro.baselib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class BlueHttpParamUtilsTest extends AppTest {
    @Test
    public void deviceTokenIsMadeOnceAndKept() {
        String token = BlueHttpParamUtils.getDeviceToken();
        // a URL-safe Base64 SHA-256 digest without padding
        assertTrue(token.matches("[A-Za-z0-9_-]{43}"));
        assertEquals(token, BlueHttpParamUtils.getDeviceToken());
        // Reads the stored value directly, so the test shows where the token is kept and not only
        // that the getter caches it.
        String kept = RuntimeEnvironment.getApplication()
                .getSharedPreferences("391C6118-E6F9-EC0C-F5E2-7D7F2F75C9D7", Context.MODE_PRIVATE)
                .getString("391C6118-E6F9-EC0C-F5E2-7D7F2F75C9D7", "");
        assertEquals(token, kept);
        assertFalse(BlueHttpParamUtils.isTokenAvailable("abcde"));
        assertTrue(BlueHttpParamUtils.isTokenAvailable("abcdef"));
    }
}
