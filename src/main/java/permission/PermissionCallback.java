package permission;

/** A permission answer that may also be "not now" (the request was put off). */
public abstract class PermissionCallback implements PermissionListener {
    public abstract void onNotNow();
}
