/*
 * Checks that a failure with code 404 and a message reaches the callback as a DataResult with no
 * result. Its status is not a success, carries the message and gives NETWORK as its source.
 */
package com.ellaria.framework.app.mvvm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class NetworkResponseHandlerTest {
    @Test
    public void failureBecomesNetworkResult() {
        // A one-element array holds the result so the lambda can store it.
        DataResult<?>[] got = {null};
        new NetworkResponseHandler<String>(r -> got[0] = r).onFailed(404, "missing");
        assertNull(got[0].getResult());
        assertEquals(false, got[0].getResponseStatus().isSuccess());
        assertEquals("missing", got[0].getResponseStatus().getMessage());
        assertEquals(ResultSource.NETWORK, got[0].getResponseStatus().getSource());
    }
}
