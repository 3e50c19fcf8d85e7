/*
 * Binds AlhosnPassesBean items to pass rows that can be added, deleted or dragged, depending on
 * each pass's status and canBeAdd flag. Each row shows the pass name, the icon and the whole days
 * until expiry, computed from the expires timestamp. Delete and add taps are forwarded to an
 * OnItemClickListener along with the bean itself. Tapping a pass that cannot be added shows a
 * toast explaining why. setData replaces the list and rebinds every row.
 */
package doh.health.homemodule.ui.adapter;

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
import doh.health.baselib.beans.AlhosnPassesBean;

import utils.ImageLoader2;
import utils.ToastUtils;

import java.util.List;

public class PassesAddAdapter extends RecyclerView.Adapter<PassesAddAdapter.PassesAddViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Held by reference. The click lambdas read it again at tap time, using the position captured
     * at binding.
     */
    private List<AlhosnPassesBean> passList;

    private Context mContext;

    public PassesAddAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public PassesAddViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_card, parent, false);
        return new PassesAddViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PassesAddViewHolder holder, int position) {
        // For a null list or a null entry nothing is bound, so the row keeps its previous content.
        if (passList == null || passList.isEmpty() || passList.get(position) == null) {
            return;
        }

        // Status 0 rows offer only the add button, and only when canBeAdd is true; any other
        // status shows delete and drag instead. Each branch sets all three views because holders
        // are reused.
        if (passList.get(position).status == 0) {
            if (passList.get(position).canBeAdd) {
                holder.getAdd().setVisibility(View.VISIBLE);
            }else {
                holder.getAdd().setVisibility(View.GONE);
            }
            holder.getDelete().setVisibility(View.GONE);
            holder.getDrag().setVisibility(View.GONE);
        }else {
            holder.getAdd().setVisibility(View.GONE);
            holder.getDelete().setVisibility(View.VISIBLE);
            holder.getDrag().setVisibility(View.VISIBLE);
        }

        // Marks the handle as pressed for visual feedback. Returning false leaves the long click
        // unconsumed, so other handling of it can continue.
        holder.getDrag().setOnLongClickListener(v -> {
            v.setPressed(true);
            return false;
        });
        holder.getName().setText(passList.get(position).name.get());
        ImageLoader2.binding.loadImage(passList.get(position).icon, holder.getIcon());

        // expires is epoch milliseconds written as a decimal string. A value that is not a number
        // is caught, and the expiry text is left empty.
        holder.getExpires().setText("");
        // The text was cleared first, so a reused row never keeps another pass's expiry when this
        // one has none or does not parse.
        if (!TextUtils.isEmpty(passList.get(position).expires)) {
            try {
                long expires = Long.parseLong(passList.get(position).expires);
                // whole days left, -1 once expired
                long remaining = expires - System.currentTimeMillis();
                int day;
                if (remaining < 0L) {
                    day = -1;
                }else {
                    // Partial days round up. For example, 1.5 days left (129,600,000 ms) gives 1 +
                    // 1 = 2, and even 1 ms left gives 1.
                    day = (int) (remaining / 86400000L + 1L);
                }
                if (day == -1) {
                    holder.getExpires().setText("expired");
                }else {
                    holder.getExpires().setText("expires in " + day + " days");
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The listener gets the bean found at the captured position in the current list.
        holder.getDelete().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onDeleteClick(passList.get(position));
            }
        });

        holder.getAdd().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onAddClick(passList.get(position));
            }
        });

        // A row tap reacts only on passes that cannot be added; for the others it does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (!passList.get(position).canBeAdd) {
                if (passList.get(position).tips != null) {
                    // Builds the toast from the tip title, a line break, then the content,
                    // skipping either part that is null or empty. With no tips at all, a generic
                    // string is shown instead.
                    StringBuilder sb = new StringBuilder();
                    if (passList.get(position).tips.title != null  && !TextUtils.isEmpty(passList.get(position).tips.title.get())) {
                        sb.append(passList.get(position).tips.title.get());
                        sb.append("\n");
                    }
                    if (passList.get(position).tips.content != null && !TextUtils.isEmpty(passList.get(position).tips.content.get())) {
                        sb.append(passList.get(position).tips.content.get());
                    }

                    ToastUtils.showToast(sb.toString());
                }else {
                    ToastUtils.showToast(mContext.getString(R.string.string_to_get_pass_tip));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return passList == null ? 0 : passList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<AlhosnPassesBean> list) {
        this.passList = list;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder and kept final for reuse across bindings.
     */
    public static class PassesAddViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView name;
        private final AppCompatTextView expires;
        private final AppCompatImageView icon;
        private final AppCompatImageView delete;
        private final AppCompatImageView add;
        private final AppCompatImageView drag;

        public PassesAddViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            expires = itemView.findViewById(R.id.tv_expired_time);
            icon = itemView.findViewById(R.id.iv_icon);
            delete = itemView.findViewById(R.id.iv_delete);
            add = itemView.findViewById(R.id.iv_add);
            drag = itemView.findViewById(R.id.iv_drag);
        }

        public AppCompatImageView getAdd() {
            return add;
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getExpires() {
            return expires;
        }

        public AppCompatImageView getDelete() {
            return delete;
        }

        public AppCompatImageView getDrag() {
            return drag;
        }

        public AppCompatTextView getName() {
            return name;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    /**
     * Both callbacks receive the bean rather than a position.
     */
    public interface OnItemClickListener {
        void onDeleteClick(AlhosnPassesBean alhosnPassesBean);
        void onAddClick(AlhosnPassesBean alhosnPassesBean);
    }


}
