/*
 * Supplies the rows of a wheel picker from the list of strings held by BaseWheelAdapter and shows
 * each string unchanged. Rows are reused through a holder stored in each view's tag.
 */
package doh.health.baselib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import doh.health.baselib.R;
import doh.health.baselib.ui.wheelview.adapter.BaseWheelAdapter;

public class RemindIntervalAdapter extends BaseWheelAdapter<String> {

    private Context mContext;

    public RemindIntervalAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no view is offered for reuse. Its holder is stored as the
        // view's tag so that a reused view skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_water_intake_remind_interval_item, parent, false);
            viewHolder.textView = convertView.findViewById(R.id.tv_remind_interval);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // mList is the item list inherited from BaseWheelAdapter.
        viewHolder.textView.setText(mList.get(position));
        return convertView;
    }

    public static class ViewHolder {
        AppCompatTextView textView;
    }

}
