/*
 * Binds wheel picker rows the same way as RemindIntervalAdapter, except that each string from
 * BaseWheelAdapter's list is passed into a formatted string resource instead of being shown
 * directly.
 */
package doh.health.baselib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import doh.health.baselib.R;
import doh.health.baselib.ui.wheelview.adapter.BaseWheelAdapter;

public class RemindIntervalAdapter2 extends BaseWheelAdapter<String> {

    private Context mContext;

    public RemindIntervalAdapter2(Context context) {
        mContext = context;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row only when none is offered for reuse and stores its holder in the tag,
        // which the else branch reads back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_water_intake_remind_interval_item, parent, false);
            viewHolder.textView = convertView.findViewById(R.id.tv_remind_interval);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The list item fills the format argument of string_remind2, so the resource decides the
        // wording around it.
        viewHolder.textView.setText(mContext.getString(R.string.string_remind2, mList.get(position)));

        return convertView;
    }

    public static class ViewHolder {
        AppCompatTextView textView;
    }

}
