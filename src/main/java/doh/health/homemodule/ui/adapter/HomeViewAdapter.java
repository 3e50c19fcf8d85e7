/*
 * Shows a list of already built views, one per row, by placing each inside the LinearLayout of a
 * recycled row layout. Every row shares one view type. setViewData must be called before the list
 * is asked for its size or bound, since the list is read without a null check.
 */
package doh.health.homemodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.homemodule.R;

import java.util.List;

public class HomeViewAdapter extends RecyclerView.Adapter<HomeViewAdapter.HomeViewViewHolder> {
    private final Context mContext;
    private List<View> mViewData;

    public void setViewData(List<View> viewData) {
        mViewData = viewData;
    }

    public HomeViewAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public HomeViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home, parent, false);
        return new HomeViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewViewHolder holder, int position) {
        LinearLayout itemLayout = HomeViewViewHolder.getItemLayout(holder);
        // Clears whatever view an earlier bind left in this recycled row.
        itemLayout.removeAllViews();
        View itemView = mViewData.get(position);
        // A view can have only one parent, and Android throws on addView if another row or
        // container still holds it, so it is detached first.
        if (itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        itemLayout.addView(itemView);
    }

    @Override
    public int getItemCount() {
        return mViewData.size();
    }

    public static class HomeViewViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout itemLayout;

        public HomeViewViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.home_item);
        }

        public static LinearLayout getItemLayout(HomeViewViewHolder holder) {
            return holder.itemLayout;
        }
    }
}
