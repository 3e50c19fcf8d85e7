package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Declares no callbacks of its own beyond IBaseView.
 */
public interface MyContact$IVaccinationRecordView extends IBaseView {
}
