/*
 * Checks the bytes AudioBytePackage writes at an offset. They are the BMVM magic and header bytes
 * that include the 40 duration. Then come the length 10 of the codec name opus-8k-20, the name
 * itself, a 0 byte and the three audio bytes.
 */
package com.bradetro.baselib.audio.recorder;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioBytePackageTest extends AppTest {
    @Test
    public void writesBmvmHeaderThenPackets() {
        AudioBytePackage pkg = new AudioBytePackage();
        pkg.duration = 40;
        pkg.audio = AudioByteBean.attachBytes(new byte[] {2, 9, 9});
        pkg.audio.length = 3;
        byte[] buf = new byte[64];
        // Writing starts at index 1 with 63 bytes of room, so the check copies from index 1. With
        // only 10 bytes of room, the call below returns -1.
        int n = pkg.toByteArray(buf, 1, 63);
        byte[] expected = {'B', 'M', 'V', 'M', 1, 1, 0, 40, 0, 10,
                'o', 'p', 'u', 's', '-', '8', 'k', '-', '2', '0', 0, 2, 9, 9};
        assertEquals(expected.length, n);
        assertArrayEquals(expected, Arrays.copyOfRange(buf, 1, 1 + n));
        assertEquals(-1, pkg.toByteArray(buf, 0, 10));
    }
}
