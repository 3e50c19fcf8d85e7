package v2;

import com.ellaria.framework.app.mvp.BasePresenter;

/** Presenter of the all-top-doctors page; its request is sent by the page with LoadDoctorsRequest. */
public class BookingDoctorsPresenter extends BasePresenter<Object> {
}
