package presenters;

import com.ellaria.framework.app.mvp.BasePresenter;

/** Presenter of the test choice; its request is sent by the page with LoadingCallback. */
public class HomeServicePresenter extends BasePresenter<Object> {
}
