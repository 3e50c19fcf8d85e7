/*
 * Checks the call handshake between local and remote options. From net 3 and 2 it agrees on 2, and
 * from quality 15 and 12 it agrees on 12. It keeps the codec opus-8k-20, the one both sides list.
 * The UDP server lists are merged in first-seen order.
 */
package com.bradetro.baselib.audio.data;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class CallOptionsTest extends AppTest {
    @Test
    public void handshakeAgreesOnCommonSettings() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, null);
        CallOptions mine = CallOptions.fromJson(new JSONObject(
                "{net:3,codec:'opus-16k-20;opus-8k-20',quality:15,udpServers:'a:1;b:2'}"));
        CallOptions remote = CallOptions.fromJson(new JSONObject(
                "{net:2,codec:'opus-8k-20',quality:12,udpServers:'b:2;c:3;bad'}"));
        CallOptions agreed = CallOptions.performHandShake(mine, remote);
        assertEquals(2, agreed.net);
        assertEquals("opus-8k-20", agreed.codec);
        assertEquals(12, agreed.quality);
        // a:1 and b:2 come from the local list, and c:3 comes only from the remote one. bad, which
        // has no colon and port, is left out.
        assertEquals(Arrays.asList("a:1", "b:2", "c:3"), agreed.udpServers);
    }
}
