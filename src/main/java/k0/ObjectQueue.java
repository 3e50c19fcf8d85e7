package k0;

import java.util.ArrayDeque;

/**
 * Queue of pooled audio objects, taken from the front; callers synchronize on it.
 */
public class ObjectQueue {
    private final ArrayDeque<Object> items;

    public ObjectQueue() {
        this(16);
    }

    public ObjectQueue(int capacity) {
        items = new ArrayDeque<>(capacity);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    /**
     * The first item, or null when empty.
     */
    public Object take() {
        return items.pollFirst();
    }

    public void put(Object item) {
        items.addLast(item);
    }

    public void putFirst(Object item) {
        items.addFirst(item);
    }

    public void clear() {
        items.clear();
    }
}
