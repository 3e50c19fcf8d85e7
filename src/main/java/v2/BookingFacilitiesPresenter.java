package v2;

import com.ellaria.framework.app.mvp.BasePresenter;

/** Presenter of the facility lists; their requests are sent by the pages with LoadFacilitiesRequest. */
public class BookingFacilitiesPresenter extends BasePresenter<Object> {
}
