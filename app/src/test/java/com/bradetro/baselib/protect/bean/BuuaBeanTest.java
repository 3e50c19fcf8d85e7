/*
 * Checks that BuuaBean.fromJson reads uid and idcIndex from JSON. hosts is absent from the input,
 * so it comes back as an empty string rather than null.
 */
package com.bradetro.baselib.protect.bean;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuuaBeanTest extends AppTest {
    @Test
    public void readsJsonWithDefaults() throws Exception {
        BuuaBean bean = BuuaBean.fromJson(new JSONObject("{\"uid\":\"u1\",\"idcIndex\":2}"));
        assertEquals("u1", bean.getUid());
        assertEquals(2, bean.getIdcIndex());
        assertEquals("", bean.getHosts());
    }
}
