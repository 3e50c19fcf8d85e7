package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Empty extension of IBaseView with no sync-specific callbacks yet declared.
 */
public interface MyContact$IDataSyncView extends IBaseView {

}
