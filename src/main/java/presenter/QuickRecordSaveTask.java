/*
 * Saves the new order of the quick records. PersonalConfigSaveTask writes that order into the
 * cached config, posts the change and then calls saved(). This subclass only supplies which list
 * of the config is replaced, and what the editor does afterwards.
 */
package presenter;

import java.util.List;

import doh.health.baselib.beans.PersonConfigInnerBean;
import doh.health.baselib.beans.PersonalConfigBean;
import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.shield.mvp.main.contact.QuickRecordContact;

/** Saves the order of the quick records; the editor then leaves (refreshList). */
public class QuickRecordSaveTask extends PersonalConfigSaveTask {
    /**
     * Kept with its concrete type so that saved() gets a QuickRecordContact view. The base class
     * holds the same presenter only as a generic BasePresenter.
     */
    private final QuickRecordPresenter presenter;

    public QuickRecordSaveTask(QuickRecordPresenter presenter, ALBaseActivity activity, boolean showLoading,
                               String loadingText, List<PersonalConfigItemBean> items) {
        super(presenter, activity, showLoading, loadingText, items);
        this.presenter = presenter;
    }

    @Override
    PersonConfigInnerBean list(PersonalConfigBean config) {
        // The base class replaces the items of this list and re-stores the config.
        return config.quickRecordList;
    }

    @Override
    void saved() {
        // The view is null once the editor has gone, so refreshList is skipped.
        QuickRecordContact.IQuickRecordView view = presenter.getRootView();
        if (view != null) {
            view.refreshList();
        }
    }
}
