/*
 * Shows a list of FeedbackBean entries as rows, each with an icon and a title, and reports row
 * taps to a listener. setData_ swaps the whole list and redraws every row. onBindViewHolder loads
 * the icon through ImageLoader2 with a bundled default image, and uses that default directly when
 * the bean has no icon. It sets the title only when present. A tap on a row's layout passes the
 * tapped view and the bound position to onItemClickListener.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R.mipmap
import doh.health.baselib.beans.FeedbackBean
import doh.health.mymodule.R
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener
import utils.ImageLoader2

class HealthInfoAdapter(private val mContext: Context) :
    RecyclerView.Adapter<HealthInfoAdapter.SelectItemHolder>() {

    /**
     * Optional; while it is null, row taps do nothing because the call is made through a safe
     * call.
     */
    var onItemClickListener: OnItemClickListener? = null

    /**
     * Public and directly assignable, but assigning it here skips the full redraw that setData_
     * performs.
     */
    var data: MutableList<FeedbackBean>? = null

    fun setData_(data: MutableList<FeedbackBean>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemHolder {
        val view: View = LayoutInflater.from(mContext)
            .inflate(R.layout.fragment_my_health_info_item, parent, false)
        return SelectItemHolder(view)
    }

    /**
     * The position is captured in the click lambda, so the listener receives the index the row had
     * when it was last bound.
     */
    override fun onBindViewHolder(holder: SelectItemHolder, @SuppressLint("RecyclerView") position: Int) {
        this.data?.let {
            if (it.isNotEmpty()) {
                if (it[position] != null) {
                    val item: FeedbackBean = it[position]!!
                    //icon
                    item.icon?.let { icon ->
                        ImageLoader2.loadCommon_with_default(mipmap.ic_vacc_info, holder.i_health, icon)
                    } ?: holder.i_health.setImageResource(mipmap.ic_vacc_info)
                    //title
                    item.title?.let { holder.t_health.text = it }
                    //action
                    holder.l_health.setOnClickListener { onItemClickListener?.clickItem(it, position) }
                }
            }
        }
    }

    class SelectItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val l_health: ConstraintLayout = itemView.findViewById(R.id.l_health_info)
        val i_health: AppCompatImageView = itemView.findViewById(R.id.i_health_info)
        val t_health: AppCompatTextView = itemView.findViewById(R.id.t_health_info)
        val i_health_action: AppCompatImageView = itemView.findViewById(R.id.i_health_info_action)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return this.data?.size ?: 0
    }

}
