/*
 * Checks that an EventWrapper survives a Parcel round trip through CREATOR. The copy keeps its
 * json, and its key joins the first two arguments with no separator, so login and done give
 * logindone.
 */
package com.ellaria.framework.events.livedata;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventWrapperTest extends AppTest {
    @Test
    public void survivesParcel() {
        Parcel parcel = Parcel.obtain();
        new EventWrapper("login", "done", "{}").writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start.
        parcel.setDataPosition(0);
        EventWrapper copy = EventWrapper.CREATOR.createFromParcel(parcel);
        assertEquals("logindone", copy.getKey());
        assertEquals("{}", copy.json);
    }
}
