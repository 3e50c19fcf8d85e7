/*
 * Groups a view interface that adds nothing to IBaseView.
 */
package doh.health.bookingmodule.ui.mvp.contact

import com.ellaria.framework.app.mvp.IBaseView

interface GotoFacilityContact {
    interface IGotoFacilityView : IBaseView
}
