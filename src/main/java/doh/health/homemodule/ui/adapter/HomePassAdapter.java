/*
 * Binds pass beans to health-card rows inflated from layout_item_health_card. Each card gets a
 * rounded background from the bean's color list, or a default shape when there are no colors.
 * Cards with enableQrCode set also get a status badge, chosen by their code. Each card also gets
 * an icon and a name in an optional font color, plus a full-card image taken from dynamicPic or,
 * failing that, from background. setViewData only stores the list, so the caller must notify the
 * adapter before RecyclerView calls getItemCount and rebinds. Taps reach the OnItemClickListener
 * as the position captured at bind time.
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

public class HomePassAdapter extends RecyclerView.Adapter<HomePassAdapter.HomePassViewHolder> {
    private final Context mContext;
    /**
     * Null until setViewData is called; getItemCount then reports 0 and nothing is bound.
     */
    private List<AlhosnPassesBean> mHomePassData;
    private OnItemClickListener mOnItemClickListener;

    public HomePassAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public HomePassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_health_card, parent, false);
        return new HomePassViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull HomePassViewHolder holder, int position) {
        // With an empty list getItemCount is 0, so this bind is not reached in normal use. A null
        // entry returns before any view is touched, leaving the recycled card as it was.
        if (mHomePassData == null || mHomePassData.isEmpty() || mHomePassData.get(position) == null)
            return;

        //set background

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // One color gives a solid fill; two or more give a top-to-bottom gradient with evenly
        // spaced stops in list order.
        if (mHomePassData.get(position).colorList != null && !mHomePassData.get(position).colorList.isEmpty()) {
            if (mHomePassData.get(position).colorList.size() == 1) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unreadable value, and
                    // #F2F2F2 is used in its place.
                    gradientDrawable.setColor(Color.parseColor(mHomePassData.get(position).colorList.get(0).value));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.parseColor("#F2F2F2"));
                }
            } else {
                int[] colors = new int[mHomePassData.get(position).colorList.size()];
                for (int i=0;i<mHomePassData.get(position).colorList.size();i++) {
                   // Each stop falls back on its own, so ["#00FF00", "x"] runs from green at the
                   // top to #F2F2F2 at the bottom.
                   try {
                       colors[i] = Color.parseColor(mHomePassData.get(position).colorList.get(i).value);
                   } catch (Exception e) {
                       colors[i] = Color.parseColor("#F2F2F2");
                   }

                }
                gradientDrawable.setColors(colors);
            }
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(15f));
            // Alpha is the first entry's transparency times 255, truncated: 0.9 gives 229.
            gradientDrawable.setAlpha((int) (mHomePassData.get(position).colorList.get(0).transparency * 255));
            holder.getRoot().setBackground(gradientDrawable);
        } else {
            // A card with a null or empty color list gets the fixed drawable resource, so a
            // recycled card never keeps the gradient of the item it showed before.
            holder.getRoot().setBackgroundResource(R.drawable.shape_radius_10dp_f5f7fd);
        }

        // The QR image view is cleared first, so when enableQrCode is false it shows no badge.
        holder.getQrCodeImg().setImageDrawable(null);
        if (mHomePassData.get(position).enableQrCode) {
            // Matching is exact and case-sensitive. A null code, or a value such as "green",
            // matches none of the three branches and leaves the image view empty.
            if (TextUtils.equals(mHomePassData.get(position).code,"Green")) {
                holder.getQrCodeImg().setImageResource(R.mipmap.ic_green_qr_code);
            } else if (TextUtils.equals(mHomePassData.get(position).code,"Gray")) {
                holder.getQrCodeImg().setImageResource(R.mipmap.ic_gray_qr_code);
            } else if (TextUtils.equals(mHomePassData.get(position).code,"Red")){
                holder.getQrCodeImg().setImageResource(R.mipmap.ic_red_qr_code);
            }

        }

        // The icon view receives the bean's icon through ImageLoader2 on every bind, whatever the
        // QR and color state.
        ImageLoader2.binding.loadImage(mHomePassData.get(position).icon, holder.getImage());

        // The name and its color are written only when the name is present. A fontColor that fails
        // to parse is logged, and the existing text color stays.
        if (mHomePassData.get(position).name != null && !TextUtils.isEmpty(mHomePassData.get(position).name.get())) {
            holder.getName().setText(mHomePassData.get(position).name.get());
            if (!TextUtils.isEmpty(mHomePassData.get(position).fontColor)) {
                try {
                    holder.getName().setTextColor(Color.parseColor(mHomePassData.get(position).fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        // the dynamic picture takes precedence over the static background
        if (!TextUtils.isEmpty(mHomePassData.get(position).dynamicPic)) {
            ImageLoader2.binding.displayImage(mHomePassData.get(position).dynamicPic, holder.getBg());


        } else {

            // This branch runs when dynamicPic is null or empty. Both images go into the same bg
            // view, so exactly one of them is requested per bind.
            ImageLoader2.binding.displayImage(mHomePassData.get(position).background, holder.getBg());
        }



        // The lambda keeps the position of this bind, and that is the index the listener receives
        // on tap.
        holder.itemView.setOnClickListener(view -> notifyItemClick(position, view));
    }


    @Override
    public int getItemCount() {
        // Counts the stored list as it is now, including any null entries, which onBindViewHolder
        // skips.
        return mHomePassData == null ? 0 : mHomePassData.size();

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the reference without copying and without notifying; the caller must notify the
     * adapter for rows to rebind with the new data.
     */
    public void setViewData(List<AlhosnPassesBean> listData) {
        this.mHomePassData = listData;
    }

    private void notifyItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            // Only the index is passed on; the listener maps it back to the list it supplied
            // through setViewData.
            mOnItemClickListener.onItemClick ( position );
        }

    }


    public static class HomePassViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView image;
        private AppCompatTextView name;
        private AppCompatTextView expires;
        private AppCompatImageView bg;
        private ConstraintLayout root;
        private AppCompatImageView qrCodeImg;



        /**
         * Views are looked up once per holder, so each bind reuses them instead of searching the
         * row again.
         */
        public HomePassViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_card_icon);
            name = itemView.findViewById(R.id.tv_card_name);
            expires = itemView.findViewById(R.id.tv_card_expired);
            bg = itemView.findViewById(R.id.iv_bg);
            root = itemView.findViewById(R.id.card_layout);
            qrCodeImg = itemView.findViewById(R.id.iv_qr_code);
        }

        public AppCompatImageView getImage() {
            return image;
        }

        public AppCompatImageView getBg() {
            return bg;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public ConstraintLayout getRoot() {
            return root;
        }

        public AppCompatImageView getQrCodeImg() {
            return qrCodeImg;
        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }


}
