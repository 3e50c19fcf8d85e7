/*
 * Binds certificate beans to card rows inflated from layout_item_certification_card. Each card
 * shows its name, with the bean's fontColor when one is given, and its homeIcon loaded through
 * ImageLoader2 into the icon view. It also gets a rounded solid or gradient background, built from
 * the bean's color list, on its root_certificate2 layout. The list is supplied by setData without
 * any notify call, so the caller triggers the rebind. Each row's tap reaches the
 * OnItemClickListener as the position captured when that row was bound.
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

public class CertificateAdapter2 extends RecyclerView.Adapter<CertificateAdapter2.CertificateViewHolder2> {
    private final Context mContext;
    /**
     * Stays null until setData runs, and getItemCount returns 0 for that case.
     */
    private List<CertificateItemBean> itemBeanList;
    private OnItemClickListener mOnItemClickListener;


    public CertificateAdapter2(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public CertificateViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_certification_card, parent, false);
        return new CertificateViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder2 holder, int position) {
        // A missing list or a null entry returns before any view is touched, leaving the recycled
        // holder's earlier content.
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
        // With exactly one entry the fill is solid. With n entries the gradient spreads them
        // evenly from top to bottom: three entries put the middle color halfway down.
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
            // Only the first entry's transparency sets the alpha, multiplied by 255 and cast: 0.25
            // gives 63.
            gradientDrawable.setAlpha((int) (itemBeanList.get(position).colorList.get(0).transparency * 255));
            // The background goes on the root layout inside the row; with no colors, this branch
            // is skipped and the root keeps its earlier background.
            holder.getRoot().setBackground(gradientDrawable);
        }

        // The click handler holds the position of this bind and hands it to notifyItemClick.
        holder.itemView.setOnClickListener(view -> notifyItemClick(position, view));
    }


    @Override
    public int getItemCount() {
        return itemBeanList == null ? 0 : itemBeanList.size();

    }

    public void setData(List<CertificateItemBean> listData) {
        // Assigns the list without copying or notifying; the caller must notify the adapter so the
        // rows are rebound.
        this.itemBeanList = listData;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void notifyItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            // Forwards only the index; resolving it to a bean is left to the listener.
            mOnItemClickListener.onItemClick ( position );
        }
    }

    public static class CertificateViewHolder2 extends RecyclerView.ViewHolder {

        private final AppCompatTextView name;
        private final AppCompatTextView type;
        private final AppCompatImageView icon;
        private final ConstraintLayout root;


        public CertificateViewHolder2(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_certificate_name2);
            type = itemView.findViewById(R.id.tv_certificate_type2);
            icon = itemView.findViewById(R.id.iv_certificate2);
            root = itemView.findViewById(R.id.root_certificate2);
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
