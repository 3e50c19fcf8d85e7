package doh.health.shield.mvp.main.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Declares no methods of its own. It only narrows IBaseView for splash.
 */
public interface SplashContact$ISplashView extends IBaseView {
}
