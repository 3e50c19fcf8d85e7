package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Holds the view contract of its screen.
 */
public final class ImmunizationJourneyContact {

    /**
     * Declares no methods of its own; only the IBaseView contract applies.
     */
    public interface IImmunizationJourneyView extends IBaseView {}
}
