/*
 * Groups the empty view and presenter contracts that the coming-soon screen classes build on.
 */
package doh.health.baselib.ui.base;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

public interface ComingSoonContact {

    interface IComingSoonView extends IBaseView {

    }

    interface IComingSoonPresenter extends IBasePresenter {
        
    }

}
