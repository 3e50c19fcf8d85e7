package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Adds no callbacks; only the IBaseView contract applies.
 */
public interface MyContact$ILabTestView extends IBaseView {

}
