package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

/** Presenter of the go-to-facility page, which loads nothing. */
public class GotoFacilityPresenter extends BasePresenter<Object> {
}
