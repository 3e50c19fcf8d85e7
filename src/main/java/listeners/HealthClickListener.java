package listeners;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.PatientBean;
import doh.health.baselib.ui.widget.qrcode.QRCodeView;
import doh.health.homemodule.mvp.contact.AlhosnPassesDetailContact;
import utils.QrColorHelper;
import utils.ResourceUtils;

import doh.health.bookingmodule.ui.BookingFragment;
import doh.health.shield.ui.activity.login.ForgetPwdActivity;

/**
 * One listener class for two screens, as its callers name it: "view all" of a booking page section
 * (case 0 all top doctors, 1 all top facilities; the section's title goes along as "name"), and the
 * original password field of the password screen (its icons; typing again hides the last refusal's
 * message); and the presenter of the pass detail page, which shows the holder's ids and the pass's
 * QR code.
 */
public class HealthClickListener extends BasePresenter<AlhosnPassesDetailContact.IAlhosnPassesDetailView>
        implements View.OnClickListener, TextWatcher {
    private final String title;
    private final BookingFragment fragment;
    private final int which;
    private final ForgetPwdActivity activity;

    public HealthClickListener() {
        this(null, null, -1);
    }

    public HealthClickListener(String title, BookingFragment fragment, int which) {
        this.title = title;
        this.fragment = fragment;
        this.which = which;
        this.activity = null;
    }

    /** isRtl: the layout direction when the screen was set up (the icons follow the layout). */
    public HealthClickListener(ForgetPwdActivity activity, boolean isRtl) {
        this.title = null;
        this.fragment = null;
        this.which = -1;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        String path = which == 0 ? "al://app/booking/BookingTopDoctors" : "al://app/booking/BookingTopFacility";
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setBundle(bundle).setScreenPath(path).build().go();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int visibility = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
        activity.binding.originalPasswordEyeStatus.setVisibility(visibility);
        activity.binding.deleteOriginalPasswordButton.setVisibility(visibility);
        activity.binding.originalPasswordTip.setVisibility(View.GONE);
    }

    /** The EID (grouped), or else the UID, masked until the eye is tapped when toggle is set. */
    public void bindEid(PatientBean patient, boolean toggle, LinearLayout layout, TextView eid, AppCompatImageView eye, TextView hint) {
        if (TextUtils.isEmpty(patient.eid) && TextUtils.isEmpty(patient.uid)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(patient.eid)) {
            String text = patient.eidUidShow ? patient.eid : ResourceUtils.mask(patient.eid.length() - 8, 7, patient.eid);
            eid.setText(ResourceUtils.maskMiddle(text, 3, 4, 7));
            hint.setText("EID");
        } else {
            eid.setText(patient.eidUidShow ? patient.uid : ResourceUtils.mask(patient.uid.length() - 4, 4, patient.uid));
            hint.setText("UID");
        }
        bindEye(eye, toggle, patient.eidUidShow, v -> {
            patient.eidUidShow = !patient.eidUidShow;
            bindEid(patient, toggle, layout, eid, eye, hint);
        });
    }

    /** The passport number, masked until the eye is tapped when toggle is set. */
    public void bindPpn(PatientBean patient, boolean toggle, LinearLayout layout, TextView ppn, AppCompatImageView eye) {
        if (TextUtils.isEmpty(patient.passport)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ppn.setText(patient.passportShow ? patient.passport : ResourceUtils.mask(patient.passport.length() - 4, 4, patient.passport));
        bindEye(eye, toggle, patient.passportShow, v -> {
            patient.passportShow = !patient.passportShow;
            bindPpn(patient, toggle, layout, ppn, eye);
        });
    }

    private static void bindEye(AppCompatImageView eye, boolean toggle, boolean shown, View.OnClickListener listener) {
        eye.setVisibility(toggle ? View.VISIBLE : View.GONE);
        eye.setImageResource(shown ? doh.health.baselib.R.mipmap.ic_password_show : doh.health.baselib.R.mipmap.ic_password_hide);
        eye.setOnClickListener(listener);
    }

    /**
     * The QR code in the colour of its state with the pass's message under it (the danger colour
     * unless Green); without QR the message alone in the second line.
     */
    public void bindQrCode(AlhosnPassesDetailBean bean, QRCodeView qrCodeView, TextView refreshTime, TextView desc, TextView desc2) {
        boolean showQr = bean.enableQrCode && !TextUtils.isEmpty(bean.qrcode);
        String info = bean.info != null ? bean.info.get() : null;
        if (TextUtils.isEmpty(info) && showQr && bean.flag == 1 && (bean.testResults == null || bean.testResults.isEmpty())) {
            info = qrCodeView.getContext().getString(doh.health.baselib.R.string.string_no_test_record);
        }
        TextView message = bean.enableQrCode ? desc : desc2;
        qrCodeView.setVisibility(showQr ? View.VISIBLE : View.GONE);
        refreshTime.setVisibility(showQr ? View.VISIBLE : View.GONE);
        desc.setVisibility(View.GONE);
        desc2.setVisibility(View.GONE);
        if (showQr) {
            if (!TextUtils.isEmpty(bean.code)) qrCodeView.setQRColor(QrColorHelper.getColor(qrCodeView.getContext(), bean.code));
            qrCodeView.setQRContent(bean.qrcode, false, 86);
        }
        if (!TextUtils.isEmpty(info) && (showQr || !bean.enableQrCode)) {
            message.setText(info);
            message.setTextColor(ContextCompat.getColor(message.getContext(), "Green".equals(bean.code)
                    ? doh.health.baselib.R.color.color_text_6 : doh.health.baselib.R.color.color_danger_500));
            message.setVisibility(View.VISIBLE);
        }
    }
}
