/*
 * Checks that a buffer of capacity 3, fed a, b, c and d, drops the oldest entry. It keeps size 3,
 * with b at index 0 and d at index 2.
 */
package com.bradetro.baselib.audio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FixedSizeCircularBufferTest {
    @Test
    public void keepsNewestWhenFull() {
        FixedSizeCircularBuffer<String> buffer = new FixedSizeCircularBuffer<>(3);
        for (String s : new String[] {"a", "b", "c", "d"}) buffer.add(s);
        assertEquals(3, buffer.size());
        assertEquals("b", buffer.get(0));
        assertEquals("d", buffer.get(2));
    }
}
