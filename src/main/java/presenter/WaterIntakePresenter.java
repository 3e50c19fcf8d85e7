package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import java.util.HashMap;
import java.util.TimeZone;

import doh.health.baselib.R;
import doh.health.baselib.beans.WaterIntakeItemDataBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.healthmodule.ui.mvp.contact.WaterInTakeContact;
import network.RequestManager;

/**
 * Presenter of the water log and its settings (the screens send most of their own requests).
 */
public class WaterIntakePresenter extends BasePresenter<WaterInTakeContact.IWaterInTakeView> implements WaterInTakeContact.IWaterInTakePresenter {

    /** Adds a drink of the amount at the time; the view gets the new record with its id. */
    public void addRecord(int amount, long time) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("time", time);
        map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
        RequestManager.subscribe(new LoadingCallback<Object>((ALBaseActivity) requireActivity(), true, requireActivity().getString(R.string.loading)) {
            @Override
            public void success(BaseResponse<Object> response) {
                WaterIntakeItemDataBean bean = new WaterIntakeItemDataBean();
                bean.id = String.valueOf(response.response);
                bean.amount = amount;
                bean.time = time;
                if (getRootView() != null) getRootView().showItemDetail(bean);
            }
        }, RequestManager.getApi().addWaterIntake(map));
    }
}
