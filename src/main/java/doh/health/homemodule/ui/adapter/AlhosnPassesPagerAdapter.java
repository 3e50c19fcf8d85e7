/*
 * Shows pass cards in a RecyclerView, one full-size page for each AlhosnPassesDetailBean given to
 * setData. onBindViewHolder fills each card from its bean in a fixed order: the title and gradient
 * background, the patient avatar, badges and masked identity numbers, the vaccine label, up to two
 * required-vaccine or test-result rows, and last the QR area through showQrCode. The MemberBean
 * passed to the constructor decides, for every card, where the avatar comes from. Taps on the
 * card, its more icon and its QR view all go to one OnItemClickListener. Each click handler reads
 * that field when tapped, so the listener can be set or replaced after binding.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.MemberBean;
import doh.health.baselib.beans.PatientBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.baselib.ui.widget.qrcode.QRCodeView;
import doh.health.baselib.ui.widget.roundcornerlayout.RoundImageView;
import doh.health.homemodule.R;

import utils.AvatarLoader;
import utils.DensityUtil;
import utils.ImageLoader2;
import utils.QrColorHelper;
import utils.ResourceUtils;

import java.util.List;

/**
 * Adapter whose items come only from setData; until that call getItemCount reports zero and
 * nothing is bound.
 */
public class AlhosnPassesPagerAdapter extends RecyclerView.Adapter<AlhosnPassesPagerAdapter.AlhosnPassesViewHolder> {

    private final Context mContext;

    /**
     * Holds the caller's list by reference, not a copy, so changes made to it later only show
     * after setData or another notify call. A null list and an empty list both give zero items.
     */
    private List<AlhosnPassesDetailBean> detailBeanList;

    /**
     * May be null. When set, every card takes its avatar from this member's photo bean instead of
     * the stored user photo or the patient photo.
     */
    private MemberBean memberBean;

    /**
     * May stay null; every click handler checks it before forwarding, so taps before
     * setOnItemClickListener do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public AlhosnPassesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so RecyclerView can add the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pass_content_item, parent, false);
        // Replaces the inflated layout params so each item fills the parent in both directions and
        // acts as one whole page, not a list row.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new AlhosnPassesViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AlhosnPassesViewHolder holder, int position) {
        // Guards against binding while the list is missing or empty, for example just after
        // setData(null).
        if (detailBeanList == null || detailBeanList.isEmpty()) {
            return;
        }
        // A null entry leaves the recycled holder as it was, showing whatever the last bound bean
        // left in its views.
        if (detailBeanList.get(position) == null) {
            return;
        }
        final AlhosnPassesDetailBean bean = detailBeanList.get(position);
        // The name is a wrapper read through get(), so both the wrapper and its value must be
        // present before the title is set.
        if (bean.name != null && !TextUtils.isEmpty(bean.name.get())) {
            holder.passName.setText(bean.name.get());
            if (!TextUtils.isEmpty(bean.fontColor)) {
                // Color.parseColor throws on a malformed string such as "red1". Catching it here
                // keeps the title in its current color instead of failing the whole bind.
                try {
                    holder.passName.setTextColor(Color.parseColor(bean.fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // A missing or empty colorList skips this block, so the root layout keeps whatever
        // background it already had.
        if (bean.colorList != null && !bean.colorList.isEmpty()) {
            // With one entry the card gets a flat color. With two or more, the entries become
            // top-to-bottom gradient stops in list order.
            if (bean.colorList.size() == 1) {
                gradientDrawable.setColor(Color.parseColor(bean.colorList.get(0).value));
            } else {
                // 渐变色
                final int[] colors = new int[bean.colorList.size()];
                for (int i = 0; i < bean.colorList.size(); i++) {
                    colors[i] = Color.parseColor(bean.colorList.get(i).value);
                }
                gradientDrawable.setColors(colors);
            }
            gradientDrawable.setCornerRadius(DensityUtil.dp(15f));

            // Only the first color's transparency sets the alpha of the whole drawable. A
            // transparency of 0.5 gives (int) 127.5 = 127, and 1.0 gives a fully opaque 255.
            int alpha = (int) (255 * bean.colorList.get(0).transparency);

            gradientDrawable.setAlpha(alpha);
            holder.rootLayout.setBackground(gradientDrawable);
        }

        ImageLoader2.loadIcon(bean.icon, holder.passIcon);

        // Patient fields drive the name, avatar, badges, EID and passport rows. Without a patient,
        // those views keep the values of whatever was bound before.
        if (bean.patient != null) {
            holder.name.setText(bean.patient.name.get());
            // Avatar priority: the member's photo if a member is set (default face if it has no
            // photo bean). With no member, the stored user photo URL if it is not empty, otherwise
            // the patient's own photo.
            if (memberBean != null) {
                if (memberBean.getPhotoBean() != null) {
                    String imgIcon = memberBean.getPhotoBean().getPhoto();
                    AvatarLoader.load(null, null, imgIcon, holder.avatar);
                } else {
                    holder.avatar.setImageResource(doh.health.baselib.R.mipmap.png_default_face);
                }
            } else {
                if (TextUtils.isEmpty(UserStorage.getPhotoUrl())) {
                    ImageLoader2.loadAvatar(bean.patient.photo, holder.avatar, doh.health.baselib.R.mipmap.png_default_face, true, true);
                } else {
                    ImageLoader2.loadAvatar(UserStorage.getPhotoUrl(), holder.avatar, doh.health.baselib.R.mipmap.png_default_face, true, true);
                }

            }

            // The badge strip is hidden only when none of the four flags is set. Each badge below
            // is then shown or hidden on its own, so any mix of them can appear together.
            if (!bean.patient.junior && !bean.patient.senior && !bean.patient.exemption && !bean.patient.visitor) {
                holder.specialIconLayout.setVisibility(View.GONE);
            } else {
                // 显示特殊图标
                holder.specialIconLayout.setVisibility(View.VISIBLE);
            }
            holder.less16.setVisibility(bean.patient.junior ? View.VISIBLE : View.GONE);
            holder.more60.setVisibility(bean.patient.senior ? View.VISIBLE : View.GONE);
            holder.exemption.setVisibility(bean.patient.exemption ? View.VISIBLE : View.GONE);
            holder.visitor.setVisibility(bean.patient.visitor ? View.VISIBLE : View.GONE);
            // Both helpers get the patient bean itself, because their eye toggles store the shown
            // or hidden state on that bean.
            showEID(bean.patient, holder.eidLayout, holder.eid, holder.eidEye, holder.eidHint);
            showPpn(bean.patient, holder.ppnLayout, holder.ppn, holder.ppnEye);
        }

        // The label is the string_nation resource followed directly by the nationality value, with
        // no separator added here.
        if (bean.nationalityInfo != null && !TextUtils.isEmpty(bean.nationalityInfo.get())) {
            holder.nation.setText(mContext.getString(R.string.string_nation) + bean.nationalityInfo.get());
            holder.nation.setVisibility(View.VISIBLE);
        } else {
            holder.nation.setVisibility(View.GONE);
        }


        if (bean.vaccine != null) {
            // A missing label hides both the label and the logo, whatever the vaccine type.
            if (bean.vaccine.label == null || TextUtils.isEmpty(bean.vaccine.label.get())) {
                holder.ksa.setVisibility(View.GONE);
                holder.vaccineLogoIcon.setVisibility(View.GONE);
            } else {
                holder.ksa.setText(bean.vaccine.label.get());
                holder.ksa.setVisibility(View.VISIBLE);
                // Type 2 and type 1 choose different badge drawables. Any other type shows the
                // label with no logo.
                if (bean.vaccine.type == 2) {
                    holder.vaccineLogoIcon.setImageResource(doh.health.baselib.R.drawable.svg_icons_badges_vaccinated);
                    holder.vaccineLogoIcon.setVisibility(View.VISIBLE);
                } else if (bean.vaccine.type == 1) {
                    holder.vaccineLogoIcon.setImageResource(doh.health.baselib.R.drawable.svg_icons_badges_volunteer_star);
                    holder.vaccineLogoIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.vaccineLogoIcon.setVisibility(View.GONE);
                }
            }
        } else {
            holder.ksa.setVisibility(View.GONE);
            holder.vaccineLogoIcon.setVisibility(View.GONE);
        }

        // Flag 0 skips the list section, and so does any flag other than 1 or 2. The inner list
        // and the empty-state layout then keep what was bound before.
        if (bean.flag != 0) {
            if (bean.flag == 2) {
                // Flag 2 lists required vaccines. A new inner adapter is built on each bind
                // because the holder may be recycled for another card.
                if (bean.requiredVaccines != null && !bean.requiredVaccines.isEmpty()) {
                    holder.noRequiredVaccineLayout.setVisibility(View.GONE);
                    RequiredVaccineAdapter2 vaccineAdapter = new RequiredVaccineAdapter2(mContext);
                    // At most two rows are shown. With five vaccines, subList(0, 2) passes only
                    // indexes 0 and 1 to the inner adapter.
                    if (bean.requiredVaccines.size() > 2) {
                        vaccineAdapter.setData(bean.requiredVaccines.subList(0, 2));
                    } else {
                        vaccineAdapter.setData(bean.requiredVaccines);
                    }
                    holder.requiredVaccineRv.setAdapter(vaccineAdapter);
                    holder.requiredVaccineRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                } else {
                    // The inner adapter is cleared so a recycled holder does not keep the rows of
                    // an earlier card. The empty-state layout appears only when the card also has
                    // a QR code enabled.
                    holder.requiredVaccineRv.setAdapter(null);
                    if (bean.enableQrCode) {
                        holder.noRequiredVaccineLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.noRequiredVaccineLayout.setVisibility(View.GONE);
                    }
                }
            } else if (bean.flag == 1) {
                // Flag 1 lists previous test results in the same way. It does not clear the inner
                // adapter when the list is empty; it only switches the empty-state layout.
                if (bean.testResults == null || bean.testResults.isEmpty()) {
                    if (bean.enableQrCode) {
                        holder.noRequiredVaccineLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.noRequiredVaccineLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.noRequiredVaccineLayout.setVisibility(View.GONE);
                    // The inner adapter gets the patient's i18n dictionary when a patient exists,
                    // or null otherwise.
                    PreviousResultAdapter2 vaccineAdapter = new PreviousResultAdapter2(mContext, bean.patient != null ? bean.patient.i18nDict : null);
                    if (bean.testResults.size() > 2) {
                        vaccineAdapter.setData(bean.testResults.subList(0, 2));
                    } else {
                        vaccineAdapter.setData(bean.testResults);
                    }
                    holder.requiredVaccineRv.setAdapter(vaccineAdapter);
                    holder.requiredVaccineRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
            }

        }

        // Runs after the flag section because showQrCode also reads flag and testResults to choose
        // the QR description text.
        showQrCode(bean, holder);

        // The holder is passed on with the bean so the listener can update this card's QR views,
        // such as ivLoading, directly.
        holder.qrCodeView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickQrCodeView(bean, holder);
            }
        });

        // The position is captured when the item is bound and is not looked up again when the card
        // is tapped.
        holder.rootLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
        holder.more.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickMore(position);
            }
        });
    }

    /**
     * The color comes from the bean's code string through QrColorHelper; showQrCode calls this
     * only when code is not empty.
     */
    private int getQRCodeColor(AlhosnPassesDetailBean detailBean) {
        String color = detailBean.code;
        return QrColorHelper.getColor(mContext, color);
    }

    public AlhosnPassesPagerAdapter(Context context, MemberBean mBean) {
        this.mContext = context;
        this.memberBean = mBean;
    }

    @Override
    public int getItemCount() {
        // Null counts as an empty list, matching the guard at the start of onBindViewHolder.
        return detailBeanList == null ? 0 : detailBeanList.size();
    }


    /**
     * Caches every view the bind code touches. Most are looked up under content_layout; the more
     * icon and root layout are found on the item view itself.
     */
    public static class AlhosnPassesViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView passIcon;
        AppCompatTextView passName;
        AppCompatTextView name;
        RoundImageView avatar;
        LinearLayout specialIconLayout;
        AppCompatImageView less16;
        AppCompatImageView more60;
        AppCompatImageView exemption;
        AppCompatImageView visitor;
        LinearLayout basicInfoLayout;
        LinearLayout eidLayout;
        LinearLayout ppnLayout;
        AppCompatImageView eidEye;
        AppCompatImageView ppnEye;
        AppCompatTextView eid;
        AppCompatTextView eidHint;
        AppCompatTextView ppn;
        AppCompatTextView ksa;
        AppCompatImageView vaccineLogoIcon;
        AppCompatTextView nation;
        QRCodeView qrCodeView;
        AppCompatTextView qrRefreshTime;
        RecyclerView requiredVaccineRv;
        LinearLayout noRequiredVaccineLayout;
        AppCompatImageView more;
        RelativeLayout rootLayout;
        AppCompatTextView qrCodeDesc;
        AppCompatTextView qrCodeDesc2;
        public AppCompatImageView ivLoading;

        public AlhosnPassesViewHolder(@NonNull View itemView) {
            super(itemView);
            passIcon = itemView.findViewById(R.id.iv_pass_icon);
            passName = itemView.findViewById(R.id.tv_pass_name);
            View root = itemView.findViewById(R.id.content_layout);
            name = root.findViewById(R.id.tv_user_name);
            avatar = root.findViewById(R.id.riv_avatar);
            specialIconLayout = root.findViewById(R.id.pass_special_icon_layout);
            less16 = root.findViewById(R.id.iv_less_16);
            more60 = root.findViewById(R.id.iv_more_60);
            exemption = root.findViewById(R.id.iv_exemption);
            visitor = root.findViewById(R.id.iv_visitor);
            basicInfoLayout = root.findViewById(R.id.basic_info_layout);
            eidLayout = root.findViewById(R.id.eid_layout);
            ppnLayout = root.findViewById(R.id.ppn_layout);
            eidEye = root.findViewById(R.id.iv_eid_is_show);
            ppnEye = root.findViewById(R.id.iv_ppn_is_show);
            eid = root.findViewById(R.id.tv_eid);
            eidHint = root.findViewById(R.id.tv_eid_hint);
            ppn = root.findViewById(R.id.tv_ppn);
            ksa = root.findViewById(R.id.tv_ksa);
            vaccineLogoIcon = root.findViewById(R.id.iv_vaccine_logo);
            nation = root.findViewById(R.id.tv_nation);
            qrCodeView = root.findViewById(R.id.qr_code_view);
            qrRefreshTime = root.findViewById(R.id.tv_qrcode_refresh_time);
            requiredVaccineRv = root.findViewById(R.id.rv_required_vaccines);
            noRequiredVaccineLayout = root.findViewById(R.id.no_required_vaccine_layout);

            more = itemView.findViewById(R.id.iv_pass_more);
            rootLayout = itemView.findViewById(R.id.pass_content_root);
            qrCodeDesc = root.findViewById(R.id.tv_qrcode_desc);
            qrCodeDesc2 = root.findViewById(R.id.tv_qrcode_desc2);
            ivLoading = root.findViewById(R.id.iv_loading);
            // Added once here, when the holder is created, because addItemDecoration adds a new
            // decoration on every call; doing it in onBindViewHolder would stack extra spacing
            // each time the holder is rebound.
            requiredVaccineRv.addItemDecoration(new MyItemDecoration(DensityUtil.dp(6f), 0, 0, 0,0));
        }
    }

    /**
     * Shows the EID if present, otherwise the UID, and hides the row only when both are empty.
     * When hidden, the EID goes to ResourceUtils.mask with start length - 8 and count 7; for a
     * 15-character EID that is start 7. The EID is then always passed through maskMiddle, whether
     * shown or hidden. The UID uses start length - 4 and count 4, and is never passed to
     * maskMiddle.
     */
    private void showEID(final PatientBean pesultmonBean, final LinearLayout eidLayout, final AppCompatTextView eid, final AppCompatImageView eidEye, final AppCompatTextView eidHint) {
        if (TextUtils.isEmpty(pesultmonBean.eid) && TextUtils.isEmpty(pesultmonBean.uid)) {
            eidLayout.setVisibility(View.GONE);
            return;
        }
        eidLayout.setVisibility(View.VISIBLE);
        StringBuilder eidStr = new StringBuilder();
        if (!TextUtils.isEmpty(pesultmonBean.eid)) {
            String eidMask;
            if (!pesultmonBean.eidUidShow) {
                eidMask = ResourceUtils.mask(pesultmonBean.eid.length() - 8, 7, pesultmonBean.eid);
            } else {
                eidMask = pesultmonBean.eid;
            }
            eidMask = ResourceUtils.maskMiddle(eidMask, 3, 4, 7);
            eidStr.append(eidMask);
            eidHint.setText("EID");
        } else {
            String uidMask;
            if (!pesultmonBean.eidUidShow) {
                uidMask = ResourceUtils.mask(pesultmonBean.uid.length() - 4, 4, pesultmonBean.uid);
            } else {
                uidMask = pesultmonBean.uid;
            }
            eidStr.append(uidMask);
            eidHint.setText("UID");
        }
        // The eye icon shows the current state: the hide image while eidUidShow is false, and the
        // show image once it is true.
        eidEye.setImageResource(!pesultmonBean.eidUidShow ? doh.health.baselib.R.mipmap.ic_password_hide : doh.health.baselib.R.mipmap.ic_password_show);
        eid.setText(eidStr);
        // The toggle flips the flag on the patient bean and redraws by calling this method again,
        // which also registers a fresh listener. The state therefore lasts across rebinds for as
        // long as the bean object is kept.
        eidEye.setOnClickListener(v -> {
            pesultmonBean.eidUidShow = !pesultmonBean.eidUidShow;
            showEID(pesultmonBean, eidLayout, eid, eidEye, eidHint);
            eidEye.setImageResource(!pesultmonBean.eidUidShow ? doh.health.baselib.R.mipmap.ic_password_hide : doh.health.baselib.R.mipmap.ic_password_show);
        });
        eidLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as showEID for the passport. The row is hidden when the passport is empty;
     * while passportShow is false, the value goes through mask with start length - 4 and count 4.
     */
    private void showPpn(final PatientBean pesultmonBean, final LinearLayout ppnLayout, final AppCompatTextView ppn, final AppCompatImageView ppnEye) {
        if (TextUtils.isEmpty(pesultmonBean.passport)) {
            ppnLayout.setVisibility(View.GONE);
            return;
        }
        ppnLayout.setVisibility(View.VISIBLE);
        StringBuilder ppnStr = new StringBuilder();
        if (!TextUtils.isEmpty(pesultmonBean.passport)) {
            String uidMask;
            if (!pesultmonBean.passportShow) {
                uidMask = ResourceUtils.mask(pesultmonBean.passport.length() - 4, 4, pesultmonBean.passport);
            } else {
                uidMask = pesultmonBean.passport;
            }

            ppnStr.append(uidMask);
        }
        ppnEye.setImageResource(!pesultmonBean.passportShow ? doh.health.baselib.R.mipmap.ic_password_hide : doh.health.baselib.R.mipmap.ic_password_show);
        ppn.setText(ppnStr);
        // Flipping passportShow on the bean and calling this method again redraws the text and
        // icon and registers a new listener in place of this one.
        ppnEye.setOnClickListener(v -> {
            pesultmonBean.passportShow = !pesultmonBean.passportShow;
            showPpn(pesultmonBean, ppnLayout, ppn, ppnEye);
            ppnEye.setImageResource(!pesultmonBean.passportShow ? doh.health.baselib.R.mipmap.ic_password_hide : doh.health.baselib.R.mipmap.ic_password_show);
        });
        ppnLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the list reference and rebinds every item, since no per-item change information is
     * computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AlhosnPassesDetailBean> detailBeans) {
        this.detailBeanList = detailBeans;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * With QR enabled, the second description is always hidden, and an empty qrcode hides the QR
     * view, refresh time and first description together. With QR disabled, only the second
     * description can show, carrying the info text.
     */
    public void showQrCode(final AlhosnPassesDetailBean bean, final AlhosnPassesViewHolder holder) {
        if (bean.enableQrCode) {
            holder.qrCodeDesc2.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.qrcode)) {
                holder.qrCodeView.setVisibility(View.GONE);
                holder.qrRefreshTime.setVisibility(View.GONE);
                holder.qrCodeDesc.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(bean.qrcode)) {
                    // The QR color is set only for a non-empty code. Otherwise the view keeps
                    // whatever color it last had.
                    if (!TextUtils.isEmpty(bean.code)) {
                        int colorQr = getQRCodeColor(bean);
                        holder.qrCodeView.setQRColor(colorQr);
                    }
                    holder.qrCodeView.setQRContent(bean.qrcode, false, 86);
                    holder.qrCodeView.setVisibility(View.VISIBLE);
                    holder.qrRefreshTime.setVisibility(View.VISIBLE);
                    // Asks for a redraw so the new content and color appear even if the view was
                    // already visible.
                    holder.qrCodeView.postInvalidate();
                    if (!TextUtils.isEmpty(bean.qrcode)) {
                        // The match with "Green" is exact and case-sensitive, and TextUtils.equals
                        // accepts null. A missing code or "green" therefore gets the danger color.
                        if (TextUtils.equals(bean.code, "Green")) {
                            holder.qrCodeDesc.setTextColor(ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_text_6));
                        } else {
                            holder.qrCodeDesc.setTextColor(ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_danger_500));
                        }
                        // The info text takes priority. Without it, the description shows only for
                        // flag 1 with no test results, and then reads the no-test-record string.
                        if (bean.info != null && !TextUtils.isEmpty(bean.info.get())) {
                            holder.qrCodeDesc.setVisibility(View.VISIBLE);
                            holder.qrCodeDesc.setText(bean.info.get());
                        } else {
                            holder.qrCodeDesc.setVisibility(View.GONE);
                            if (bean.flag == 1) {
                                if (bean.testResults == null || bean.testResults.isEmpty()) {
                                    holder.qrCodeDesc.setVisibility(View.VISIBLE);
                                    holder.qrCodeDesc.setText(mContext.getString(doh.health.baselib.R.string.string_no_test_record));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Without a QR code, the first description stays hidden even though its text is
            // updated. The info text appears in the second description instead, colored with the
            // same "Green" rule.
            holder.qrCodeView.setVisibility(View.GONE);
            holder.qrCodeDesc.setVisibility(View.GONE);
            if (bean.info != null && !TextUtils.isEmpty(bean.info.get())) {
                holder.qrCodeDesc.setText(bean.info.get());
                if (bean.info != null && !TextUtils.isEmpty(bean.info.get())) {
                    if (TextUtils.equals(bean.code, "Green")) {
                        holder.qrCodeDesc2.setTextColor(ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_text_6));
                    } else {
                        holder.qrCodeDesc2.setTextColor(ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_danger_500));
                    }
                    holder.qrCodeDesc2.setVisibility(View.VISIBLE);
                    holder.qrCodeDesc2.setText(bean.info.get());
                }
                holder.qrCodeDesc2.setVisibility(View.VISIBLE);
            } else {
                holder.qrCodeDesc2.setVisibility(View.GONE);
            }
            // The refresh time is hidden in every disabled case, with or without info text.
            holder.qrRefreshTime.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for the three tap targets. The positions are the adapter positions captured when
     * the card was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onClickMore(int position);

        void onClickQrCodeView(AlhosnPassesDetailBean bean, AlhosnPassesViewHolder holder);
    }
}
