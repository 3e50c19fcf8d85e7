package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Declares no callbacks beyond those inherited from IBaseView.
 */
public interface MyContact$IChangePhoneSuccessView extends IBaseView {
}
