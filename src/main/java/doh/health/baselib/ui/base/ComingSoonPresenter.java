/*
 * Presenter for the coming-soon screen, adding nothing to BasePresenter.
 */
package doh.health.baselib.ui.base;

import com.ellaria.framework.app.mvp.BasePresenter;

public class ComingSoonPresenter extends BasePresenter<ComingSoonContact.IComingSoonView> {
}
