package observer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A list of listeners, each told in turn of an event. */
public class InflateListener<T> {
    private final List<T> listeners = new ArrayList<>();

    public synchronized void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(T listener) {
        listeners.remove(listener);
    }

    protected void notifyListeners(Consumer<T> event) {
        List<T> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (T listener : copy) {
            event.accept(listener);
        }
    }
}
