/*
 * Binds pass beans to health-card rows. Each card gets a rounded background from the bean's colour
 * list, a QR badge chosen by its code, an icon, its name in its font colour and a background
 * image, and taps go to an optional listener. The holder keeps the QR image the layout was
 * inflated with. Each bind that passes the null checks resets the badge to that image before
 * applying the code, so reused holders start from the same image. setViewData only stores the
 * list, and the caller notifies the adapter so RecyclerView redraws.
 */
package doh.health.mymodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.AlhosnPassesBean;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.List;

public class MyPassAdapter extends RecyclerView.Adapter<MyPassAdapter.HomePassViewHolder> {

    private final Context mContext;

    /**
     * Set by setViewData; while null, getItemCount returns 0.
     */
    private List<AlhosnPassesBean> mHomePassData;

    public MyPassAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public HomePassViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without attaching, because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_health_card, viewGroup, false);
        return new HomePassViewHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HomePassViewHolder homePassViewHolder,
                                 int i) {
        // A null list or a null entry returns before any view changes, so the holder keeps the
        // previous row's content.
        if (mHomePassData == null || mHomePassData.isEmpty() || mHomePassData.get(i) == null) {
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // A null or empty colorList skips this block and leaves the root's background as it is.
        if (mHomePassData.get(i).colorList != null && !mHomePassData.get(i).colorList.isEmpty()) {
            if (mHomePassData.get(i).colorList.size() == 1) {
                // A value that fails to parse becomes #F2F2F2, as in the multi-colour branch below.
                try {
                    gradientDrawable.setColor(Color.parseColor(mHomePassData.get(i).colorList.get(0).value));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.parseColor("#F2F2F2"));
                }
            } else {
                // Each entry is parsed on its own, so one bad value puts #F2F2F2 at that stop
                // only, e.g. [#FF0000, bad, #0000FF] gives red, light grey and blue from top to
                // bottom.
                int[] colors = new int[mHomePassData.get(i).colorList.size()];
                for (int idx = 0; idx < mHomePassData.get(i).colorList.size(); idx++) {
                    try {
                        colors[idx] = Color.parseColor(mHomePassData.get(i).colorList.get(idx).value);
                    } catch (Exception e){
                        colors[idx] = Color.parseColor("#F2F2F2");
                    }
                }
                gradientDrawable.setColors(colors);
            }
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(15.0F));//设置圆角
            // Alpha for the whole card comes from the first entry: transparency 0.8f times 255 is
            // about 204.0, which the cast makes 204.
            float transparency = mHomePassData.get(i).colorList.get(0).transparency;
            gradientDrawable.setAlpha((int) (255 * transparency));//ff完全不透明，00完全透明
            HomePassViewHolder.getRoot(homePassViewHolder).setBackground(gradientDrawable);
        }
        // The badge changes only for the exact strings Green, Gray and Red. With any other code,
        // or when enableQrCode is false, the view gets back the image the layout gave it.
        HomePassViewHolder.getQrCodeImg(homePassViewHolder).setImageDrawable(homePassViewHolder.qrCodeDefault);
        if (mHomePassData.get(i).enableQrCode) {
            // TextUtils.equals is null-safe and case-sensitive, so a null code or "green" in lower
            // case keeps the default image.
            if (TextUtils.equals(mHomePassData.get(i).code, "Green")) {
                HomePassViewHolder.getQrCodeImg(homePassViewHolder).setImageResource(R.mipmap.ic_green_qr_code);
            } else if (TextUtils.equals(mHomePassData.get(i).code, "Gray")) {
                HomePassViewHolder.getQrCodeImg(homePassViewHolder).setImageResource(R.mipmap.ic_gray_qr_code);
            } else if (TextUtils.equals(mHomePassData.get(i).code, "Red")) {
                HomePassViewHolder.getQrCodeImg(homePassViewHolder).setImageResource(R.mipmap.ic_red_qr_code);
            }
        }
        ImageLoader2.INSTANCE.loadIcon(mHomePassData.get(i).icon, HomePassViewHolder.getImage(homePassViewHolder));
        // Name and font colour change only for a non-empty name; an unparsable fontColor is logged
        // and the previous colour stays.
        if (mHomePassData.get(i).name != null && !TextUtils.isEmpty(mHomePassData.get(i).name.get())) {
            HomePassViewHolder.getName(homePassViewHolder).setText(mHomePassData.get(i).name.get());
            if (!TextUtils.isEmpty(mHomePassData.get(i).fontColor)) {
                try {
                    HomePassViewHolder.getName(homePassViewHolder).setTextColor(Color.parseColor(mHomePassData.get(i).fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // dynamicPic takes precedence, and background is used only when dynamicPic is null or
        // empty.
        if (!TextUtils.isEmpty(mHomePassData.get(i).dynamicPic)) {
            ImageLoader2.load(mHomePassData.get(i).dynamicPic, HomePassViewHolder.getBg(homePassViewHolder));
        } else {
            ImageLoader2.load(mHomePassData.get(i).background, HomePassViewHolder.getBg(homePassViewHolder));
        }
        // Captures i at bind time and passes it to the listener on tap.
        homePassViewHolder.itemView.setOnClickListener(v -> dispatchItemClick(i, v));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Ignores the view, and a tap does nothing while no listener is set.
     */
    private void dispatchItemClick(int position, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return mHomePassData == null ? 0 : mHomePassData.size();
    }

    /**
     * Finds the card views once for each inflated item; the adapter reaches them through the
     * static getters.
     */
    public static class HomePassViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView name;
        private AppCompatTextView expires;
        private AppCompatImageView bg;
        private AppCompatImageView image;
        private ConstraintLayout root;
        private AppCompatImageView qrCodeImg;
        /**
         * The QR image from inflation, captured in the constructor before any bind changes it;
         * onBindViewHolder resets the badge to it on each bind.
         */
        private Drawable qrCodeDefault;

        public HomePassViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_card_icon);
            name = itemView.findViewById(R.id.tv_card_name);
            expires = itemView.findViewById(R.id.tv_card_expired);
            bg = itemView.findViewById(R.id.iv_bg);
            root = itemView.findViewById(R.id.card_layout);
            qrCodeImg = itemView.findViewById(R.id.iv_qr_code);
            qrCodeDefault = qrCodeImg.getDrawable();
        }

        public static AppCompatImageView getBg(HomePassViewHolder holder) {
            return holder.bg;
        }

        public static AppCompatImageView getImage(HomePassViewHolder holder) {
            return holder.image;
        }

        public static AppCompatTextView getName(HomePassViewHolder holder) {
            return holder.name;
        }

        public static ConstraintLayout getRoot(HomePassViewHolder holder) {
            return holder.root;
        }

        public static AppCompatImageView getQrCodeImg(HomePassViewHolder holder) {
            return holder.qrCodeImg;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Replaces the list reference only, so a notify method has to follow for RecyclerView to
     * rebind.
     */
    public void setViewData(List<AlhosnPassesBean> mHomePassData) {
        this.mHomePassData = mHomePassData;
    }
}
