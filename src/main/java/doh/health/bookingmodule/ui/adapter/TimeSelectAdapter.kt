/*
 * Shows time strings as selectable rows, each trimmed to five characters. The selection is kept as
 * an index into the list. A tap or setSelectTime changes it and rebinds all rows so only the
 * matching row looks selected. The value -1 means nothing is selected.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemTimeSelectBinding

class TimeSelectAdapter(private val mContext: Context) :
    RecyclerView.Adapter<TimeSelectAdapter.ViewHolder>(), View.OnClickListener {
    private val list: MutableList<String> = ArrayList()
    private var listener: OnTestSampleAdapterListener? = null
    /**
     * Starts at 0, so the first time looks selected until setSelectTime or a tap changes it.
     */
    private var selectPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = list[position]
        // Only the first five characters (HH:mm) are shown
        if (bean.length > 5) {
            bean = bean.substring(0, 5)
        }

        holder.binding.tvTime.setText(bean)
        holder.binding.tvTime.setSelected(selectPosition == position)

        holder.binding.tvTime.setTag(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_time_select, viewGroup, false)
        val holder = ViewHolder(view)
        holder.binding.tvTime.setOnClickListener(this)
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getSelectPosition(): Int {
        // Any out-of-range index becomes -1, including -1 itself and an index left behind after
        // setItemList shortened the list. Callers therefore see a single "none" value.
        if (selectPosition >= 0 && selectPosition < list.size) {
            return selectPosition
        } else {
            return -1
        }
    }

    override fun onClick(view: View?) {
        val position = view?.tag as Int
        if (view.id == R.id.tv_time) {
            val bean = list[position]
            this.selectPosition = position
            // The listener receives the full, untrimmed string from list.
            listener?.onItemSelected(position, bean)
            notifyDataSetChanged()
        }
    }

    fun setItemList(itemList: List<String>?) {
        list.clear()
        if (itemList != null) {
            list.addAll(itemList)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: OnTestSampleAdapterListener?) {
        this.listener = listener
    }

    fun setSelectTime(selectTime: String?) {
        if (selectTime == null) {
            selectPosition = -1
            notifyDataSetChanged()
            return
        }
        // The lookup matches the whole string exactly against the current list, so call this after
        // setItemList. If there is no match, indexOf gives -1 and no row is selected.
        selectPosition = list.indexOf(selectTime)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: BkItemTimeSelectBinding = BkItemTimeSelectBinding.bind(itemView)
    }

    interface OnTestSampleAdapterListener {
        fun onItemSelected(position: Int, bean: String)
    }
}
