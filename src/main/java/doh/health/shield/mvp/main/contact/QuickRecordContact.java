/*
 * View contract of the quick records list, told to redraw.
 */
package doh.health.shield.mvp.main.contact;

import com.ellaria.framework.app.mvp.IBaseView;

public interface QuickRecordContact {
    interface IQuickRecordView extends IBaseView {
        void refreshList();
    }
}
