package utils;

import com.ellaria.framework.app.listener.AvoidDoubleClickListener;

/** A click listener that drops a second click within the given time (half a second by default). */
public abstract class ViewClickListener extends AvoidDoubleClickListener {
    public ViewClickListener() {
    }

    public ViewClickListener(long duration) {
        super(duration);
    }
}
