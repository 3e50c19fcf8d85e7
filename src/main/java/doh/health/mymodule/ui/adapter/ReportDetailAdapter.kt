/*
 * Shows feedback items as tappable cards whose background marks whether each item is selected. The
 * list arrives through setData_, which redraws everything, or through the public data field, which
 * does not notify. Binding picks the pressed or plain rounded background from the item's select
 * flag and fills in the title and description. Taps on the card layout go to onItemClickListener
 * with the bound position, and the adapter itself never changes select.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import doh.health.baselib.beans.FeedbackBean
import doh.health.mymodule.R
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener

class ReportDetailAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<ReportDetailAdapter.SelectItemHolder>() {

    var data: List<FeedbackBean>? = null
    var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: SelectItemHolder, @SuppressLint("RecyclerView") position: Int) {
        if (data?.isNotEmpty() == true) {
            if (data!![position] != null) {
                data!![position].let {
                    // Only select == true counts as selected, and false or null both get the plain
                    // background. The background is set in both branches, so a recycled card never
                    // keeps a stale highlight.
                    if (it != null && it.select == true) {
                        holder.l_title.background = mContext.getDrawable(
                            doh.health.baselib.R.drawable.shape_radius_10dp_fill_7_press
                        )
                    } else {
                        holder.l_title.background = mContext.getDrawable(
                            doh.health.baselib.R.drawable.shape_radius_10dp_fill_7
                        )
                    }
                    holder.t_title.text = it?.title
                    holder.t_title_1.text = it?.desc
                    // The listener sits on l_title, so the view passed on is that card layout
                    // rather than the whole row.
                    holder.l_title.setOnClickListener {
                        onItemClickListener?.clickItem(it, position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemHolder {
        return SelectItemHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_my_report_detail_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun setData_(data_: List<FeedbackBean>?) {
        this.data = data_
        notifyDataSetChanged()
    }

    class SelectItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val t_title: AppCompatTextView = itemView.findViewById(R.id.t_title)
        val t_title_1: AppCompatTextView = itemView.findViewById(R.id.t_title_1)
        val l_title: ConstraintLayout = itemView.findViewById(R.id.l_title)
        val l_title_1: LinearLayout = itemView.findViewById(R.id.l_title_1)
    }
}
