package presenter;

import android.app.Activity;

import java.util.ArrayList;

import doh.health.baselib.beans.BindUserListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;

/** Hands the users bound to the account to the patient list, with the loading dialog while they load. */
public class PatientListLoadTask extends LoadingCallback<BindUserListBean> {
    private final ChoosePatientPresenterImp presenter;

    public PatientListLoadTask(ChoosePatientPresenterImp presenter, Activity activity, String loadingText) {
        super(activity, true, loadingText);
        this.presenter = presenter;
    }

    @Override
    public void success(BaseResponse<BindUserListBean> response) {
        if (presenter.view() != null) {
            presenter.view().showPatientList(response.response != null && response.response.getList() != null
                    ? new ArrayList<>(response.response.getList()) : null);
        }
    }
}
