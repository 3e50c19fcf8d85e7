package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Holds the view contract of its screen.
 */
public final class VaccinationRecordContact {

    /**
     * Declares no methods of its own; only the IBaseView contract applies.
     */
    public interface IVaccinationRecordView extends IBaseView {}
}
