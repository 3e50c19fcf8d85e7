package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.shield.mvp.main.contact.QuickRecordContact;

/** Presenter of the quick-records editor; the screen sends its save with QuickRecordSaveTask. */
public class QuickRecordPresenter extends BasePresenter<QuickRecordContact.IQuickRecordView> {
}
