/*
 * Checks the debounced click binding. Two clicks in a row reach the listener once. After the clock
 * advances 500 ms, a third click gets through and brings the count to 2.
 */
package com.ellaria.framework.app.mvvm.binding;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CommonBindingAdapterTest extends AppTest {
    @Test
    public void debouncedClickPassesOncePerWindow() {
        View view = new View(RuntimeEnvironment.getApplication());
        // The counter is held in a one-element array so the lambda can change it.
        int[] clicks = {0};
        CommonBindingAdapter.bindClickWithDebouncing(view, v -> clicks[0]++);
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
