package homepresenter;

import android.app.Activity;
import android.content.Intent;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.CertificateItemBean;
import doh.health.baselib.ui.web.WebActivity;
import doh.health.homemodule.mvp.contact.CertificateContact;

/**
 * The presenter of the certificates page: a certificate opens as its document (its pic) with its name.
 */
public class CertificatePresenter extends BasePresenter<CertificateContact.ICertificateView> {

    public void openCertificate(CertificateItemBean item) {
        openCertificate(requireActivity(), item);
    }

    /** Also how Home's card and a family member's card open a certificate. */
    public static void openCertificate(Activity activity, CertificateItemBean item) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebActivity.URL, item.pic);
        intent.putExtra(WebActivity.TITLE, item.name != null ? item.name.get() : "");
        activity.startActivity(intent);
    }
}
