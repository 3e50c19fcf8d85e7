package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.shield.mvp.main.contact.FavoriteServiceContact;

/** Presenter of the favourite-services editor; the screen sends its save with FavoriteServiceSaveTask. */
public class FavoritePresenter extends BasePresenter<FavoriteServiceContact.IFavoriteServiceView> {
}
