/*
 * Base adapter for wheel rows backed by a replaceable list: setData swaps the list and notifies
 * observers, the count comes from the list, ids are positions and each row view comes from the
 * subclass's bindView.
 */
package doh.health.baselib.ui.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The rows of a wheel: one per entry of mList, drawn by the subclass's bindView.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList;

    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        // Valid only for positions below getCount; with mList unset, getCount is 0.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
