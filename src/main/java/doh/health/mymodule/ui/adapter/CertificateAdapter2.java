/*
 * Binds certificate beans to card rows: the name in the bean's font colour, an icon from homeIcon,
 * and a rounded solid or gradient background from its colour list, with taps passed to an optional
 * listener. The view holder records the root's inflated background once, at creation.
 * onBindViewHolder either replaces that background with the built drawable or puts the recorded
 * one back. A reused holder therefore does not keep the previous row's colours when the new bean
 * has none. setData only swaps the list and leaves notifying the adapter to the caller.
 */
package doh.health.mymodule.ui.adapter;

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
import doh.health.baselib.beans.CertificateItemBean;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.List;

public class CertificateAdapter2 extends RecyclerView.Adapter<CertificateAdapter2.CertificateViewHolder2>{


    private final Context mContext;
    /**
     * Reference kept from setData; while null, getItemCount is 0 and binding does nothing.
     */
    private List<CertificateItemBean> itemBeanList;

    public CertificateAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only replaces the reference, so the caller must notify the adapter for visible rows to
     * change.
     */
    public void setData(List<CertificateItemBean> bean) {
        itemBeanList = bean;
    }


    @NonNull
    @Override
    public CertificateAdapter2.CertificateViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_certification_card, parent, false);
        return new CertificateAdapter2.CertificateViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateAdapter2.CertificateViewHolder2 holder, int position) {

        // Returns before any view is touched, so a null entry leaves the recycled holder showing
        // its previous row.
        if (itemBeanList == null || itemBeanList.get(position) == null) {
            return;
        }
        if (itemBeanList.get(position).name != null && !TextUtils.isEmpty(itemBeanList.get(position).name.get())) {
            CertificateViewHolder2.getName(holder).setText(itemBeanList.get(position).name.get());
            // A malformed fontColor is caught and logged, and the text colour stays as it was.
            if (!TextUtils.isEmpty(itemBeanList.get(position).fontColor)) {
                try {
                    CertificateViewHolder2.getName(holder).setTextColor(Color.parseColor(itemBeanList.get(position).fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        ImageLoader2.load(itemBeanList.get(position).homeIcon, CertificateViewHolder2.getIcon(holder));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // With an empty or null colorList, the root gets back the background it was inflated
        // with.
        if (itemBeanList.get(position).colorList != null && !itemBeanList.get(position).colorList.isEmpty()) {
            // A single entry gives a solid fill; several give a top-to-bottom gradient in list
            // order, e.g. three entries give three evenly spaced colour stops.
            if (itemBeanList.get(position).colorList.size() == 1) {
                gradientDrawable.setColor(Color.parseColor(itemBeanList.get(position).colorList.get(0).value));
            } else {
                int[] colors = new int[itemBeanList.get(position).colorList.size()];
                for (int i = 0; i < itemBeanList.get(position).colorList.size(); i++) {
                    colors[i] = Color.parseColor(itemBeanList.get(position).colorList.get(i).value);
                }
                gradientDrawable.setColors(colors);
            }
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(15.0F));
            // Alpha applies to the whole card and is taken from the first entry: transparency 1.0
            // gives 255 (opaque) and 0.0 gives 0.
            gradientDrawable.setAlpha((int) (255 * itemBeanList.get(position).colorList.get(0).transparency));
            CertificateViewHolder2.getRoot(holder).setBackground(gradientDrawable);
        } else {
            CertificateViewHolder2.getRoot(holder).setBackground(holder.defaultBackground);
        }
        // The position is fixed at bind time and handed to the listener on tap.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return itemBeanList == null ? 0 : itemBeanList.size();
    }

    /**
     * Finds the card views once for each inflated item and exposes them to the adapter through
     * static getters.
     */
    public static class CertificateViewHolder2 extends RecyclerView.ViewHolder {


        private final AppCompatTextView name;
        private final AppCompatTextView type;
        private final AppCompatImageView icon;
        private final ConstraintLayout root;
        /**
         * The background the root had right after inflation, captured before any bind can replace
         * it.
         */
        private final Drawable defaultBackground;

        public CertificateViewHolder2(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_certificate_name2);
            type = itemView.findViewById(R.id.tv_certificate_type2);
            icon = itemView.findViewById(R.id.iv_certificate2);
            root = itemView.findViewById(R.id.root_certificate2);
            defaultBackground = root.getBackground();
        }

        public static AppCompatTextView getName(CertificateAdapter2.CertificateViewHolder2 holder1) {
            return holder1.name;
        }

        public static AppCompatImageView getIcon(CertificateAdapter2.CertificateViewHolder2 holder1) {
            return holder1.icon;
        }

        public static ConstraintLayout getRoot(CertificateAdapter2.CertificateViewHolder2 holder1) {
            return holder1.root;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The view argument is unused, and a tap does nothing while no listener is set.
     */
    private void dispatchItemClick(int position, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }
}
