/*
 * Empty view and presenter contracts for the scan screen, built on the framework's MVP interfaces.
 */
package doh.health.baselib.ui.qrcode;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

public interface ScanContact {
    interface IScanView extends IBaseView {

    }

    interface IScanPresenter extends IBasePresenter {

    }
}
