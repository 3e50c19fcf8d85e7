/*
 * Binds certificate beans to card rows inflated from layout_item_certification_card2. Each card
 * gets its name in an optional font color, the bean's homeIcon shown through ImageLoader2, and a
 * rounded background from the bean's color list set on the card's inner root layout. setData only
 * stores the list reference, so the caller must notify the adapter before RecyclerView calls
 * getItemCount and rebinds. Taps go through notifyItemClick to the OnItemClickListener as the
 * bound position, and the listener looks the item up itself.
 */
package doh.health.homemodule.ui.adapter;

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
import doh.health.baselib.beans.CertificateItemBean;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.List;

public class CertificateAdapter1 extends RecyclerView.Adapter<CertificateAdapter1.CertificateViewHolder1> {
    private final Context mContext;
    /**
     * Null until setData is called; getItemCount then reports 0.
     */
    private List<CertificateItemBean> itemBeanList;
    private OnItemClickListener mOnItemClickListener;


    public CertificateAdapter1(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public CertificateViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_certification_card2, parent, false);
        return new CertificateViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder1 holder, int position) {
        // With no list, or a null entry at this index, the holder keeps whatever its last bind
        // set.
        if (itemBeanList == null || itemBeanList.get(position) == null) return;

        //set name
        if (itemBeanList.get(position).name != null && !TextUtils.isEmpty(itemBeanList.get(position).name.get())) {
            holder.getName().setText(itemBeanList.get(position).name.get());
            if (!TextUtils.isEmpty(itemBeanList.get(position).fontColor)) {
                try {
                    holder.getName().setTextColor(Color.parseColor(itemBeanList.get(position).fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
        ImageLoader2.binding.displayImage(itemBeanList.get(position).homeIcon, holder.getIcon());

        //set background

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // One color gives a solid fill; several give a top-to-bottom gradient, so ["#FFFFFF",
        // "#000000"] runs from white at the top to black at the bottom. A null or empty list
        // leaves the root's background unchanged.
        if (itemBeanList.get(position).colorList != null && !itemBeanList.get(position).colorList.isEmpty()) {
            if (itemBeanList.get(position).colorList.size() == 1) {
                gradientDrawable.setColor(Color.parseColor(itemBeanList.get(position).colorList.get(0).value));
            } else {
                int[] colors = new int[itemBeanList.get(position).colorList.size()];
                for (int i=0;i<itemBeanList.get(position).colorList.size();i++) {
                    colors[i] = Color.parseColor(itemBeanList.get(position).colorList.get(i).value);
                }
                gradientDrawable.setColors(colors);
            }
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(15f));
            // Alpha comes only from the first color's transparency: 0.8 * 255 truncates to 204.
            gradientDrawable.setAlpha((int) (itemBeanList.get(position).colorList.get(0).transparency * 255));
            // The drawable is set on the inner root layout found by id, not on itemView.
            holder.getRoot().setBackground(gradientDrawable);
        }

        // The captured position is the one passed to this bind, and it is exactly what the
        // listener receives.
        holder.itemView.setOnClickListener(view -> notifyItemClick(position, view));
    }


    @Override
    public int getItemCount() {
        return itemBeanList == null ? 0 : itemBeanList.size();

    }

    /**
     * Stores the reference only and calls no notify method, so the rows reflect the new list only
     * after the caller notifies the adapter.
     */
    public void setData(List<CertificateItemBean> listData) {
        this.itemBeanList = listData;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void notifyItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            // Only the index is passed, so the listener must map it back to the list it supplied.
            mOnItemClickListener.onItemClick ( position );
        }
    }

    public static class CertificateViewHolder1 extends RecyclerView.ViewHolder {

        private final AppCompatTextView name;
        private final AppCompatTextView type;
        private final AppCompatImageView icon;
        private final ConstraintLayout root;

        public CertificateViewHolder1(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_certificate_name3_2);
            type = itemView.findViewById(R.id.tv_certificate_type3_2);
            icon = itemView.findViewById(R.id.iv_certificate3_2);
            root = itemView.findViewById(R.id.root_certificate_3_2);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public ConstraintLayout getRoot() {
            return root;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
