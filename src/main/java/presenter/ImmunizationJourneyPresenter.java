package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.ImmunizationJourneyContact;

/**
 * The presenter of the immunization journey page, which shows the record the home page cached.
 */
public class ImmunizationJourneyPresenter extends BasePresenter<ImmunizationJourneyContact.IImmunizationJourneyView> {
}
