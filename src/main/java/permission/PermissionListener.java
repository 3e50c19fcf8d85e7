package permission;

import java.util.List;

/** The answer to a permission request made through PermissionUtils.request. */
public interface PermissionListener {
    /** Every permission asked for was granted. */
    void onGranted(List<String> grantedList);

    /** These were refused; the app may ask again. */
    void onDenied(List<String> deniedList);

    /** These were refused for good: only the system settings can grant them now. */
    void onDeniedNotAsk(List<String> deniedNotAskList);
}
