/*
 * Declares the empty view and presenter contracts for the PDF screen on top of the framework's MVP
 * base interfaces.
 */
package doh.health.baselib.ui.pdf;

import com.ellaria.framework.app.mvp.IBasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

public interface PdfContact {
    interface IPdfView extends IBaseView {
    }

    interface IPdfPresenter extends IBasePresenter {
    }
}
