/*
 * Each accessor takes lock, so changes from different threads are serialized; readers get a
 * snapshot copy, never the live list.
 */
package selection;

import java.util.ArrayList;

import doh.health.baselib.imagepicker.bean.MediaItem;

/** The items ticked in the picker, in the order they were ticked. Guarded by lock. */
public class SelectionManager {
    /**
     * Public, so a caller can hold it across several calls and keep them together.
     */
    public final Object lock = new Object();
    private final ArrayList<MediaItem> items = new ArrayList<>();

    public ArrayList<MediaItem> getSelectedItems() {
        synchronized (lock) {
            return new ArrayList<>(items);
        }
    }

    public int size() {
        synchronized (lock) {
            return items.size();
        }
    }

    public void add(MediaItem item) {
        synchronized (lock) {
            items.add(item);
        }
    }

    public void remove(MediaItem item) {
        synchronized (lock) {
            // Removes only the first item that equals this one; an absent item leaves the list
            // unchanged.
            items.remove(item);
        }
    }

    public void clear() {
        synchronized (lock) {
            items.clear();
        }
    }
}
