package doh.health.healthmodule.ui.fragment;

import androidx.lifecycle.Observer;

/**
 * The habits were edited elsewhere: the list is loaded again.
 */
public class HabitEventObserver implements Observer<Object> {
    private final HealthHabitFragment fragment;
    private final int type;

    public HabitEventObserver(HealthHabitFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        HealthHabitFragment.refreshHabits(fragment);
    }
}
