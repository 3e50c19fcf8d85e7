/*
 * Shows the chosen lab tests as rows with name, price and a delete button, and reports delete taps
 * to a listener with the row's position and item. The adapter does not remove the item itself on a
 * tap; removeBean does that when called and redraws only if something was removed. The delete
 * button is made invisible, keeping its space, while the list holds exactly one test, so that last
 * one cannot be deleted from here.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.TestOptionBean
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemLabTestDisplayBinding
import utils.DensityUtil
import java.util.Locale

class LabTestDisplayAdapter(private val mContext: Context) :
    RecyclerView.Adapter<LabTestDisplayAdapter.ViewHolder>(), View.OnClickListener {

    private var listener: OnLabTestDisplayAdapterListener? = null

    private val list = mutableListOf<TestOptionBean>()

    fun setListener(listener: OnLabTestDisplayAdapterListener?) {
        this.listener = listener
    }

    fun setItemList(itemList: List<TestOptionBean>?) {
        list.clear()
        itemList?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so it reflects later setItemList and removeBean calls.
     */
    fun getItemList(): List<TestOptionBean> {
        return list
    }

    fun removeBean(bean: TestOptionBean) {
        if (list.remove(bean)) {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.bk_item_lab_test_display, parent, false)
        val holder = ViewHolder(itemView)
        holder.binding.imgDelete.setOnClickListener(this)
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]

        if (position == 0 && list.size == 1) {
            holder.binding.imgDelete.visibility = View.INVISIBLE
        } else {
            holder.binding.imgDelete.visibility = View.VISIBLE
        }

        holder.binding.tvName.text = bean.testName

        // 价格
        val tmp = String.format(Locale.US, "%.2f", bean.price)
        // The price always has two decimals in US format, e.g. 12.5 becomes "12.50". The dot at
        // index 2 makes the span cover "12", set to the size DensityUtil.toPx(14f) gives, and
        // leaves ".50" at the view's own size. A string with no dot, such as "NaN", is shown
        // plain.
        val index = tmp.indexOf(".")
        if (index > 0) {
            val spannableString = SpannableString(tmp)
            spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.toPx(14f)), 0, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvPrice.text = spannableString
        } else {
            holder.binding.tvPrice.text = tmp
        }

        // 绑定数据
        holder.binding.imgDelete.tag = position
    }

    override fun onClick(v: View?) {
        // The tag is the position stored at bind time, used to look up the item to report.
        val position = v!!.tag as Int

        if (v.id == R.id.img_delete) {
            val bean = list[position]
            listener?.onItemDeleteClick(position, bean)
        }
    }

    interface OnLabTestDisplayAdapterListener {
        fun onItemDeleteClick(position: Int, bean: TestOptionBean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BkItemLabTestDisplayBinding.bind(itemView)
    }
}
