/*
 * Checks that a 320-sample frame, queued into a splitter with chunk size 160, comes out as two
 * 160-sample frames. The second frame starts at sample 160 of the original. Its timestamp is 1000
 * + 20 × 160/320 = 1010. Once both are taken, obtainNext returns null and size is 0.
 */
package com.bradetro.baselib.audio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AudioSplitterQueueTest {
    @Test
    public void slicesFramesIntoChunks() {
        AudioSplitterQueue queue = new AudioSplitterQueue(160);
        AudioFrameShort frame = AudioFrameShort.obtain();
        frame.length = 320;
        frame.timeStamp = 1000;
        frame.duration = 20;
        frame.data[160] = 7;
        queue.attachChunk(frame);
        assertEquals(2, queue.chunks());
        AudioFrameShort first = queue.obtainNext();
        AudioFrameShort second = queue.obtainNext();
        assertEquals(160, first.length);
        assertEquals(1000, first.timeStamp);
        assertEquals(1010, second.timeStamp);
        assertEquals(7, second.data[0]);
        assertNull(queue.obtainNext());
        assertEquals(0, queue.size());
    }
}
