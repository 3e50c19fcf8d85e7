/*
 * One folder of images with a cover; two sets are equal when both path and name match ignoring
 * case, which LocalDataSource relies on to merge images into an existing folder set.
 */
package doh.health.baselib.imagepicker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图片集
 */
public class ImageSet implements Serializable {
    public String path;// 图片集路径
    public String name;// 图片集名字
    public List<ImageItem> imageItems;// 图片集中包含的图片
    public ImageItem cover;// 封面

    @Override
    public boolean equals(Object o) {
        try {
            ImageSet other = (ImageSet) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Any object that is not an ImageSet falls back to identity comparison.
        return super.equals(o);
    }
}
