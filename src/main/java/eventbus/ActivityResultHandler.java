package eventbus;

import android.content.Intent;

/** A listener of the events (broadcast intents) of one action. */
public interface ActivityResultHandler {
    void handle(Intent intent);
}
