/*
 * Contract for image loading that callers plug in: displayImage fills grid thumbnails and
 * imagePreview fills preview pages.
 */
package doh.health.baselib.imagepicker.base;

import android.widget.ImageView;

import java.io.Serializable;

/**
 * 自定义图片加载接口
 */
public interface ImageLoader extends Serializable {

    void displayImage(String path, ImageView imageView);

    void imagePreview(String path, ImageView imageView);
}
