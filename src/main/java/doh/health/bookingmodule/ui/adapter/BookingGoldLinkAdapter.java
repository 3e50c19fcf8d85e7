/*
 * Shows quick-link tiles built from module config items. setViewData swaps in the list and redraws
 * all rows. onBindViewHolder loads each item's background image with a bundled icon as the
 * placeholder and sets its name. A tap reports the row position to an optional listener, and until
 * setViewData is called the adapter reports zero items.
 */
package doh.health.bookingmodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.ModuleConfigBean;
import doh.health.baselib.beans.StringLanguage;

import utils.ImageLoader2;

import java.util.List;

public class BookingGoldLinkAdapter extends RecyclerView.Adapter<BookingGoldLinkAdapter.QuickLinkViewHolder> {

    private final Context mContext;
    private List<ModuleConfigBean.ModuleItemBean> mQuickLinkData;

    private OnItemClickListener mOnItemClickListener;

    public BookingGoldLinkAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setViewData(List<ModuleConfigBean.ModuleItemBean> viewData) {
        mQuickLinkData = viewData;
        // Rebinds every row, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    /**
     * These item ids are the only values getDefaultIconId maps to a bundled icon.
     */
    private static final String Id_Childhood = "2024_ChildhoodVaccine";

    private static final String Id_Hpv = "2024_HpvVaccine";

    private static final String Id_Influenza = "2024_InfluenzaVaccine";

    private static final String Id_Rabies = "2024_RabiesVaccine";

    private static final String Id_Trip = "2024_TripVaccine";

    @Override
    public void onBindViewHolder(@NonNull BookingGoldLinkAdapter.QuickLinkViewHolder holder,
                                 final int position) {
        ModuleConfigBean.ModuleItemBean moduleItemBean = mQuickLinkData.get(position);

        StringLanguage backgroundText = moduleItemBean.background;
        String	background	= backgroundText != null ? backgroundText.get() : "";
        // The placeholder icon is chosen from the item's itemId, and a null background becomes an
        // empty string before loading.
        ImageLoader2.INSTANCE.loadImage(this.getDefaultIconId(moduleItemBean.itemId),
                QuickLinkViewHolder.getImage(holder),
                background);

        // Text is set only when a name exists and is non-empty; otherwise the view keeps whatever
        // text it already had.
        if ( moduleItemBean.name != null && !TextUtils.isEmpty(moduleItemBean.name.get()) ){
            AppCompatTextView moduleName = QuickLinkViewHolder.getName(holder);
            moduleName.setText(moduleItemBean.name.get());
        }

        // Each bind installs a fresh listener that reports the position this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyItemClick(position, view);
            }
        });
    }

    @NonNull
    @Override
    public QuickLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context and attachToRoot false, because RecyclerView
        // attaches the row itself. The layout and view ids come from the baselib R class.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.bk_layout_item_quick_link, parent, false);
        return new QuickLinkViewHolder(view);
    }

    private int	getDefaultIconId(String id ){
        // Switching on a null itemId throws NullPointerException. Any id other than the five
        // constants returns 0, which is passed on as the placeholder.
        switch (id ){
            case Id_Childhood : return R.mipmap.bk_ic_childhood;
            case Id_Hpv : return R.mipmap.bk_ic_hpv;
            case Id_Influenza : return R.mipmap.bk_ic_influenza;
            case Id_Rabies : return R.mipmap.bk_ic_rabies;
            case Id_Trip : return R.mipmap.bk_ic_trip;
        }
        return 0 ;
    }

    private void notifyItemClick(int position, View itemView) {
        // Clicks are ignored while no listener is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        if (mQuickLinkData == null) {
            return 0;
        }
        return mQuickLinkData.size();
    }

    public static class QuickLinkViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView image;
        private AppCompatTextView name;

        public QuickLinkViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_quick_link);
            name = itemView.findViewById(R.id.tv_quick_link);
        }

        public static AppCompatImageView getImage(QuickLinkViewHolder holder){
            return holder.image;
        }

        public static AppCompatTextView getName(QuickLinkViewHolder holder){
            return holder.name;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Runs the same path as a tap on a row, so code outside the adapter can trigger the listener
     * for a given position.
     */
    public static void dispatchItemClick(BookingGoldLinkAdapter adapter, int position, View itemView) {
        adapter.notifyItemClick(position, itemView);
    }
}
