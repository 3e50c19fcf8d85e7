package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Adds no methods of its own beyond what IBaseView declares.
 */
public interface MyContact$IAccountDeleteView extends IBaseView {
}
