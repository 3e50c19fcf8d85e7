package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.healthmodule.ui.mvp.contact.WaterInTakeContact;

/**
 * Presenter of the water log and its settings (the screens send their own requests).
 */
public class WaterIntakePresenter extends BasePresenter<WaterInTakeContact.IWaterInTakeView> implements WaterInTakeContact.IWaterInTakePresenter {
}
