/*
 * Shows a list of test options followed by one footer row, and reports delete taps to a listener.
 * Items with an empty testId appear as title rows. Every row uses the same layout, and binding
 * picks which part to show: the footer view for the extra last position, a title line for title
 * items, or the name, price and delete button otherwise. An empty list yields no rows at all, so
 * the footer never appears alone.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.TestOptionBean
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemOptionDisplayBinding
import utils.DensityUtil
import java.util.Locale

class OptionDisplayAdapter(private val mContext: Context) :
    RecyclerView.Adapter<OptionDisplayAdapter.ViewHolder>(), View.OnClickListener {

    private var listener: OnOptionDisplayAdapterListener? = null

    private var footerShow = true
    private val list = mutableListOf<TestOptionBean>()

    fun setListener(listener: OnOptionDisplayAdapterListener?) {
        this.listener = listener
    }

    fun setItemList(itemList: List<TestOptionBean>?) {
        list.clear()
        itemList?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.bk_item_option_display, parent, false)
        val holder = ViewHolder(itemView)
        holder.binding.imgDelete.setOnClickListener(this)
        return holder
    }

    override fun getItemCount(): Int {
        // Example: 3 items give 4 rows, with position 3 as the footer; 0 items give 0 rows.
        if (list.size <= 0) return 0
        // one extra row for the footer when it is shown
        return list.size + if (footerShow) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // itemCount - 1 equals list.size when the footer is on, so list[position] below is reached
        // only for positions inside the list.
        if (position == itemCount - 1 && footerShow) {
            holder.binding.vFooter.visibility = View.VISIBLE
            holder.binding.tvTitle.visibility = View.GONE
            holder.binding.llContent.visibility = View.GONE
        } else {
            holder.binding.vFooter.visibility = View.GONE

            // 绑定数据
            val bean = list[position]

            // An empty testId marks the item as a title: only its testName is shown, and
            // llContent, which holds the name and price, is hidden.
            if (TextUtils.isEmpty(bean.testId)) {
                holder.binding.tvTitle.visibility = View.VISIBLE
                holder.binding.llContent.visibility = View.GONE
                holder.binding.tvTitle.text = bean.testName
            } else {
                holder.binding.tvTitle.visibility = View.GONE
                holder.binding.llContent.visibility = View.VISIBLE
                holder.binding.tvName.text = bean.testName

                // 价格
                val tmp = String.format(Locale.US, "%.2f", bean.price)
                // Same split as the price in the lab test rows: "7.00" puts the 14-size span on
                // "7" and leaves ".00" unchanged.
                val index = tmp.indexOf(".")
                if (index > 0) {
                    val spannableString = SpannableString(tmp)
                    spannableString.setSpan(AbsoluteSizeSpan(DensityUtil.toPx(14f)), 0, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.binding.tvPrice.text = spannableString
                } else {
                    holder.binding.tvPrice.text = tmp
                }
            }

            // 绑定数据
            holder.binding.imgDelete.tag = position
        }
    }

    override fun onClick(v: View?) {
        // The tag gives the list index stored for this row at its last bind.
        val position = v!!.tag as Int

        if (v.id == R.id.img_delete) {
            val bean = list[position]
            listener?.onItemDeleteClick(position, bean)
        }
    }

    interface OnOptionDisplayAdapterListener {
        fun onItemDeleteClick(position: Int, bean: TestOptionBean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BkItemOptionDisplayBinding.bind(itemView)
    }
}
