/*
 * Checks that getCity reads the lastLanguage preference on each call. The same bean returns the
 * fourth constructor argument under en and the third under ar, so the city is not fixed at
 * construction.
 */
package com.ellaria.framework.utils.timezone;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doh.health.shield.AppTest;
import storage.AppCache;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneBeanTest extends AppTest {
    @Test
    public void cityFollowsLanguage() {
        TimeZoneBean bean = new TimeZoneBean(4f, "GMT+4", "ar-name", "Abu Dhabi", 4);
        AppCache.Preferences.putString("lastLanguage", "en");
        assertEquals("Abu Dhabi", bean.getCity());
        AppCache.Preferences.putString("lastLanguage", "ar");
        assertEquals("ar-name", bean.getCity());
    }
}
