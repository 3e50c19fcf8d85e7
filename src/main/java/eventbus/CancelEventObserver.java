/*
 * Pairs one intent with one listener so that delivering it can be passed around as a Runnable and
 * run later.
 */
package eventbus;

import android.content.Intent;

/** Delivers one event to one listener when run. */
public class CancelEventObserver implements Runnable {
    private final ActivityResultHandler listener;
    private final Intent intent;

    public CancelEventObserver(ActivityResultHandler listener, Intent intent) {
        this.listener = listener;
        this.intent = intent;
    }

    @Override
    public void run() {
        listener.handle(intent);
    }
}
