/*
 * Shows test items in a RecyclerView, each row with a name and a price formatted to two decimals,
 * and passes row taps to a registered listener. setItemList replaces the backing list and redraws
 * every row. onCreateViewHolder makes the adapter itself the click listener of each row's content
 * layout. onBindViewHolder stores the bound position in that layout's tag, and onClick reads it
 * back to find the bean.
 */
package doh.health.mymodule.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.HousecallTestDetailBean
import doh.health.mymodule.R
import doh.health.mymodule.databinding.MyItemTestListBinding
import utils.DensityUtil
import java.util.Locale

class TestListAdapter(private val mContext: Context) : RecyclerView.Adapter<TestListAdapter.ViewHolder>(),
    View.OnClickListener {

    private val list: MutableList<HousecallTestDetailBean> = ArrayList()

    private var listener: OnTestListAdapterListener? = null

    interface OnTestListAdapterListener {
        fun onItemClick(position: Int, bean: HousecallTestDetailBean)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: MyItemTestListBinding = MyItemTestListBinding.bind(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: HousecallTestDetailBean = list[position]

        holder.binding.tvName.text = bean.testName

        val spannableStringBuilder: SpannableString
        // Locale.US keeps the separator a dot so indexOf can find it; for example 12.5 becomes
        // "12.50", index is 2, and the size span covers only "12".
        val price = String.format(Locale.US, "%.2f", bean.price)
        val index = price.indexOf(".")
        // Without a dot in the string, the price is shown as plain text with no span.
        if (index > 0) {
            // Integer part is shown in a different text size than the decimals
            spannableStringBuilder = SpannableString(price)
            val sizeSpan = AbsoluteSizeSpan(DensityUtil.spToPx(14f))
            spannableStringBuilder.setSpan(sizeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvPrice.text = spannableStringBuilder
        } else {
            holder.binding.tvPrice.text = price
        }

        // The tag holds the position at bind time, so it stays current only as long as rows are
        // rebound after list changes.
        holder.binding.contentLayout.tag = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)
        val itemView = layoutInflater.inflate(R.layout.my_item_test_list, parent, false)
        val holder = ViewHolder(itemView)
        // The listener is attached once per holder rather than on every bind, and the position
        // comes from the tag.
        holder.binding.contentLayout.setOnClickListener(this)
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onClick(v: View?) {
        // The cast expects the Int tag set in onBindViewHolder; only views with the ll_content id
        // are passed on to the listener.
        val position = v?.tag as Int
        if (v?.id == R.id.ll_content) {
            val bean = list[position]
            listener?.onItemClick(position, bean)
        }
    }

    fun setItemList(itemList: List<HousecallTestDetailBean>?) {
        list.clear()
        if (null != itemList) {
            list.addAll(itemList)
        }
        // A null itemList leaves the adapter empty; every row is rebound after the replacement.
        notifyDataSetChanged()
    }

    fun setListener(listener: OnTestListAdapterListener?) {
        this.listener = listener
    }
}
