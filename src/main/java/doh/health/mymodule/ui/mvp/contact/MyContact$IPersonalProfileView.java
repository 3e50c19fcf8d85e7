package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Declares no methods beyond those of IBaseView.
 */
public interface MyContact$IPersonalProfileView extends IBaseView {
}
