package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.TestResultBean;

/**
 * Only a success callback is declared; no failure method is declared here.
 */
public interface PreviousResultContact2$IPreviousResultView2 extends IBaseView {
  void showTestResult(TestResultBean paramTestResultBean);
}
