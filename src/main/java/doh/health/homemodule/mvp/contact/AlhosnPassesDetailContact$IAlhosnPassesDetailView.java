package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.PassCodeInfoBean;

/**
 * Success callbacks carry their data, while loadQrCodeFail, topSuccess and deleteSuccess carry
 * none.
 */
public interface AlhosnPassesDetailContact$IAlhosnPassesDetailView extends IBaseView {
  void loadQrCodeSuccess(AlhosnPassesDetailListBean paramAlhosnPassesDetailListBean);
  
  void loadQrCodeFail();
  
  void topSuccess();
  
  /**
   * Receives only the nested About part of PassCodeInfoBean.
   */
  void getPassCodeInfoSuccess(PassCodeInfoBean.About paramAbout);
  
  void deleteSuccess();
}
