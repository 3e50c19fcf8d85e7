package observer;

import java.util.function.Consumer;

/** A list of objects of any type, each told in turn of an event (see ListenerList). */
public class ObjectNotifier extends ListenerList<Object> {
    public ObjectNotifier(boolean weak) {
        super(weak);
    }

    public void addObject(Object object) {
        addListener(object);
    }

    public void notifyObjects(Consumer<Object> event) {
        notifyListeners(event);
    }
}
