package observer;

import java.util.function.Consumer;

/** A list of objects of any type, each told in turn of an event (see InflateListener). */
public class ObjectNotifier extends InflateListener<Object> {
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
