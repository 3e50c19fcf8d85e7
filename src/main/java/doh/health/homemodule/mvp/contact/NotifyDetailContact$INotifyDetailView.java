package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.NotifyDetailBean;

public interface NotifyDetailContact$INotifyDetailView extends IBaseView {
  /**
   * The only callback; no failure method is declared here.
   */
  void showNotifyDetail(NotifyDetailBean paramNotifyDetailBean);
}
