package doh.health.healthmodule.ui.fragment;

import java.util.List;
import java.util.function.Predicate;

/**
 * Matches the habit types already chosen, to take them out of the types that can be added.
 */
public class SelectedTypeFilter implements Predicate<String> {
    private final List<String> selected;

    public SelectedTypeFilter(List<String> selected) {
        this.selected = selected;
    }

    @Override
    public boolean test(String type) {
        return selected.contains(type);
    }
}
