package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Declares nothing beyond IBaseView; the screen uses only inherited callbacks.
 */
public interface MyContact$IDevicesManagementView extends IBaseView {

}
