package doh.health.baselib.ui.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a WheelView: the subclass binds the rows of mList; WheelView adds blank rows above and
 * below so that the first and the last entry can reach the middle of the wheel.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    private int blankRows;
    private int rowHeight;

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    public final void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /** Set by WheelView: the blank rows on each side and the height of every row. */
    public final void setRows(int blankRows, int rowHeight) {
        this.blankRows = blankRows;
        this.rowHeight = rowHeight;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() + 2 * blankRows;
    }

    @Override
    public T getItem(int position) {
        int index = position - blankRows;
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - blankRows;
        return index >= 0 && index < mList.size() ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemViewType(position) == 0 ? bindView(position - blankRows, convertView, parent)
                : convertView != null ? convertView : new View(parent.getContext());
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        return view;
    }
}
