package com.ellaria.framework.utils.timezone;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class TimeZoneBeanTest {
    @Test
    public void cityFollowsLanguage() {
        Locale before = Locale.getDefault();
        TimeZoneBean bean = new TimeZoneBean(4f, "GMT+4", "ar-name", "Abu Dhabi", 4);
        try {
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("Abu Dhabi", bean.getCity());
            Locale.setDefault(new Locale("ar"));
            assertEquals("ar-name", bean.getCity());
        } finally {
            Locale.setDefault(before);
        }
    }
}
