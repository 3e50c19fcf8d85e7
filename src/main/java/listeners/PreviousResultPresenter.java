package listeners;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.PreviousResultContact;

/**
 * The presenter of the page of all test results of a pass; the results come with the page's extras.
 */
public class PreviousResultPresenter extends BasePresenter<PreviousResultContact.IPreviousResultView> {
}
