package doh.health.mymodule.ui.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Adds nothing to IBaseView; security screens rely on inherited methods.
 */
public interface MyContact$ISecuritySettingsView extends IBaseView {
}
