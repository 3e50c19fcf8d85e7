/*
 * Presenter with no behavior of its own beyond what BasePresenter provides.
 */
package doh.health.baselib.ui.web;

import com.ellaria.framework.app.mvp.BasePresenter;

public class WebPresenter extends BasePresenter<WebContact.IWebView> implements WebContact.IWebPresenter {
}
