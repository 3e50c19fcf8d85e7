/*
 * Binds certificate beans to rows inflated from layout_item_certificate. Each row gets a rounded
 * background built from the bean's color list, its name text in an optional font color, and its
 * picture loaded through ImageLoader2. setData swaps the whole list and triggers a full rebind,
 * after which RecyclerView calls getItemCount and onBindViewHolder for each visible row. A tap
 * goes through notifyItemClick to the registered OnItemClickListener, which receives the bean
 * itself rather than its index. Because holders are recycled, each bind resets the background,
 * name color and text, so no value carries over from the previous item.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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

import doh.health.baselib.beans.CertificateItemBean;
import doh.health.homemodule.R;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {
    private final Context mContext;
    /**
     * Null until setData is called; until then getItemCount reports 0 and onBindViewHolder returns
     * early.
     */
    private List<CertificateItemBean> itemBeanList;
    private OnItemClickListener mOnItemClickListener;

    public CertificateAdapter(Context context) {
        this.mContext = context;
    }


    @NonNull
    @Override
    public CertificateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_certificate, parent, false);
        return new CertificateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CertificateViewHolder holder, int position) {
        // A null entry returns before anything is set, so the holder keeps the background, text
        // and click listener of its last bind.
        if (itemBeanList == null || itemBeanList.get(position) == null) return;

        //set background

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // One entry gives a solid fill; two or more give a top-to-bottom gradient whose stops are
        // spread evenly in list order.
        if (itemBeanList.get(position).colorList != null && !itemBeanList.get(position).colorList.isEmpty()) {
            if (itemBeanList.get(position).colorList.size() == 1) {
                // Color.parseColor throws IllegalArgumentException on a value it cannot parse,
                // such as "abc", and the fill then falls back to #F2F2F2.
                try {
                    gradientDrawable.setColor(Color.parseColor(itemBeanList.get(position).colorList.get(0).value));
                } catch (Exception e) {
                    gradientDrawable.setColor(Color.parseColor("#F2F2F2"));
                }
            } else {
                int[] colors = new int[itemBeanList.get(position).colorList.size()];
                for (int i=0;i<itemBeanList.get(position).colorList.size();i++) {
                    // Each entry is parsed on its own, so a bad value replaces only its own stop:
                    // ["#FF0000", "abc"] runs from red at the top to #F2F2F2 at the bottom.
                    try {
                        colors[i] = Color.parseColor(itemBeanList.get(position).colorList.get(i).value);
                    } catch (Exception e) {
                        colors[i] = Color.parseColor("#F2F2F2");
                    }

                }
                gradientDrawable.setColors(colors);
            }
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(15f));
            // Opacity comes only from the first entry's transparency, scaled by 255 and truncated:
            // 0.5 gives (int) 127.5 = 127, and 1.0 gives 255.
            gradientDrawable.setAlpha((int) (itemBeanList.get(position).colorList.get(0).transparency * 255));
            holder.itemView.setBackground(gradientDrawable);
        } else {
            // The background must be cleared because holders are recycled; otherwise a row without
            // colors would keep the gradient of the item it last showed.
            holder.itemView.setBackground(null);
        }

        //set name
        holder.getName().setTextColor(holder.defaultNameColors);
        // The color was reset to the layout default just above, so an item with no fontColor, or
        // one that fails to parse (logged, then ignored), does not inherit the previous item's
        // color.
        if (itemBeanList.get(position).name != null && !TextUtils.isEmpty(itemBeanList.get(position).name.get())) {
            holder.getName().setText(itemBeanList.get(position).name.get());
            if (!TextUtils.isEmpty(itemBeanList.get(position).fontColor)) {
                try {
                    holder.getName().setTextColor(Color.parseColor(itemBeanList.get(position).fontColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else {
            // Clearing the text keeps a recycled row from showing the previous item's name.
            holder.getName().setText("");
        }


        //set icon
        ImageLoader2.binding.loadImage(itemBeanList.get(position).pic, holder.getIcon());

        // The lambda captures the index given to this bind, and notifyItemClick looks the bean up
        // again by that index when the row is tapped.
        holder.itemView.setOnClickListener(view -> notifyItemClick(position, view));
    }


    @Override
    public int getItemCount() {
        return itemBeanList == null ? 0 : itemBeanList.size();

    }

    /**
     * Stores the caller's list reference without copying it, and notifyDataSetChanged rebinds
     * every visible row; later edits to the same list appear only after another notify call.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<CertificateItemBean> listData) {
        this.itemBeanList = listData;
        this.notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private void notifyItemClick(int position, View view) {
        if (mOnItemClickListener != null) {
            // The listener gets the bean at the captured index, read from whichever list is stored
            // at tap time.
            mOnItemClickListener.onItemClick ( itemBeanList.get ( position ) );
        }
    }

    public static class CertificateViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView go;
        private final AppCompatTextView name;
        private final AppCompatTextView expiredTime;
        private final AppCompatImageView icon;
        private final ConstraintLayout root;
        /**
         * Read from the freshly inflated view, before any bind changes it, so that
         * onBindViewHolder can restore the layout's default name colors on every bind.
         */
        private final ColorStateList defaultNameColors;

        public CertificateViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_certificate_name);
            defaultNameColors = name.getTextColors();
            expiredTime = itemView.findViewById(R.id.tv_certificate_expired_time);
            icon = itemView.findViewById(R.id.iv_certificate);
            root = itemView.findViewById(R.id.root_certificate);
            go = itemView.findViewById(R.id.iv_go);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getName() {
            return name;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CertificateItemBean item);

    }
}
