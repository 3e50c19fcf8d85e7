package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Marker view that adds nothing to the IBaseView contract.
 */
public interface MyContact$IAddressManagementView extends IBaseView {
}
