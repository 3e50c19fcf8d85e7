/*
 * Shows the details behind a scanned QR code: initData reads the scanned text from the launching
 * intent and asks ScanResultPresenter to look it up. The presenter calls back into
 * getQrCodeInfoSuccess, which fills the view binding from a ScanResultBean. The same lookup is
 * repeated whenever an "EVENT_LOGIN_SUCCESS" event arrives on LiveEventBus. The ID and passport
 * rows start masked, and their eye icons switch between the masked and the full value by calling
 * showEID and showPpn again with the opposite flag.
 */
package doh.health.baselib.ui.qrcode;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import doh.health.baselib.R;
import doh.health.baselib.beans.ScanResultBean;
import doh.health.baselib.databinding.ActivityScanResultBinding;
import doh.health.baselib.ui.base.ALBaseActivity;

import utils.ImageLoader2;
import utils.TextMaskUtils;

public class ScanResultActivity extends ALBaseActivity<ScanResultContact.IScanResultView, ScanResultPresenter> implements ScanResultContact.IScanResultView {
    /**
     * Intent extra key that initData reads the scanned QR text from; callers must put the text
     * under this key.
     */
    public static final String QR_CONTENT = "qr_result";
    private ActivityScanResultBinding resultBinding;
    /**
     * Kept in a field so that initData registers the login listener at most once per activity
     * instance.
     */
    private Observer<Object> mLoginResultObserve;

    @NonNull
    @Override
    public ScanResultPresenter createPresenter() {
        return new ScanResultPresenter();
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Nullable
    @Override
    public View createContentView() {
        // The binding is created here and used by every later method, so this must run before any
        // presenter callback reaches getQrCodeInfoSuccess.
        resultBinding = ActivityScanResultBinding.inflate(getLayoutInflater());
        return resultBinding.getRoot();
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.color_BEECFD;
    }

    @Override
    public void changeStatusBarColorState() {
    }

    @Override
    public void initData() {
        // May be null if the extra is absent; it is passed to the presenter unchanged.
        String qrResult = getIntent().getStringExtra(QR_CONTENT);
        mPresenter.getQrCodeInfo(qrResult);

        // Without this null check, each initData call would add another observer, and each login
        // event would then fire one extra lookup.
        if (mLoginResultObserve == null) {
            // reload the QR code info once the user has logged in
            mLoginResultObserve = o -> mPresenter.getQrCodeInfo(qrResult);

            // The observer is bound to this activity's lifecycle, so events stop arriving once the
            // activity is destroyed; the lambda keeps the qrResult from the first call.
            LiveEventBus.get("EVENT_LOGIN_SUCCESS").observe(this, mLoginResultObserve);
        }
    }

    @Override
    public void getQrCodeInfoSuccess(ScanResultBean resultBean) {
        // A null bean leaves the screen exactly as it was.
        if (resultBean == null) {
            return;
        }

        // Each text is set only when non-empty, so on a reload after login a missing field keeps
        // the text shown earlier.
        if (resultBean.passName != null && !TextUtils.isEmpty(resultBean.passName.get())) {
            resultBinding.passNameText.setText(resultBean.passName.get());
        }
        if (resultBean.sinceInfo != null && !TextUtils.isEmpty(resultBean.sinceInfo.get())) {
            resultBinding.info2Text.setText(resultBean.sinceInfo.get());
        }
        if (resultBean.info != null && !TextUtils.isEmpty(resultBean.info.get())) {
            // Only the exact string "Green" gets the normal text colour; any other code, including
            // null, gets the danger colour.
            if (TextUtils.equals("Green", resultBean.code)) {
                resultBinding.info1Text.setTextColor(ContextCompat.getColor(this, R.color.color_text_6));
            } else {
                resultBinding.info1Text.setTextColor(ContextCompat.getColor(this, R.color.color_danger_500));
            }
            resultBinding.info1Text.setText(resultBean.info.get());
        }

        if (resultBean.label != null && !TextUtils.isEmpty(resultBean.label.get())) {
            resultBinding.ksaText.setText(resultBean.label.get());
            // Type 2 shows the vaccinated badge and type 1 the volunteer star; any other value,
            // including the default of an unparsed bean, hides the badge.
            if (resultBean.labelType == 2) {
                resultBinding.vaccineLogoIcon.setImageResource(R.drawable.svg_icons_badges_vaccinated);
                resultBinding.vaccineLogoIcon.setVisibility(View.VISIBLE);
            } else if (resultBean.labelType == 1) {
                resultBinding.vaccineLogoIcon.setImageResource(R.drawable.svg_icons_badges_volunteer_star);
                resultBinding.vaccineLogoIcon.setVisibility(View.VISIBLE);
            } else {
                resultBinding.vaccineLogoIcon.setVisibility(View.GONE);
            }
        } else {
            // With no label, the whole label text is hidden, whatever labelType holds.
            resultBinding.ksaText.setVisibility(View.GONE);
        }

        if (resultBean.name != null && !TextUtils.isEmpty(resultBean.name.get())) {
            resultBinding.userNameText.setText(resultBean.name.get());
        }

        //normal basic information
        String eId = resultBean.eid;
        String uid = resultBean.uid;
        // Passing true makes both rows start masked; the icons flip them later.
        showEID(eId, uid, true, resultBinding.basicInfoLayout, resultBinding.eidText, resultBinding.eidShowIcon);

        String ppn = resultBean.passport;
        showPpn(ppn, true, resultBinding.ppnLayout, resultBinding.ppnText, resultBinding.ppnShowIcon);

        // photoMd5 wins over originPhotoMd5; if both are empty, the avatar is not loaded at all.
        if (!TextUtils.isEmpty(resultBean.photoMd5)) {
            ImageLoader2.INSTANCE.load(R.mipmap.png_default_face, resultBinding.avatarView, resultBean.photoMd5);
        } else if (!TextUtils.isEmpty(resultBean.originPhotoMd5)) {
            ImageLoader2.INSTANCE.load(R.mipmap.png_default_face, resultBinding.avatarView, resultBean.originPhotoMd5);
        }

        // The container shows if any of the four flags is set; the lines below then pick which of
        // its icons appear.
        if (resultBean.junior || resultBean.senior || resultBean.exemption || resultBean.visitor) {
            resultBinding.passSpecialIconLayout.setVisibility(View.VISIBLE);
        } else resultBinding.passSpecialIconLayout.setVisibility(View.GONE);
        // A placeholder of 0 is passed here, unlike the avatar, which uses the default face image.
        ImageLoader2.INSTANCE.load(0, resultBinding.passIcon, resultBean.passIcon);
        resultBinding.lessThan16Icon.setVisibility(resultBean.junior ? View.VISIBLE : View.GONE);
        resultBinding.moreThan60Icon.setVisibility(resultBean.senior ? View.VISIBLE : View.GONE);
        resultBinding.exemptionIcon.setVisibility(resultBean.exemption ? View.VISIBLE : View.GONE);
        resultBinding.visitorIcon.setVisibility(resultBean.visitor ? View.VISIBLE : View.GONE);

    }

    @SuppressLint("SetTextI18n")
    private void showEID(String eId, String uid, boolean hide, LinearLayout basicInfoLayout, AppCompatTextView eidTextView, AppCompatImageView showEidImageView) {
        // By && precedence, this reads (eId usable) || uid non-empty, so eId "null" with uid
        // "A1B2" takes the UID branch; the "null" check here is case-sensitive, while showPpn
        // lowercases first.
        if (!TextUtils.isEmpty(eId) && !TextUtils.equals("null", eId) || !TextUtils.isEmpty(uid)) {
            basicInfoLayout.setVisibility(View.VISIBLE);
            showEidImageView.setVisibility(View.VISIBLE);
            StringBuilder passId = new StringBuilder();
            if (!TextUtils.isEmpty(eId) && !TextUtils.equals("null", eId)) {
                String showT = eId;
                if (hide) {
                    // The arguments depend on the eId length, e.g. a 15-character eId gives
                    // mask(7, 7, eId); the result is then grouped with formatGroups.
                    showT = TextMaskUtils.mask(eId.length() - 8, 7, eId);

                }
                passId.append(TextMaskUtils.formatGroups(showT, 3, 4, 7));
            } else {
                String showT = uid;
                if (hide) {
                    // A 10-character uid gives mask(6, 4, uid).
                    showT = TextMaskUtils.mask(uid.length() - 4, 4, uid);
                }
                // The hint label switches to "UID" only in this branch, so the row caption tells
                // the user which identifier is shown.
                resultBinding.eidHintText.setText("UID");
                passId.append(showT);
            }
            eidTextView.setText(passId);
            // toggles between the masked and the full value
            showEidImageView.setOnClickListener(v -> {
                // Calling the method again with the flag flipped also replaces this listener, so
                // the next tap flips it back; the first tap runs with hide=false, shows the full
                // value and sets ic_password_hide.
                showEID(eId, uid, !hide, basicInfoLayout, eidTextView, showEidImageView);
                showEidImageView.setImageResource(!hide ? R.mipmap.ic_password_hide : R.mipmap.ic_password_show);
            });
            basicInfoLayout.setVisibility(View.VISIBLE);
        } else basicInfoLayout.setVisibility(View.GONE);
    }

    private void showPpn(String ppn, boolean hide, LinearLayout ppnLayout, AppCompatTextView ppnTextView, AppCompatImageView showPpnImageView) {
        // The "null" text check is case-insensitive here, so "NULL" or "Null" also hide the row.
        if (!TextUtils.isEmpty(ppn) && !TextUtils.equals(ppn.toLowerCase(), "null")) {
            ppnLayout.setVisibility(View.VISIBLE);
            showPpnImageView.setVisibility(View.VISIBLE);
            StringBuilder ppnStr = new StringBuilder();
            if (!TextUtils.isEmpty(ppn)) {
                String showT = ppn;
                if (hide) {
                    // The same length-based masking as the UID: a 9-character passport gives
                    // mask(5, 4, ppn).
                    showT = TextMaskUtils.mask(ppn.length() - 4, 4, ppn);

                }
                ppnStr.append(showT);
            }
            ppnTextView.setText(ppnStr);
            // toggles between the masked and the full value
            showPpnImageView.setOnClickListener(v -> {
                showPpn(ppn, !hide, ppnLayout, ppnTextView, showPpnImageView);
                showPpnImageView.setImageResource(!hide ? R.mipmap.ic_password_hide : R.mipmap.ic_password_show);
            });
            ppnLayout.setVisibility(View.VISIBLE);
        } else ppnLayout.setVisibility(View.GONE);
    }
}
