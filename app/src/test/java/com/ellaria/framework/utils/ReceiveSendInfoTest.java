/*
 * Checks that a ReceiveSendInfo with a MIME type and path survives a Parcel round trip. The
 * original and the copy are compared through toString.
 */
package com.ellaria.framework.utils;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveSendInfoTest extends AppTest {
    @Test
    public void survivesParcel() {
        ReceiveSendInfo info = new ReceiveSendInfo();
        info.mimeType = "image/png";
        info.path = "/sdcard/a.png";
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the first written field.
        parcel.setDataPosition(0);
        assertEquals(info.toString(), ReceiveSendInfo.CREATOR.createFromParcel(parcel).toString());
    }
}
