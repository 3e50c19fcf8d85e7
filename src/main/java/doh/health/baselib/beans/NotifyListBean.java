/*
 * Carries separate event and system unread counts with a NotifyBean list.
 */
package doh.health.baselib.beans;

import java.util.List;

public class NotifyListBean {
    public int eventUnread;
    public int systemUnread;
    public List<NotifyBean> list;
}
