/*
 * Its one call, submit, sends the appointment through RequestManager.execute and reports back to
 * the confirm booking view. A good answer shows success, while a refused answer and a thrown error
 * both show the error state.
 */
package presenters;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.BkAppointmentSubmit;
import doh.health.baselib.network.BaseResponse;
import doh.health.baselib.network.LoadingCallback;
import doh.health.bookingmodule.ui.mvp.contact.ConfirmBookingContact;
import network.RequestManager;

/** Sends the appointment; the screen shows the success dialog or the failure toast. */
public class ConfirmBookingPresenter extends BasePresenter<Object> {

    /**
     * Returns null when no view is attached or when it is not the confirm booking view, so each of
     * the three handlers below skips it.
     */
    private ConfirmBookingContact.IConfirmBookingView view() {
        Object view = getRootView();
        return view instanceof ConfirmBookingContact.IConfirmBookingView
                ? (ConfirmBookingContact.IConfirmBookingView) view : null;
    }

    public void submit(BkAppointmentSubmit information) {
        RequestManager.execute(new LoadingCallback<Object>(requireActivity()) {
            @Override
            public void success(BaseResponse<Object> response) {
                if (view() != null) view().showBookingSuccess();
            }

            // A refused answer and a thrown error end the same way for the screen, through
            // showBookingError.
            @Override
            public boolean failure(int code, String message) {
                if (view() != null) view().showBookingError();
                return true;
            }

            @Override
            public void error(Throwable throwable) {
                if (view() != null) view().showBookingError();
            }
        }, RequestManager.api().submitAppointment(information));
    }
}
