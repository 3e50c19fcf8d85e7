package utils

import android.widget.ImageView

/** Loads an image (a link or a local path) into a view, through ImageLoader2. */
object ImageLoader {
    fun load(url: String?, imageView: ImageView) {
        ImageLoader2.show(url, imageView)
    }
}
