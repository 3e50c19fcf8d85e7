package com.ellaria.framework.events.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellaria.framework.thread.TaskDispatcher;

import java.util.Set;
import java.util.WeakHashMap;

import eventbus.ActivityResultHandler;
import eventbus.CancelEventObserver;
import eventbus.EventRegistry;

/**
 * Broadcasts as events: GeneralReceiver hands each broadcast it receives to the listeners that
 * eventbus.EventRegistry holds for its action.
 */
public class EventSource {
/**
 * Copies the broadcast's result code and result data into the intent as extras, then hands the
 * intent to every listener registered for its action.
 */
public static class GeneralReceiver extends BroadcastReceiver
{
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Any failure reading the result code is swallowed, so the extra is simply absent and
        // delivery still goes ahead.
        try{
            intent.putExtra("blue.50d0b6c8-fdc2-49d9-88d7-4f172aadbac2", getResultCode());
        }catch(Throwable tr) {}
        // Result data is only copied when present, so listeners must allow for the extra being
        // missing.
        if(getResultData() != null)
            intent.putExtra("blue.a741f1e0-6e33-47ca-89ab-a488bb62602e", getResultData());

        String action = intent.getAction();
        // actions in this set are delivered on the calling thread instead of being queued
        boolean isEventFlow = EventRegistry.directActions.contains(action);
        // The listener map is read under the registry lock, so registration changes cannot
        // interleave with this loop.
        synchronized (EventRegistry.registry)
        {
            WeakHashMap<ActivityResultHandler, ?> m = (WeakHashMap<ActivityResultHandler, ?>) EventRegistry.actionListeners.get(action);
            Set<ActivityResultHandler> watcher = m != null ? m.keySet() : null;
            if(watcher != null){
                // Every listener gets the same intent object, so extras added above are visible to
                // all of them.
                for(ActivityResultHandler w : watcher)
                {
                    if(w == null) continue;
                    if(isEventFlow){
                        try{
                            w.handle(intent);
                        }catch (Throwable ex){
                            // a failing listener must not stop delivery to the others
                        }
                    }else{
                        // Other actions are wrapped in a task and posted to the dispatcher's
                        // worker, so handle runs later rather than inside this lock.
                        CancelEventObserver task = new CancelEventObserver(w, intent);
                        TaskDispatcher.instance.worker.post(task, null);
                    }
                }
            }
        }
    }
}
}
