package homepresenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.AlhosnPassesListContact;

/**
 * The presenter of the pass carousel; the page sends its requests itself.
 */
public class AlhosnPassesListPresenter extends BasePresenter<AlhosnPassesListContact.IAlhosnPassesListView> {
}
