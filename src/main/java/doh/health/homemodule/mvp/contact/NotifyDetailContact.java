package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.NotifyDetailBean;

/**
 * Holds the view contract of its screen.
 */
public final class NotifyDetailContact {

    public interface INotifyDetailView extends IBaseView {
      /**
       * The only callback; no failure method is declared here.
       */
      void showNotifyDetail(NotifyDetailBean paramNotifyDetailBean);
    }
}
