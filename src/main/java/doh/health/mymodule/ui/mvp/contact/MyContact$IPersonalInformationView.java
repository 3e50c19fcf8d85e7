package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface MyContact$IPersonalInformationView extends IBaseView {

    /**
     * Asks the view to reload its personal info, passing no data.
     */
    void refreshPersonalInfo();
}
