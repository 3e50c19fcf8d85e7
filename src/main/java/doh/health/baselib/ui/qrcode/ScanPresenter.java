/*
 * Presenter for the scan screen; adds nothing to the framework's BasePresenter.
 */
package doh.health.baselib.ui.qrcode;

import com.ellaria.framework.app.mvp.BasePresenter;

public class ScanPresenter extends BasePresenter<ScanContact.IScanView> implements ScanContact.IScanPresenter {
}
