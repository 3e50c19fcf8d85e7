package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.mvp.contact.SearchAppServiceContact;

/**
 * The presenter of the service search page; the services come with the page's extras.
 */
public class SearchAppServicePresenter extends BasePresenter<SearchAppServiceContact.ISearchAppServiceView> {
}
