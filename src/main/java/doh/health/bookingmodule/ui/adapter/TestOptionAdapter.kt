/*
 * Lists test options in a RecyclerView; tapping a row toggles that option's selected flag and
 * reports it to the listener. When the list is non-empty and footerShow is set, one extra last
 * position shows a footer instead of a row, so positions below list.size map directly to beans.
 * Binding highlights the search text inside the name and sizes the integer part of the price
 * separately. setSearchText only stores the text; it takes effect on the next bind, such as after
 * setItemList.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.TestOptionBean
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemTestOptionBinding
import locale.LayoutDirectionUtil
import utils.DensityUtil
import java.util.Locale

/**
 * 测试项adapter
 */
class TestOptionAdapter(private val mContext: Context)
    : RecyclerView.Adapter<TestOptionAdapter.ViewHolder>()
    , View.OnClickListener {

    private val list = mutableListOf<TestOptionBean>()

    private var listener: OnTestOptionAdapterListener? = null

    private var searchName: String? = null


    private var footerShow = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.bk_item_test_option, parent, false)
        val holder = ViewHolder(inflate)
        holder.binding.rlContent.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The footer takes the position one past the last bean; e.g. 3 beans give an itemCount of
        // 4, and position 3 is the footer.
        if (position == itemCount - 1 && footerShow) {
            holder.binding.rlContent.visibility = View.GONE
            holder.binding.vFooter.visibility = View.VISIBLE
            return
        }

        holder.binding.rlContent.visibility = View.VISIBLE
        holder.binding.vFooter.visibility = View.GONE

        val bean = list[position]

        // Only the first match is coloured, and the match is case-sensitive.
        if (!searchName.isNullOrEmpty()) {
            val keyName = searchName!!
            val index = bean.testName.indexOf(keyName)
            if (index >= 0) {
                // 高亮匹配的搜索关键字
                val span = SpannableString(bean.testName)
                val clickSpan: ForegroundColorSpan = ForegroundColorSpan(mContext.getColor(BaseR.color.color_text_6))
                span.setSpan(clickSpan, index, index + keyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.binding.tvName.text = span
            } else {
                holder.binding.tvName.text = bean.testName
            }
        } else {
            holder.binding.tvName.text = bean.testName
        }

        val price = bean.price
        // Locale.US keeps the dot as the separator; e.g. 125.5 becomes "125.50", the dot is at
        // index 3, and "125" is drawn at 14dp.
        val priceStr = String.format(Locale.US, "%.2f", price)
        val index = priceStr.indexOf(".")
        if (index > 0) {
            val sp = SpannableString(priceStr)
            val sizeSp = AbsoluteSizeSpan(DensityUtil.dp2px(14f))
            sp.setSpan(sizeSp, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvPrice.text = sp
        } else {
            holder.binding.tvPrice.text = priceStr
        }
        holder.binding.imgCheck.isSelected = bean.selected

        if (LayoutDirectionUtil.isRtl()) {
            holder.binding.tvName.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            holder.binding.tvName.textDirection = View.TEXT_DIRECTION_LTR
        }

        // Position stored for onClick; footer rows hide rlContent, so no click comes from them
        // through it.
        holder.binding.rlContent.tag = position
    }

    override fun getItemCount(): Int {
        // An empty list shows no footer either.
        return if (list.size > 0 ) {
            list.size + if(footerShow) { 1 } else { 0 }
        } else {
            0
        }
    }

    override fun onClick(v: View?) {
        val position = v!!.tag as Int
        when(v.id) {
            R.id.rl_content -> {
                val bean = list[position]
                // Selection is toggled per item, so several options can be selected at once; the
                // full rebind updates the check mark.
                bean.selected = !bean.selected

                listener?.onItemSelectChanged(position, bean)
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Copies the given rows; null clears the list.
     */
    fun setItemList(itemList: List<TestOptionBean>?) {
        this.list.clear()

        itemList?.let {
            this.list.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setSearchText(text: String?) {
        this.searchName = text
    }

    fun setListener(listener: OnTestOptionAdapterListener?) {
        this.listener = listener
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = BkItemTestOptionBinding.bind(view)
    }


    interface OnTestOptionAdapterListener {
        fun onItemSelectChanged(position: Int, bean: TestOptionBean)
    }
}
