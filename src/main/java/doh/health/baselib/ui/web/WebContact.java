/*
 * Empty MVP contract that ties the web screen's view type to its presenter type.
 */
package doh.health.baselib.ui.web;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

public interface WebContact {
    interface IWebView extends IBaseView {
    }

    interface IWebPresenter extends IBasePresenter {
    }
}
