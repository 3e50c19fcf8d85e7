package homepresenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.AllMissingDosesContact;

/**
 * The presenter of the missing doses page; the doses come from the immunization journey.
 */
public class AllMissingDosesPresenter extends BasePresenter<AllMissingDosesContact.IAllMissingDosesView> {
}
