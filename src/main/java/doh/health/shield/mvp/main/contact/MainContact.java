/*
 * View contract of the main screen, which receives the upgrade information once fetched.
 */
package doh.health.shield.mvp.main.contact;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.beans.UpdateInfoBean;

public interface MainContact {
    interface IMainView extends IBaseView {
        void getUpgradeInfoSuccess(UpdateInfoBean updateInfo);
    }
}
