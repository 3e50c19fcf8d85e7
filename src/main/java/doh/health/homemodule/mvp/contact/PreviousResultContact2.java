package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.TestResultBean;

/**
 * Holds the view contract of its screen.
 */
public final class PreviousResultContact2 {

    /**
     * Only a success callback is declared; no failure method is declared here.
     */
    public interface IPreviousResultView2 extends IBaseView {
      void showTestResult(TestResultBean paramTestResultBean);
    }
}
