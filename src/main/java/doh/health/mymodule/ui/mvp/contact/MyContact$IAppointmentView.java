package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import java.util.List;

public interface MyContact$IAppointmentView extends IBaseView {

    /**
     * Takes a raw List; the element type is not fixed here.
     */
    void showAppointments(List appointmentList);

    void showEmpty();

}
