/*
 * Marker view contract for the image preview screen; adds no methods.
 */
package doh.health.baselib.imagepicker.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface PreviewSelectContact$IPreviewSelectView extends IBaseView {
}
