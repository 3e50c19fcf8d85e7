/*
 * The presenter for the PDF screen; it adds nothing to the base presenter bound to IPdfView.
 */
package doh.health.baselib.ui.pdf;

import com.ellaria.framework.app.mvp.BasePresenter;

public class PdfPresenter extends BasePresenter<PdfContact.IPdfView> {
}
