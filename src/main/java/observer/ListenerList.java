/*
 * Tells listeners of an event in the order they were added. Entries are stored as is or wrapped in
 * a WeakReference, by the weak flag; current unwraps them, skips collected ones and returns a
 * copy, so a listener may add or remove listeners while it is being told.
 */
package observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A list of listeners, each told in turn of an event. With weak set, a listener is held weakly and
 * dropped once it is collected.
 */
public class ListenerList<T> {
    private final List<Object> listeners = new ArrayList<>();
    private final boolean weak;

    public ListenerList(boolean weak) {
        this.weak = weak;
    }

    public synchronized void addListener(T listener) {
        // Null is ignored, and so is a duplicate, judged by equals among live listeners.
        if (listener != null && !current().contains(listener)) {
            listeners.add(weak ? new WeakReference<>(listener) : listener);
        }
    }

    public synchronized void removeListener(T listener) {
        // Matches by identity, not by equals, for plain and weak entries alike.
        listeners.removeIf(entry -> entry == listener
                || entry instanceof WeakReference && ((WeakReference<?>) entry).get() == listener);
    }

    @SuppressWarnings("unchecked")
    private synchronized List<T> current() {
        List<T> result = new ArrayList<>();
        for (Object entry : listeners) {
            Object listener = weak ? ((WeakReference<?>) entry).get() : entry;
            if (listener != null) {
                result.add((T) listener);
            }
        }
        return result;
    }

    protected void notifyListeners(Consumer<T> event) {
        for (T listener : current()) {
            event.accept(listener);
        }
    }
}
