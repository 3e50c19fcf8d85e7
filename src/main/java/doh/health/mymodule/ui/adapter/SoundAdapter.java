/*
 * Shows a list of sound settings as RecyclerView rows, each with the bean's description, a check
 * icon and a divider. setData swaps in the list and redraws every row. onBindViewHolder then
 * styles each row from its bean's selected flag and its place in the list. A tap on a row is
 * passed, with its position, to the listener from setOnItemClickListener when one is set.
 */
package doh.health.mymodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.SettingSoundBean;
import doh.health.mymodule.R;
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener;

import java.util.List;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundViewHolder> {

    /**
     * Null until setData is called, and getItemCount reports zero rows until then.
     */
    private List<SettingSoundBean> soundList;
    private final Context context;

    public SoundAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SoundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_notfication_sound_item, parent, false);
        return new SoundViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundViewHolder holder, final int position) {
        // Null entries are left unbound.
        if(soundList == null || soundList.isEmpty() || soundList.get(position) == null){
            return;
        }
        SettingSoundBean bean = soundList.get(position);
        // The divider is hidden only under the last row; with 3 rows, position 2 has none.
        holder.divide.setVisibility(position == getItemCount() -1  ? View.GONE : View.VISIBLE);
        // Shows empty text when desc or its value is missing or empty.
        holder.name.setText(bean.desc != null && !TextUtils.isEmpty(bean.desc.get()) ? bean.desc.get() : "");

        // Selected rows use color_text_6 and others color_text_1; the check icon follows the same
        // flag.
        holder.name.setTextColor(ContextCompat.getColor(context, bean.selected?doh.health.baselib.R.color.color_text_6: doh.health.baselib.R.color.color_text_1));
        holder.status.setVisibility(bean.selected? View.VISIBLE: View.GONE);
        // The position is captured at bind time, and that value is what a click reports.
        holder.itemView.setOnClickListener((view)->{
            notifyItemClick(holder, position, view);
        });
        // With a single row, position 0 matches first, so that row gets only the top-rounded
        // background.
        if(position == 0){
            holder.itemView.setBackgroundResource(doh.health.baselib.R.drawable.item_selector_top_radius_15_2);
        } else if(position == getItemCount() -1){
            holder.itemView.setBackgroundResource(doh.health.baselib.R.drawable.item_selector_bottom_radius_15_2);
        } else {
            holder.itemView.setBackgroundResource(doh.health.baselib.R.drawable.item_selector2);
        }
    }

    /**
     * Does nothing without a listener, and reports the row's root view rather than the clicked
     * view.
     */
    private void notifyItemClick(SoundViewHolder holder, int position, View view) {
        if(onItemClickListener != null){
            onItemClickListener.clickItem(holder.itemView, position);
        }
    }

    //数量
    @Override
    public int getItemCount() {
        return soundList == null?0:soundList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<SettingSoundBean> list) {
        // Holds the caller's list itself, so later edits to it show only after another notify.
        this.soundList = list;
        notifyDataSetChanged();
    }

    public static class SoundViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView name;
        private final AppCompatImageView status;
        private final View divide;

        public SoundViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.sound_tv);
            status = itemView.findViewById(R.id.sound_selected_iv);
            divide = itemView.findViewById(R.id.divide_v);
        }

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
