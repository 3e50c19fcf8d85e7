/*
 * View contract of the favourite services list, told to redraw.
 */
package doh.health.shield.mvp.main.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface FavoriteServiceContact {
    interface IFavoriteServiceView extends IBaseView {
        void refreshList();
    }
}
