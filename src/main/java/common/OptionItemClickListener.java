package common;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import utils.ImageLoader2;

/**
 * Glide listener of the picker's full-size previews: a failed load is logged; either way Glide
 * goes on to show the result or its error drawable.
 */
public class OptionItemClickListener implements RequestListener<Drawable> {
    private final ImageLoader2 loader;

    public OptionItemClickListener(ImageLoader2 loader) {
        this.loader = loader;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.w(loader.getClass().getSimpleName(), "preview failed: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
