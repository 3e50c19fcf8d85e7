package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

/** Presenter of the reservation tabs, which load nothing of their own. */
public class BookingReservationPresenter extends BasePresenter<Object> {
}
