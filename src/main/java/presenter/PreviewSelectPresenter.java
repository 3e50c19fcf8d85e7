package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.imagepicker.mvp.contact.PreviewSelectContact$IPreviewSelectView;

/** The PreviewSelect screen's presenter: the screen reads the media store itself, so it holds no logic. */
public class PreviewSelectPresenter extends BasePresenter<PreviewSelectContact$IPreviewSelectView> {
}
