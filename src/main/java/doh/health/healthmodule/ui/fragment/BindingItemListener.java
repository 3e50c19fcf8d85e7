package doh.health.healthmodule.ui.fragment;

import android.widget.TextView;

import java.util.List;

import doh.health.baselib.R;
import doh.health.baselib.ui.wheelview.widget.WheelView;

/**
 * An hour wheel of the sleep dialog names the day of its time: a sleep's day starts at 20:00 the
 * evening before, so 20:00 to 23:00 is yesterday and the other hours today. The kind is 0 for the
 * bedtime, 1 for the rise time.
 */
public class BindingItemListener implements WheelView.OnWheelItemSelectedListener<Object> {
    private final List hours;
    private final TextView label;
    private final int kind;

    public BindingItemListener(List hours, TextView label, int kind) {
        this.hours = hours;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(int position, Object hour) {
        boolean evening = Integer.parseInt((String) hours.get(position)) >= 20;
        label.setText(evening ? R.string.yesterday : R.string.today);
    }
}
