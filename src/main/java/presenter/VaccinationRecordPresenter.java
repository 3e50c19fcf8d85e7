package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.VaccinationRecordContact;

/**
 * The presenter of the vaccination record page, which shows the record the home page cached.
 */
public class VaccinationRecordPresenter extends BasePresenter<VaccinationRecordContact.IVaccinationRecordView> {
}
