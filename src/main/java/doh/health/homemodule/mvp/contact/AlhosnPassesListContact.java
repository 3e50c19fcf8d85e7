/*
 * Defines a list screen's view interface on IBaseView; most callbacks carry a bean, but one takes
 * a bare int.
 */
package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.PassCodeInfoBean;

/**
 * Holds the view contract of its screen.
 */
public final class AlhosnPassesListContact {

    public interface IAlhosnPassesListView extends IBaseView {
      /**
       * Takes a single detail bean, where the detail contact takes a list bean.
       */
      void showPassDetail(AlhosnPassesDetailBean paramAlhosnPassesDetailBean);

      void onPassRemoved(int paramInt);

      void topSuccess();

      void getPassCodeInfoSuccess(PassCodeInfoBean.About paramAbout);
    }
}
