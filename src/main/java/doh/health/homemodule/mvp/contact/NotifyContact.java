/*
 * Defines a notification view on IBaseView: a list callback takes a bean and a string, and a
 * separate callback covers the empty case.
 */
package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.NotifyListBean;

/**
 * Holds the view contract of its screen.
 */
public final class NotifyContact {

    public interface INotifyView extends IBaseView {
      void showNotifyList(NotifyListBean paramNotifyListBean, String paramString);

      void showNotifyEmpty();
    }
}
