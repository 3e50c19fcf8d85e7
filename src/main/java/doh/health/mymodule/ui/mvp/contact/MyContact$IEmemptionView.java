package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Marker interface: no methods are added to IBaseView here.
 */
public interface MyContact$IEmemptionView extends IBaseView {
}
