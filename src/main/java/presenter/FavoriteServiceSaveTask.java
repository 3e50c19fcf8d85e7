/*
 * Specialises PersonalConfigSaveTask for the favourite services. It chooses which part of the
 * personal config the save concerns and what happens once it is saved. After a save the editor
 * view's refreshList runs, if the view is still attached.
 */
package presenter;

import java.util.List;

import doh.health.baselib.beans.PersonConfigInnerBean;
import doh.health.baselib.beans.PersonalConfigBean;
import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.main.contact.FavoriteServiceContact;

/** Saves the order of the favourite services; the editor then leaves (refreshList). */
public class FavoriteServiceSaveTask extends PersonalConfigSaveTask {
    /**
     * Kept with its own type so getRootView returns the favourite-service view.
     */
    private final FavoritePresenter presenter;

    public FavoriteServiceSaveTask(FavoritePresenter presenter, ALBaseActivity activity, boolean showLoading,
                                   String loadingText, List<PersonalConfigItemBean> items) {
        // The same presenter also goes to the base task along with the items to save.
        super(presenter, activity, showLoading, loadingText, items);
        this.presenter = presenter;
    }

    @Override
    PersonConfigInnerBean list(PersonalConfigBean config) {
        return config.favoriteServiceList;
    }

    @Override
    void saved() {
        FavoriteServiceContact.IFavoriteServiceView view = presenter.getRootView();
        if (view != null) {
            view.refreshList();
        }
    }
}
