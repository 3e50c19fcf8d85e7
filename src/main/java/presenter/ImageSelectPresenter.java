package presenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.imagepicker.mvp.contact.ImageSelectContact$IImageSelectView;

/** The ImageSelect screen's presenter: the screen reads the media store itself, so it holds no logic. */
public class ImageSelectPresenter extends BasePresenter<ImageSelectContact$IImageSelectView> {
}
