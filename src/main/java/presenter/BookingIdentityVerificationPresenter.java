package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

/** Presenter of the document capture; the page itself picks and hands back the images. */
public class BookingIdentityVerificationPresenter extends BasePresenter<Object> {
}
