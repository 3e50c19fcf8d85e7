package utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Stack;

/** The app's open activities (login screens excepted), oldest first. */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    public final Stack<Activity> activities = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every activity on the stack. */
    public void clearAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Opens target from the top activity (of class top) and closes that one, so target takes its
     * place; nothing to do when target is already on top.
     */
    public void replaceTop(Class<? extends Activity> target, Class<?> top) {
        if (activities.isEmpty() || target == top) {
            return;
        }
        Activity current = activities.lastElement();
        if (current.getClass() != top) {
            return;
        }
        current.startActivity(new Intent(current, target));
        current.finish();
    }
}
