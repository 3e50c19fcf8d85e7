package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * The single callback asks the item view to redraw itself.
 */
public interface MyContact$IAppointmentItemView extends IBaseView {


    void refreshItem();
}
