package doh.health.baselib.ui.widget.listener;

/**
 * Interface definition for a callback to be invoked when a tab is changed.
 */
public interface OnTabChangeListener {

    /**
     * Called upon tab change to a new view.
     *
     * @param tabId the tabId of the tab which has been selected.
     */
    void onTabChanged(String tabId);
}
