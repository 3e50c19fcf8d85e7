/*
 * Shows a selectable list of test sample rows, each with a name and a count badge, followed by one
 * extra footer row while footerShow is true. setItemList copies new data in and redraws. A tap on
 * a row stores its position as the selection, reports it to the listener and rebinds every row, so
 * only the selected row looks selected. The adapter is the single click listener for all rows and
 * finds the tapped row from the position saved in the view's tag during binding.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import doh.health.baselib.beans.TestSampleBean
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemTestSampleBinding
import locale.LayoutDirectionUtil

class TestSampleAdapter(private val mContext: Context) :
    RecyclerView.Adapter<TestSampleAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * The adapter's own copy of the data, so later changes to the list passed to setItemList do
     * not reach it.
     */
    private val list: MutableList<TestSampleBean> = ArrayList()
    private var listener: OnTestSampleAdapterListener? = null
    /**
     * When true, getItemCount adds one row after the items, and onBindViewHolder draws that row as
     * the footer.
     */
    private var footerShow = true
    /**
     * Index into list of the selected row. It starts at 0, so the first item looks selected before
     * any tap.
     */
    private var selectPosition = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // For example, 3 items plus the footer give itemCount 4, so position 3 is the footer and
        // positions 0 to 2 map directly into list.
        val size = itemCount
        // The last row is the footer when it is shown
        if (position == size - 1 && footerShow) {
            holder.binding.llContent.setVisibility(View.GONE)
            holder.binding.vFooter.setVisibility(View.VISIBLE)
            return
        }
        holder.binding.llContent.setVisibility(View.VISIBLE)
        holder.binding.vFooter.setVisibility(View.GONE)
        val bean = list[position]

        holder.binding.llContent.setSelected(selectPosition == position)
        holder.binding.tvName.setText(bean.sampleType)
        val selectCount = bean.getSelectCount()
        // INVISIBLE rather than GONE keeps the badge's layout space, so rows with and without a
        // count stay aligned.
        holder.binding.tvHot.setVisibility(if (selectCount > 0) View.VISIBLE else View.INVISIBLE)
        // Large counts are capped as text: 150 shows as "99+".
        holder.binding.tvHot.setText(if (selectCount > 99) "99+" else selectCount.toString())
        if (LayoutDirectionUtil.isRtl()) {
            holder.binding.tvName.setTextDirection(View.TEXT_DIRECTION_RTL)
        } else {
            holder.binding.tvName.setTextDirection(View.TEXT_DIRECTION_LTR)
        }
        // Holders are recycled, so the tag is reset on every bind to keep onClick pointing at the
        // right bean.
        holder.binding.llContent.setTag(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_test_sample, viewGroup, false)
        val holder = ViewHolder(view)
        // One listener, this adapter, serves all holders, and the row is resolved from the tag.
        holder.binding.llContent.setOnClickListener(this)
        return holder
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so the footer never shows on its own.
        if (list.size > 0) {
            return list.size + (if (footerShow) 1 else 0)
        } else {
            return 0
        }
    }

    fun getSelectPosition(): Int {
        return selectPosition
    }

    /**
     * Redraws only the selected row, for example after its count changed. It is skipped when the
     * index is outside list, which also keeps it off the footer row.
     */
    fun notifySelectItem() {
        if (selectPosition >= 0 && selectPosition < list.size) {
            notifyItemChanged(selectPosition)
        }
    }

    /**
     * On the footer row llContent is GONE, so taps come only from item rows. A full rebind is
     * needed so the previously selected row also loses its selected state.
     */
    override fun onClick(view: View?) {
        val position = view?.tag as Int
        if (view.id == R.id.ll_content) {
            val bean = list[position]
            this.selectPosition = position
            listener?.onItemSelected(position, bean)
            notifyDataSetChanged()
        }
    }

    fun setItemList(itemList: List<TestSampleBean>?) {
        list.clear()
        if (itemList != null) {
            list.addAll(itemList)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: OnTestSampleAdapterListener?) {
        this.listener = listener
    }

    /**
     * Passing false for isNotify sets the selection without a redraw. The index is not
     * range-checked here.
     */
    fun setSelectPosition(selectPosition: Int, isNotify: Boolean) {
        this.selectPosition = selectPosition
        if (isNotify) {
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: BkItemTestSampleBinding = BkItemTestSampleBinding.bind(itemView)
    }

    interface OnTestSampleAdapterListener {
        fun onItemSelected(position: Int, bean: TestSampleBean)
    }
}
