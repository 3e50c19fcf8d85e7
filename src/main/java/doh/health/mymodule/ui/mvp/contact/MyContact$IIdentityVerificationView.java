package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.IdentifyParam;

/**
 * Verification reports either an error message or the identity parameters.
 */
public interface MyContact$IIdentityVerificationView extends IBaseView {

    void showIdentityError(String message);

    void submitIdentity(IdentifyParam identifyParam);
}
