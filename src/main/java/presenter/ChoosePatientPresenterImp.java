/*
 * Loads the details of one patient row by its eid and uid. A successful answer goes to
 * showSelectedPatient together with the row's bean. A refused answer or a thrown error falls back
 * to showPatientInfo, which gets only the row's own bean.
 */
package presenter;

import java.util.HashMap;
import java.util.Map;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.FamilyMemberInfoBean;
import doh.health.baselib.beans.UserTBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.ChoosePatientContact;
import network.RequestManager;

/** Loads the photo, age, birth and documents of each patient row. */
public class ChoosePatientPresenterImp extends BasePresenter<Object> {

    /**
     * Returns null when the root view is detached or is not a choose-patient view; each callback
     * checks for that before calling it.
     */
    ChoosePatientContact.IChoosePatientView view() {
        Object view = getRootView();
        return view instanceof ChoosePatientContact.IChoosePatientView
                ? (ChoosePatientContact.IChoosePatientView) view : null;
    }

    /**
     * The bean is final so the callbacks can hand the same row back to the view.
     */
    public void loadMemberInfo(final UserTBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("eid", bean.eid);
        params.put("uid", bean.uid);
        RequestManager.execute(new LoadingCallback<FamilyMemberInfoBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<FamilyMemberInfoBean> response) {
                if (view() != null) view().showSelectedPatient(response.response, bean);
            }

            // Called for an answer the server refused with a code and message; it shows the row's
            // own data instead of leaving it blank.
            @Override
            public boolean failure(int code, String message) {
                if (view() != null) view().showPatientInfo(bean);
                return true;
            }

            // Called for a thrown failure such as a network error; it uses the same fallback as a
            // refused answer.
            @Override
            public void error(Throwable throwable) {
                if (view() != null) view().showPatientInfo(bean);
            }
        }, RequestManager.api().getMemberInfo(params));
    }
}
