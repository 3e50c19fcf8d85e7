/*
 * Defines the view and presenter methods for the QR lookup: the presenter takes the scanned text,
 * and the view receives the parsed result.
 */
package doh.health.baselib.ui.qrcode;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.ScanResultBean;

public interface ScanResultContact {

    interface IScanResultPresenter extends IBasePresenter {

        void getQrCodeInfo(String qr);
    }

    interface IScanResultView extends IBaseView {

        void getQrCodeInfoSuccess(ScanResultBean bean);
    }
}
