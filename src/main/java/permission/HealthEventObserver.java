/*
 * Each permission is checked first, and the system is asked only for those not yet held. The three
 * outcomes of PermissionUtils.request are passed on to the HealthClickListener. Final refusals are
 * wrapped in a PermissionResultAction first.
 */
package permission;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions asked from any context: granted ones answer at once; otherwise the
 * activity on top (or the context itself when it is one) asks the user.
 */
public final class HealthEventObserver {
    private HealthEventObserver() {
    }

    public static void requestPermissions(Context context, HealthClickListener callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        // If nothing is missing, the user is not asked and onGranted gets every requested
        // permission. An empty argument list ends here with an empty list.
        if (missing.isEmpty()) {
            callback.onGranted(Arrays.asList(permissions));
            return;
        }
        java.util.Stack<Activity> stack = utils.ActivityStackManager.getInstance().activities;
        Activity activity = context instanceof Activity ? (Activity) context : stack.isEmpty() ? null : stack.peek();
        // With no activity to ask from (a context that is not an activity and an empty stack), the
        // missing permissions are reported as denied without asking.
        if (activity == null) {
            callback.onDenied(missing);
            return;
        }
        // Only the missing permissions are asked for, so onGranted here lists just those, not the
        // ones already held.
        PermissionUtils.request(activity, new PermissionListener() {
            @Override
            public void onGranted(List<String> grantedList) {
                callback.onGranted(grantedList);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                callback.onDenied(deniedList);
            }

            @Override
            public void onDeniedNotAsk(List<String> deniedNotAskList) {
                callback.onDeniedNotAsk(new PermissionResultAction(deniedNotAskList));
            }
        }, missing.toArray(new String[0]));
    }
}
