package doh.health.homemodule.mvp.contact;

import com.ellaria.framework.app.mvp.IBaseView;

/**
 * Declares no methods of its own; only the IBaseView contract applies.
 */
public interface CertificateContact$ICertificateView extends IBaseView {}
