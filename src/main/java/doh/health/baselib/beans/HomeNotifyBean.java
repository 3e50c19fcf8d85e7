/*
 * Holds an int existUnread and one NotifyBean named unreadNotify.
 */
package doh.health.baselib.beans;

public class HomeNotifyBean {
    public int existUnread;
    public NotifyBean unreadNotify;
}
