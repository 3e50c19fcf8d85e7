/*
 * Defines the home screen's view interface on IBaseView: seven show callbacks, each taking a
 * single bean of its own type, plus one error callback.
 */
package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.AlhosnPassesListBean;
import doh.health.baselib.beans.AppServiceConfigListBean;
import doh.health.baselib.beans.BkDoctors;
import doh.health.baselib.beans.CertificateListBean;
import doh.health.baselib.beans.HomeNotifyBean;
import doh.health.baselib.beans.ModuleConfigListBean;
import doh.health.baselib.beans.VaccinationRecordBean;

/**
 * Holds the view contract of its screen.
 */
public final class HomeContact {

    public interface IHomeView extends IBaseView {
      /**
       * Each show method gets a whole bean, so an implementer renders whatever that bean holds.
       */
      void showCertificates(CertificateListBean paramCertificateListBean);

      void showModules(ModuleConfigListBean paramModuleConfigListBean);

      void showVaccinationRecord(VaccinationRecordBean paramVaccinationRecordBean);

      void showDoctors(BkDoctors paramBkDoctors);

      void showPasses(AlhosnPassesListBean paramAlhosnPassesListBean);

      void showNotifications(HomeNotifyBean paramHomeNotifyBean);

      void showAppServices(AppServiceConfigListBean paramAppServiceConfigListBean);

      /**
       * The one callback here with no parameter, so its signature does not say which load failed.
       */
      void showHomeLoadError();
    }
}
