/*
 * Checks that GeneralReceiver passes an ordered broadcast on to the listeners registered for its
 * action in EventRegistry. The broadcast's initial result code and result data arrive in the
 * intent as extras. The listener map is a WeakHashMap, so the local variable keeps the listener
 * strongly reachable for the whole test.
 */
package com.ellaria.framework.events.broadcast;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import eventbus.ActivityResultHandler;
import eventbus.EventRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventSourceTest extends AppTest {
    @Test
    public void broadcastReachesListenerWithItsResult() throws Exception {
        BlockingQueue<Intent> got = new ArrayBlockingQueue<>(1);
        ActivityResultHandler listener = got::add;
        WeakHashMap<ActivityResultHandler, Object> listeners = new WeakHashMap<>();
        listeners.put(listener, null);
        EventRegistry.actionListeners.put("test.EVENT", listeners);
        Application app = RuntimeEnvironment.getApplication();
        // The export flag is given explicitly, as newer Android versions require for receivers
        // registered at run time.
        app.registerReceiver(new EventSource.GeneralReceiver(), new IntentFilter("test.EVENT"), Context.RECEIVER_NOT_EXPORTED);

        // 7 and done are the initial result code and data of the ordered broadcast. No final
        // receiver or scheduler is given.
        app.sendOrderedBroadcast(new Intent("test.EVENT"), null, null, null, 7, "done", null);
        // Running the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        // poll returns null after 2 s if the listener was never called.
        Intent intent = got.poll(2, TimeUnit.SECONDS);
        assertEquals(7, intent.getIntExtra("blue.50d0b6c8-fdc2-49d9-88d7-4f172aadbac2", 0));
        assertEquals("done", intent.getStringExtra("blue.a741f1e0-6e33-47ca-89ab-a488bb62602e"));
    }
}
