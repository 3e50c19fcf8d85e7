package callbacks;

import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.bookingmodule.ui.BookingDetailsFragment;
import doh.health.bookingmodule.ui.view.CalendarSelectView;
import presenters.BookingDetailsPresenter;

/** A day picked on the booking calendar: kept on the screen, and its doctors and slots are asked for. */
public class CalendarSelectListener implements CalendarSelectView.OnCalendarSelectViewListener {
    private final BookingDetailsFragment fragment;

    public CalendarSelectListener(BookingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCalendarSelected(Calendar calendar) {
        fragment.setCalendar(calendar);
        ((BookingDetailsPresenter) BookingDetailsFragment.presenterOf(fragment)).requestBookingOptions(calendar);
    }
}
