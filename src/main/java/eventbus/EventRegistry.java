package eventbus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The event listeners by action, held weakly; readers and writers lock registry. Actions in
 * directActions are delivered on the receiving thread, the others on the dispatcher's worker.
 */
public final class EventRegistry {
    public static final Object registry = new Object();
    public static final Set<String> directActions = new HashSet<>();
    public static final Map<String, WeakHashMap<ActivityResultHandler, Object>> actionListeners = new HashMap<>();

    private EventRegistry() {
    }
}
