/*
 * View contract of the splash screen; it adds nothing to IBaseView.
 */
package doh.health.shield.mvp.main.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface SplashContact {
    interface ISplashView extends IBaseView {
    }
}
