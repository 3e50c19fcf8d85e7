package imageloader;

import doh.health.baselib.imagepicker.base.ImageLoader;

/** The image loader of the picker screens, installed by AlhosnApplication.onCreate. */
public final class ImageLoaderHolder {
    public static ImageLoader imageLoader;

    private ImageLoaderHolder() {
    }
}
