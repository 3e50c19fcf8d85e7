package utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Loads images into views through Glide. */
object ImageLoader2 {
    @JvmField
    val instance: ImageLoader2 = this

    @JvmField
    val binding: ImageLoader2 = this

    @JvmField
    val loader: ImageLoader2 = this

    /** Shows the image at url (a link or a local path) in the view. */
    fun show(url: String?, imageView: ImageView) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView) = show(url, imageView)

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) = show(url, imageView)

    @JvmStatic
    fun displayImage(url: String?, imageView: ImageView) = show(url, imageView)

    /** Shows the image at url, with the resource in its place while it loads or when it fails. */
    @JvmStatic
    fun load(placeholder: Int, imageView: ImageView?, url: String?) {
        if (imageView == null) return
        Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** As load with a placeholder; circle crops the image to a circle, memoryCache keeps it in the memory cache. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView, placeholder: Int, circle: Boolean, memoryCache: Boolean) {
        var request = Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder).skipMemoryCache(!memoryCache)
        if (circle) request = request.circleCrop()
        request.into(imageView)
    }

    @JvmStatic
    fun loadImage(placeholder: Int, imageView: ImageView?, url: String?) = load(placeholder, imageView, url)

    @JvmStatic
    fun loadWithPlaceholder(placeholder: Int, imageView: ImageView?, url: String?) = load(placeholder, imageView, url)

    @JvmStatic
    fun loadCommon_with_default(placeholder: Int, imageView: ImageView?, url: String?) = load(placeholder, imageView, url)

    @JvmStatic
    fun loadIcon(url: String?, imageView: ImageView) = show(url, imageView)

    /** An avatar: the default face while it loads or when it fails, cut round when circle, read afresh when skipCache. */
    @JvmStatic
    fun loadAvatar(url: String?, imageView: ImageView, placeholder: Int, circle: Boolean, skipCache: Boolean) {
        var request = Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder).skipMemoryCache(skipCache)
        if (circle) request = request.circleCrop()
        request.into(imageView)
    }

    /** Shows the file or link with a placeholder; the flags keep it out of the memory / disk cache. */
    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView, placeholder: Int, skipMemoryCache: Boolean, skipDiskCache: Boolean) {
        Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder)
            .skipMemoryCache(skipMemoryCache)
            .diskCacheStrategy(if (skipDiskCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
            .into(imageView)
    }
}
