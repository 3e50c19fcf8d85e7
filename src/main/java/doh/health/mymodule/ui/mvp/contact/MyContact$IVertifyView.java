package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Empty extension of IBaseView; no methods are added.
 */
public interface MyContact$IVertifyView extends IBaseView {
}
