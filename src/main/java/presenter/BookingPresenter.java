package presenter;

import java.util.HashMap;
import java.util.Map;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.BookingContact;
import network.RequestManager;

/**
 * Presenter of the booking home page: loads the page's module config (banner, gold position, top
 * doctors and top facilities) and hands it to the page.
 */
public class BookingPresenter extends BasePresenter<Object> {

    public void loadModuleConfig() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "Booking");
        RequestManager.request(new LoadingCallback<ModuleConfigListBean>(requireActivity()) {
            @Override
            public void success(BaseResponse<ModuleConfigListBean> response) {
                Object view = getRootView();
                if (view instanceof BookingContact.IBookingView) {
                    ((BookingContact.IBookingView) view).showModuleConfig(response.response);
                }
            }
        }, RequestManager.api().getModuleConfig(params));
    }
}
