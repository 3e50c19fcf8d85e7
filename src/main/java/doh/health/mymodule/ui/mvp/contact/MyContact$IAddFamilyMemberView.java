package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Reports add-member outcomes as a message text or a success callback.
 */
public interface MyContact$IAddFamilyMemberView extends IBaseView {

    void showMessage(String message);

    void onAddMemberSuccess();
}
