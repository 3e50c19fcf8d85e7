package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.PreviousResultContact2;

/**
 * The presenter of the lab test results page; the page sends its request itself.
 */
public class PreviousResultPresenter extends BasePresenter<PreviousResultContact2.IPreviousResultView2> {
}
