package permission;

import com.ellaria.framework.thread.TaskQueue;

/** The queue on which the country search runs, off the main thread. */
public final class SearchTextWatcher {
    public static final SearchTextWatcher INSTANCE = new SearchTextWatcher();

    public final TaskQueue tasks = new TaskQueue("country-search");

    private SearchTextWatcher() {
    }
}
