package permission;

import com.ellaria.framework.thread.TaskQueue;

/** The queue on which the country search runs, off the main thread. */
public final class CountrySearchQueue {
    public static final CountrySearchQueue INSTANCE = new CountrySearchQueue();

    public final TaskQueue tasks = new TaskQueue("country-search");

    private CountrySearchQueue() {
    }
}
