/*
 * Checks concatUrlPath. A slash on both sides collapses to one, and a missing slash is added. An
 * empty tail returns the head alone, and an empty head gives null.
 */
package com.bradetro.baselib.network;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlueHttpUtilsTest extends AppTest {
    @Test
    public void joinsWithOneSlash() {
        assertEquals("a/b", BlueHttpUtils.concatUrlPath("a/", "/b"));
        assertEquals("a/b", BlueHttpUtils.concatUrlPath("a", "b"));
        assertEquals("a", BlueHttpUtils.concatUrlPath("a", ""));
        assertNull(BlueHttpUtils.concatUrlPath("", "b"));
    }
}
