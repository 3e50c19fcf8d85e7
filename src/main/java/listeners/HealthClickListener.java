package listeners;

import android.os.Bundle;
import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.bookingmodule.ui.BookingFragment;

/**
 * "View all" of a booking page section, picked by case: 0 all top doctors, 1 all top facilities;
 * the section's title goes along as "name".
 */
public class HealthClickListener implements View.OnClickListener {
    private final String title;
    private final BookingFragment fragment;
    private final int which;

    public HealthClickListener(String title, BookingFragment fragment, int which) {
        this.title = title;
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        String path = which == 0 ? "al://app/booking/BookingTopDoctors" : "al://app/booking/BookingTopFacility";
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setBundle(bundle).setScreenPath(path).build().go();
    }
}
