package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Marker view; no report-settings callbacks are declared.
 */
public interface MyContact$IReportSettingsView extends IBaseView {
}
