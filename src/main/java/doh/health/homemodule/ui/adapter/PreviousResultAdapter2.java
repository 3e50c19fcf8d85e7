/*
 * Binds the same TestHistoryResultBean rows as the first previous-result adapter, inflating the
 * second previous-result layout with the same view ids. Each row gets a dictionary-translated
 * name, the test time and a status icon. Result code 3 uses the danger colour and the wrong icon;
 * any other code uses the normal colour and the completed icon. setData stores the list without
 * notifying observers, so the caller must either set the list before display or signal the change
 * itself.
 */
package doh.health.homemodule.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.beans.I18nDictBean;
import doh.health.baselib.beans.TestHistoryResultBean;
import doh.health.homemodule.R;

import utils.DateUtils;

import java.util.List;
import java.util.Locale;

public class PreviousResultAdapter2 extends RecyclerView.Adapter<PreviousResultAdapter2.PreviousResultViewHolder> {
    private I18nDictBean i18nDict;
    private List<TestHistoryResultBean> data;

    private Context mContext;

    public PreviousResultAdapter2(Context context, I18nDictBean i18nDict) {
        this.mContext = context;
        this.i18nDict = i18nDict;
    }

    @NonNull
    @Override
    public PreviousResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pass_content_previous_result_item2, parent, false);
        return new PreviousResultViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PreviousResultViewHolder holder, int position) {
        // For a null list or a null entry the method returns early, so the reused row keeps its
        // earlier content.
        if (data == null || data.isEmpty() || data.get(position) == null) {
            return;
        }
        TestHistoryResultBean resultBean = data.get(position);
        if (resultBean.result == 3) {
            // Both branches set the colour, so a reused holder never keeps the danger colour from
            // a previous row.
            holder.getName().setTextColor(ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_danger_500));
        }else {
            holder.getName().setTextColor(ContextCompat.getColor(mContext, doh.health.baselib.R.color.color_text_1));
        }
        // The key is the name followed by the result code; for example, "abc" and 2 give "abc2".
        // Without a dictionary, the plain name is displayed.
        String query = resultBean.name + resultBean.result;
        if (i18nDict != null) {
            holder.getName().setText(i18nDict.getString(query));
        }else{
            holder.getName().setText(resultBean.name);
        }
        // The date after the test-time label is formatted with the US locale.
        holder.getData().setText(mContext.getString(R.string.string_test_time) + DateUtils.formatDate(resultBean.date, Locale.US));
        holder.getStatus().setImageResource(resultBean.result == 3 ? doh.health.baselib.R.mipmap.ic_wrong : doh.health.baselib.R.mipmap.ic_completed);
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Keeps the reference and does not notify the RecyclerView.
     */
    public void setData(List<TestHistoryResultBean> list) {
        this.data = list;
    }

    public static class PreviousResultViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView name;
        private final AppCompatTextView data;
        private final AppCompatImageView status;

        /**
         * Views are found once when the holder is created.
         */
        public PreviousResultViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_previous_result_name);
            data = itemView.findViewById(R.id.tv_previous_result_time);
            status = itemView.findViewById(R.id.iv_previous_result_status);
        }

        public AppCompatTextView getData() {
            return data;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public AppCompatImageView getStatus() {
            return status;
        }
    }


}
