/*
 * Shows one health pass, chosen by index from a list of passes, and runs the delete, move-to-top,
 * revoke, pass-code and QR refresh actions for it. initData finds the list and the member's eid,
 * uid and photo, then fills the pass sections of the binding from the selected detailBean. The
 * static action methods read the activity's eid, uid, detailBean and dialog fields. Each one
 * subscribes a callback, built around the HealthClickListener presenter, to a RequestManager call.
 * The view-contract success methods then post LiveEventBus events, finish the screen, or rebind
 * the QR code. detailBean is the shared state, and a QR refresh replaces it.
 */
package doh.health.homemodule.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ActivityClickListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.I18nDictBean;
import doh.health.baselib.beans.MemberBean;
import doh.health.baselib.beans.PassCodeInfoBean;
import doh.health.baselib.beans.PatientBean;
import doh.health.baselib.beans.TestHistoryResultBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.web.WebActivity;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.homemodule.databinding.ActivityAlhosnPassesDetailBinding;
import doh.health.homemodule.databinding.LayoutPassContentUserInfoBinding;
import doh.health.homemodule.mvp.contact.AlhosnPassesDetailContact;
import doh.health.homemodule.ui.adapter.PreviousResultAdapter;
import doh.health.homemodule.ui.adapter.RecommendVaccineAdapter;
import doh.health.homemodule.ui.adapter.RequiredVaccineAdapter;

import listeners.DeletePassCallback;
import listeners.HealthActionListener;
import listeners.HealthClickListener;
import listeners.RevokePassCallback;
import listeners.TopPassCallback;

import network.RequestManager;

import passcode.PassCodeHelper;

import permission.ThreadUtils;

import presenter.ActionRunnable;

import storage.AppCache;

import utils.DensityUtil;
import utils.ImageLoader2;
import utils.NetworkUtil;

import java.util.HashMap;
import java.util.List;

public class AlhosnPassesDetailActivity extends ALBaseActivity implements AlhosnPassesDetailContact.IAlhosnPassesDetailView {

    public ActivityAlhosnPassesDetailBinding binding;
    /**
     * The passes list. loadQrCodeSuccess does not update it, because its parameter of the same
     * name shadows this field.
     */
    public AlhosnPassesDetailListBean listBean;
    /**
     * The menu dialog. topPass and revokePass dismiss it without a null check, so it must be set
     * before they run. Elsewhere it is dismissed only when it is non-null and showing and the
     * activity is not destroyed.
     */
    public ALCommonDialog dialog;

    /**
     * The identity sent with delete, top, revoke and pass-code requests. initData fills it from
     * the member and falls back to UserStorage for each field.
     */
    public String eid;
    public String uid;
    /**
     * Stays null when a member is given without a photo bean.
     */
    public String photoUrl;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Index into listBean.list, read from the currentPos intent extra; a missing extra gives 0.
     */
    public int currentPos = DEFAULT_INDEX;
    /**
     * The pass on screen. It is null when currentPos is out of range, and then initData binds
     * nothing.
     */
    public AlhosnPassesDetailBean detailBean;

    @Override
    public final int setContentView() {
        return 0;
    }

    @Override
    public final View createContentView() {
        // initData reads binding, so this inflation must happen before it.
        binding = ActivityAlhosnPassesDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void changeStatusBarColorState() {

    }

    @Override
    public final BasePresenter createPresenter() {
        // The bind calls and the static action methods cast the presenter back to
        // HealthClickListener.
        return new HealthClickListener();
    }

    @Override
    public final void initData() {
        getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move));
        Intent intent = getIntent();
        if (intent != null) {
            currentPos = intent.getIntExtra("currentPos", DEFAULT_INDEX);
        }
        // On this path the list and member come from the CommonJumpUtil singleton. eid and uid
        // each fall back to UserStorage on their own when empty, so a member with only an eid
        // still gets the stored uid.
        if (getBooleanFromBundle("detailListBeanExist")) {
            listBean = CommonJumpUtil.INSTANCE.getsDetailListBean();
            MemberBean memberBean = CommonJumpUtil.INSTANCE.getsMemberBean();
            if (memberBean != null) {
                eid = memberBean.getEid();
                uid = memberBean.getUid();
                if (TextUtils.isEmpty(eid)) {
                    eid = UserStorage.getEid();
                }
                if (TextUtils.isEmpty(uid)) {
                    uid = UserStorage.getUid();
                }
                if (memberBean.getPhotoBean() != null) {
                    photoUrl = memberBean.getPhotoBean().getPhoto();
                }
            } else {
                // With no member, all values come from UserStorage, photo included.
                photoUrl = UserStorage.getPhotoUrl();
                eid = UserStorage.getEid();
                uid = UserStorage.getUid();
            }
        } else {
            eid = UserStorage.getEid();
            uid = UserStorage.getUid();
            photoUrl = UserStorage.getPhotoUrl();
        }
        // If no list arrived, it falls back to the JSON cached under alhosnPassesDetailListBean.
        // An empty string leaves listBean null and the screen unbound.
        if (listBean == null) {
            String listBeanStr = AppCache.FeatureFlags.getString("alhosnPassesDetailListBean");
            if (!TextUtils.isEmpty(listBeanStr)) {
                Gson gson = new Gson();
                listBean = gson.fromJson(listBeanStr, AlhosnPassesDetailListBean.class);
            }
        }
        // With 3 passes, currentPos 0 to 2 binds. currentPos 3 skips this whole block, including
        // the click listeners at its end.
        if (listBean != null && listBean.list != null && listBean.list.size() > currentPos && listBean.list.get(currentPos) != null) {
            detailBean = listBean.list.get(currentPos);
            // The title colour is applied only when a title is shown. A malformed fontColor is
            // caught and the default colour stays.
            if (detailBean.name != null && !TextUtils.isEmpty(detailBean.name.get())) {
                binding.passContent.tvTitle.setText(detailBean.name.get());
                if (!TextUtils.isEmpty(detailBean.fontColor)) {
                    try {
                        binding.passContent.tvTitle.setTextColor(Color.parseColor(detailBean.fontColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Builds a vertical gradient from detailColor at the top to light grey #F2F2F2 at the
            // bottom, faded as a whole by the first colorList entry.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            String bgColor = detailBean.detailColor;
            if (bgColor != null) {
                // Color.parseColor throws on an unrecognised string; catching it keeps the
                // layout's default background.
                try {
                    drawable.setColors(new int[]{Color.parseColor(bgColor), Color.parseColor("#F2F2F2")});
                    // transparency is a 0 to 1 fraction scaled to the 0 to 255 alpha range. 0.5
                    // gives 127, because the cast truncates 127.5. A null or empty colorList
                    // throws here and the same handler catches it, so the background is then not
                    // set.
                    drawable.setAlpha((int) (detailBean.colorList.get(0).transparency * 255f));
                    binding.rootLayout.setBackground(drawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ImageLoader2.INSTANCE.loadImage(detailBean.icon, binding.passContent.ivIcon);
            PatientBean patient = detailBean.patient;
            if (patient != null) {
                LayoutPassContentUserInfoBinding userInfoBinding = binding.passContent.userInfo;
                // patient.name must be non-null here, because it is read without a check.
                userInfoBinding.tvUserName.setText(patient.name.get());
                ImageLoader2.INSTANCE.loadAvatar(photoUrl, userInfoBinding.rivAvatar,
                        R.mipmap.png_default_face, true, true);

                // The badge row shows when at least one of the four flags is set. Each icon inside
                // it follows its own flag.
                if (patient.junior || patient.senior || patient.exemption || patient.visitor) {
                    userInfoBinding.passSpecialIconLayout.setVisibility(View.VISIBLE);
                } else {
                    userInfoBinding.passSpecialIconLayout.setVisibility(View.GONE);
                }
                userInfoBinding.ivLess16.setVisibility(patient.junior ? View.VISIBLE : View.GONE);
                userInfoBinding.ivMore60.setVisibility(patient.senior ? View.VISIBLE : View.GONE);
                userInfoBinding.ivExemption.setVisibility(patient.exemption ? View.VISIBLE : View.GONE);
                userInfoBinding.ivVisitor.setVisibility(patient.visitor ? View.VISIBLE : View.GONE);

                ((HealthClickListener) mPresenter).bindEid(patient, true, userInfoBinding.eidLayout,
                        userInfoBinding.tvEid, userInfoBinding.ivEidIsShow, userInfoBinding.tvEidHint);
                ((HealthClickListener) mPresenter).bindPpn(patient, true, userInfoBinding.ppnLayout,
                        userInfoBinding.tvPpn, userInfoBinding.ivPpnIsShow);
            }

            if (detailBean.nationalityInfo != null && !TextUtils.isEmpty(detailBean.nationalityInfo.get())) {
                // The nation text is the string_nation label followed directly by the value, with
                // no separator added here.
                binding.passContent.userInfo.tvNation.setText(getString(doh.health.homemodule.R.string.string_nation) + detailBean.nationalityInfo.get());
            } else {
                binding.passContent.userInfo.tvNation.setVisibility(View.GONE);
            }

            if (detailBean.vaccine != null && detailBean.vaccine.label != null && !TextUtils.isEmpty(detailBean.vaccine.label.get())) {
                // Type 2 shows the vaccinated badge and type 1 the volunteer star. Any other type
                // hides the badge, but the label text is still shown.
                int type = detailBean.vaccine.type;
                if (type == 2) {
                    binding.passContent.userInfo.ivVaccineLogo.setImageResource(R.drawable.svg_icons_badges_vaccinated);
                    binding.passContent.userInfo.ivVaccineLogo.setVisibility(View.VISIBLE);
                } else if (type == 1) {
                    binding.passContent.userInfo.ivVaccineLogo.setImageResource(R.drawable.svg_icons_badges_volunteer_star);
                    binding.passContent.userInfo.ivVaccineLogo.setVisibility(View.VISIBLE);
                } else {
                    binding.passContent.userInfo.ivVaccineLogo.setVisibility(View.GONE);
                }
                binding.passContent.userInfo.tvKsa.setText(detailBean.vaccine.label.get());
            } else {
                binding.passContent.userInfo.tvKsa.setVisibility(View.GONE);
            }
            ((HealthClickListener) mPresenter).bindQrCode(detailBean, binding.passContent.userInfo.qrCodeView,
                    binding.passContent.userInfo.tvQrcodeRefreshTime,
                    binding.passContent.userInfo.tvQrcodeDesc,
                    binding.passContent.userInfo.tvQrcodeDesc2);
            // flag picks the lower section: 1 shows previous test results and 2 shows required
            // vaccines. Any other value leaves both as the layout has them.
            int flag = detailBean.flag;
            if (flag == 1) {
                if (detailBean.testResults != null && !detailBean.testResults.isEmpty()) {
                    binding.passContent.previousResultLayout.emptyLayout.setVisibility(View.GONE);
                    PreviousResultAdapter adapter = new PreviousResultAdapter(this,
                            detailBean.patient != null ? detailBean.patient.i18nDict : null);
                    List<TestHistoryResultBean> datas = detailBean.testResults;
                    // The preview shows at most max(vaccineShowCount, 3) results. With
                    // vaccineShowCount 0 and 5 results, the first 3 appear and View all is shown.
                    // With 3 results, all appear and View all is hidden.
                    if (datas.size() > Math.max(detailBean.vaccineShowCount, 3)) {
                        binding.passContent.previousResultLayout.tvViewAll.setVisibility(View.VISIBLE);
                        // subList is a view backed by testResults, not a copy.
                        adapter.setData(datas.subList(0, Math.max(detailBean.vaccineShowCount, 3)));
                    } else {
                        binding.passContent.previousResultLayout.tvViewAll.setVisibility(View.GONE);
                        adapter.setData(datas);
                    }
                    binding.passContent.previousResultLayout.rvPreviousResult.setAdapter(adapter);
                    binding.passContent.previousResultLayout.rvPreviousResult.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12f), 0, 0, 0, 0));
                    binding.passContent.previousResultLayout.rvPreviousResult.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    // The handler reads the detailBean field at click time, so after a QR refresh
                    // the list comes from the refreshed pass.
                    binding.passContent.previousResultLayout.tvViewAll.setOnClickListener(v -> {
                        if (detailBean == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The whole result list is sent, not the preview slice.
                        bundle.putParcelableArrayList("previous_result", detailBean.testResults);
                        // only the texts of the dictionary travel: the results page rebuilds it from them
                        I18nDictBean dict = detailBean.patient != null ? detailBean.patient.i18nDict : null;
                        if (dict != null) {
                            // String.valueOf gives the text "null" for a missing map.
                            // PreviousResultActivity cannot parse that into an object, and it
                            // catches the failure there.
                            dict.enStr = String.valueOf(dict.en);
                            dict.arStr = String.valueOf(dict.ar);
                            dict.hiStr = String.valueOf(dict.hi);
                        }
                        bundle.putParcelable("i18nDict", dict);
                        goToActivity(PreviousResultActivity.class, bundle);
                    });
                } else {
                    // With no results, the title, View all and the whole section are hidden.
                    binding.passContent.previousResultLayout.tvPreviousResultTitle.setVisibility(View.GONE);
                    binding.passContent.previousResultLayout.tvViewAll.setVisibility(View.GONE);
                    binding.passContent.previousResultLayout.rootLayout.setVisibility(View.GONE);
                }
            } else if (flag == 2) {
                // For flag 2, previous results are hidden. A null or empty requiredVaccines shows
                // the no-required placeholder instead of the list.
                binding.passContent.previousResultLayout.rootLayout.setVisibility(View.GONE);
                if (detailBean.requiredVaccines == null || detailBean.requiredVaccines.isEmpty()) {
                    binding.passContent.userInfo.noRequiredVaccineLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.passContent.userInfo.noRequiredVaccineLayout.setVisibility(View.GONE);
                    RequiredVaccineAdapter adapter = new RequiredVaccineAdapter(this);
                    adapter.setData(detailBean.requiredVaccines);
                    binding.passContent.userInfo.rvRequiredVaccines.setAdapter(adapter);
                    binding.passContent.userInfo.rvRequiredVaccines.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12f), 0, 0, 0, 0));
                    binding.passContent.userInfo.rvRequiredVaccines.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                }

            }

            // The recommended section depends only on optionalVaccines having entries, whatever
            // flag is.
            if (detailBean.optionalVaccines == null || detailBean.optionalVaccines.isEmpty()) {
                binding.passContent.recommendLayout.rootLayout.setVisibility(View.GONE);
            } else {
                binding.passContent.recommendLayout.rootLayout.setVisibility(View.VISIBLE);

                RecommendVaccineAdapter adapter = new RecommendVaccineAdapter(this);
                adapter.setData(detailBean.optionalVaccines);
                binding.passContent.recommendLayout.rvRecommendVaccines.setAdapter(adapter);
                binding.passContent.recommendLayout.rvRecommendVaccines.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12f), 0, 0, 0, 0));
                binding.passContent.recommendLayout.rvRecommendVaccines.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            }

            // enableStatus controls the hijri and hamla section. Each field is set only when
            // present, so a zero hijriYear or an empty text keeps the layout's text.
            if (detailBean.enableStatus) {
                int hijriYear = detailBean.hijriYear;
                if (hijriYear != 0) {
                    binding.passContent.hijriLayout.tvHijriYear.setText(String.valueOf(hijriYear));
                }
                if (!TextUtils.isEmpty(detailBean.hamlaName)) {
                    binding.passContent.hijriLayout.tvHamlaName.setText(detailBean.hamlaName);
                }
                if (!TextUtils.isEmpty(detailBean.hamlaId)) {
                    binding.passContent.hijriLayout.tvHamlaId.setText(detailBean.hamlaId);
                }
                if (!TextUtils.isEmpty(detailBean.hamlaName)) {
                    binding.passContent.hijriLayout.tvHamlaName.setText(detailBean.hamlaName);
                }
                if (detailBean.type != null && !TextUtils.isEmpty(detailBean.type.get())) {
                    binding.passContent.hijriLayout.tvType.setText(detailBean.type.get());
                }
                if (detailBean.medicalStatus != null && !TextUtils.isEmpty(detailBean.medicalStatus.get())) {
                    binding.passContent.hijriLayout.tvMedicalStatus.setText(detailBean.medicalStatus.get());
                }
                if (detailBean.applicationStatus != null && !TextUtils.isEmpty(detailBean.applicationStatus.get())) {
                    binding.passContent.hijriLayout.tvApplicationStatus.setText(detailBean.applicationStatus.get());
                }
            } else {
                binding.passContent.hijriLayout.rootLayout.setVisibility(View.GONE);
            }
            // Click handlers are attached only when a pass was bound: index 0 for the action bar's
            // first menu icon, and 1 for the QR code view.
            binding.actionBar.getMenuImageView0().setOnClickListener(new ActivityClickListener(this, 0));

            binding.passContent.userInfo.qrCodeView.setOnClickListener(new ActivityClickListener(this, 1));
        }

    }

    @Override
    public final int getStatusBarColorRes() {
        // Returns the parsed detailColor when it is set, and otherwise the R.color.color_fill_7
        // resource id.
        return detailBean != null && !TextUtils.isEmpty(detailBean.detailColor) ? Color.parseColor(detailBean.detailColor) : R.color.color_fill_7;
    }

    @Override
    public final String getStatusBarColorString() {
        // The fallback #FFF2F2F2 is the opaque form of the gradient's bottom grey.
        return detailBean != null && !TextUtils.isEmpty(detailBean.detailColor) ? detailBean.detailColor : "#FFF2F2F2";
    }

    // Closes the given dialog and deletes the pass with the given id.
    public static void deletePass(AlhosnPassesDetailActivity activity, ALCommonDialog dialog, int id) {
        // Dismisses the dialog passed in, which need not be the dialog field. The id is the
        // caller's argument, while eid and uid come from the activity.
        dialog.dismiss();
        HealthClickListener presenter = (HealthClickListener) activity.mPresenter;
        String eid = activity.eid;
        String uid = activity.uid;
        HashMap<String, Object> map = new HashMap<>();
        map.put("eid", eid);
        map.put("uid", uid);
        map.put("id", id);
        ALBaseActivity hostActivity = (ALBaseActivity) presenter.requireActivity();
        StringBuilder builder = new StringBuilder();
        // The loading text is the localized delete string with "..." appended, for example
        // "Delete...".
        String loadingText = builder.append(presenter.requireActivity().getString(R.string.string_delete)).append("...").toString();
        RequestManager.subscribe(new DeletePassCallback(presenter, hostActivity, true, loadingText, eid, uid),
                RequestManager.getApi().deletePass(map));
    }

    // Closes the menu dialog and moves the current pass to the top.
    public static void topPass(AlhosnPassesDetailActivity activity) {
        // Needs both the dialog field and detailBean to be non-null. The fixed "tips" string is
        // sent as the last API argument.
        activity.dialog.dismiss();
        HealthClickListener presenter = (HealthClickListener) activity.mPresenter;
        String eid = activity.eid;
        String uid = activity.uid;
        int id = activity.detailBean.id;
        RequestManager.subscribe(new TopPassCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().topPass(eid, uid, id, "tips"));
    }

    // Shows the loading animation and requests a fresh QR code for the current pass.
    public static void loadQrCode(AlhosnPassesDetailActivity activity) {
        // The loading GIF is shown before the checks, so with no detailBean or patient it stays
        // visible and no request is sent.
        activity.binding.passContent.userInfo.ivLoading.setVisibility(View.VISIBLE);
        AppCompatImageView loadingView = activity.binding.passContent.userInfo.ivLoading;
        Glide.with(loadingView.getContext()).asGif().load(R.drawable.al_loading).placeholder(0).into(loadingView);
        HealthClickListener presenter = (HealthClickListener) activity.mPresenter;
        AlhosnPassesDetailBean detailBean = activity.detailBean;
        if (detailBean != null && detailBean.patient != null) {
            // When offline, action 3 runs through the presenter's runSafe, but the request below
            // is still sent.
            if (!NetworkUtil.isConnected()) {
                presenter.runSafe(new ActionRunnable(presenter, 3));
            }
            PatientBean patient = detailBean.patient;
            // Uses the patient's own eid and uid, not the activity's fields, and sends the pass id
            // as text.
            String eid = patient.eid;
            String uid = patient.uid;
            String id = String.valueOf(detailBean.id);
            RequestManager.subscribe(new HealthActionListener(presenter, (ALBaseActivity) presenter.requireActivity(), false, ""),
                    RequestManager.getApi().getQrCode(eid, uid, id, ""));
        }
    }

    // Closes the menu dialog and revokes the current pass.
    public static void revokePass(AlhosnPassesDetailActivity activity) {
        // Same request body as deletePass, but the id comes from detailBean and the dialog from
        // the field.
        activity.dialog.dismiss();
        HealthClickListener presenter = (HealthClickListener) activity.mPresenter;
        String eid = activity.eid;
        String uid = activity.uid;
        int id = activity.detailBean.id;
        HashMap<String, Object> map = new HashMap<>();
        map.put("eid", eid);
        map.put("uid", uid);
        map.put("id", id);
        RequestManager.subscribe(new RevokePassCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().revokePass(map));
    }

    @Override
    public void getPassCodeInfoSuccess(PassCodeInfoBean.About about) {
        // A null about does nothing. Otherwise the dialog is closed if it is showing on a live
        // activity, and the web page opens with about's url and title.
        if (about != null) {
            if (dialog != null && dialog.isShowing() && !isDestroyed()) {
                dialog.dismiss();
            }
            Bundle bundle = new Bundle();
            bundle.putString(WebActivity.URL, about.url);
            bundle.putString(WebActivity.TITLE, about.title);
            goToActivity(WebActivity.class, bundle);
        }
    }

    @Override
    public void deleteSuccess() {
        // Posts the deleted pass id before closing the screen; detailBean must be non-null here.
        LiveEventBus.get("EVENT_PASSED_DETAIL_DELETE").post(detailBean.id);
        if (dialog != null && dialog.isShowing() && !isDestroyed()) {
            dialog.dismiss();
        }
        finish();
    }

    public final void requestPassCode(int requestType, AlhosnPassesDetailBean detailBean, String groupId) {
        if (dialog != null && dialog.isShowing() && !isDestroyed()) {
            dialog.dismiss();
        }
        // Builds the request from cardType, the activity's eid and uid, the pass id, requestType
        // and groupId; these use the parameter, not the field. The result returns through
        // getPassCodeInfoSuccess.
        String passCodeRequest = PassCodeHelper.buildRequest(detailBean.cardType,
                eid, uid, detailBean.id, requestType, groupId);
        PassCodeHelper.getInstance().requestPassCode(passCodeRequest, detailBean.cardType, this,
                this::getPassCodeInfoSuccess);
    }

    @Override
    public void topSuccess() {
        // The top event carries no payload.
        LiveEventBus.get("EVENT_PASSED_DETAIL_TOP").post(null);
        String refreshKey;
        // The refresh event carries eid, or uid when eid is empty: eid "" and uid "u1" post "u1".
        if (TextUtils.isEmpty(eid)) {
            refreshKey = uid;
        } else {
            refreshKey = eid;
        }
        LiveEventBus.get("EVENT_ALHOSN_REFRESH").post(refreshKey);
    }

    @Override
    public void loadQrCodeSuccess(AlhosnPassesDetailListBean listBean) {
        // A null or empty result leaves the spinner visible and detailBean unchanged.
        if (listBean != null && listBean.list != null && !listBean.list.isEmpty()) {
            binding.passContent.userInfo.ivLoading.setVisibility(View.GONE);
            // Only the first entry is taken. It replaces detailBean, which topPass, revokePass,
            // deleteSuccess and the View all handler read afterwards.
            this.detailBean = listBean.list.get(0);
            // Action 13 is posted to the UI thread before the QR views are rebound from the new
            // detailBean.
            ThreadUtils.runOnUi(new ActionRunnable(this, 13));

            ((HealthClickListener) mPresenter).bindQrCode(detailBean, binding.passContent.userInfo.qrCodeView,
                    binding.passContent.userInfo.tvQrcodeRefreshTime,
                    binding.passContent.userInfo.tvQrcodeDesc,
                    binding.passContent.userInfo.tvQrcodeDesc2);
        }
    }

    @Override
    public void loadQrCodeFail() {
        // Only hides the spinner; detailBean is kept.
        binding.passContent.userInfo.ivLoading.setVisibility(View.GONE);
    }

}
