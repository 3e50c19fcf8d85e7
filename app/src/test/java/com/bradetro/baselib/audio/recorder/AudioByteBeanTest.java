/*
 * Checks reference-counted pooling. With refCount raised once, the first recycle keeps the bean
 * out of the pool, so obtain returns another object. The second recycle returns it to the pool,
 * and obtain then gives the same bean back with length reset to 0.
 */
package com.bradetro.baselib.audio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AudioByteBeanTest {
    @Test
    public void returnsToPoolOnlyAtLastRelease() {
        AudioByteBean.prune();
        AudioByteBean bean = AudioByteBean.obtain();
        bean.length = 10;
        bean.refCount++;
        bean.recycle();
        assertNotSame(bean, AudioByteBean.obtain());
        bean.recycle();
        AudioByteBean again = AudioByteBean.obtain();
        assertSame(bean, again);
        assertEquals(0, again.length);
    }
}
