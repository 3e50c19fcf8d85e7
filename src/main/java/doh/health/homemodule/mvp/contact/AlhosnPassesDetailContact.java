/*
 * Defines a view interface on IBaseView whose callbacks carry a detail list bean, a pass-code
 * About part, or no data at all.
 */
package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.PassCodeInfoBean;

/**
 * Holds the view contract of its screen.
 */
public final class AlhosnPassesDetailContact {

    public interface IAlhosnPassesDetailView extends IBaseView {
      void loadQrCodeSuccess(AlhosnPassesDetailListBean paramAlhosnPassesDetailListBean);

      void loadQrCodeFail();

      void topSuccess();

      /**
       * Takes only the nested About type, not the whole PassCodeInfoBean.
       */
      void getPassCodeInfoSuccess(PassCodeInfoBean.About paramAbout);

      void deleteSuccess();
    }
}
