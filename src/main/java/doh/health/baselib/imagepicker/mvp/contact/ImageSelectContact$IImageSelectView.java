/*
 * Marker view contract for the image picker grid; adds no methods.
 */
package doh.health.baselib.imagepicker.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface ImageSelectContact$IImageSelectView extends IBaseView {
}
