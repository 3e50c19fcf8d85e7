/*
 * Shows a list of named options, each with a check icon, and toggles their checkStatus on tap in
 * single-choice or multi-choice mode. setData sets both the list and the mode and redraws, and
 * binding chooses the icon set from the mode and the icon from checkStatus. A tap updates the
 * beans in place, tells onSubItemClickListener the new state, then redraws all rows so every icon
 * matches the data. checkStatus must be non-null on each bound item, since the click and icon code
 * force-unwrap it.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import doh.health.baselib.beans.FeedbackIdBean
import doh.health.mymodule.R

class SelectItemAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<SelectItemAdapter.SelectItemHolder>() {

    var data: List<FeedbackIdBean?>? = null
    /**
     * Resolves to the nested interface below, which also passes the item's new check state.
     */
    var onSubItemClickListener: OnItemClickListener? = null
    var select: String? = null
    var isSingle: Boolean = true

    fun interface OnItemClickListener {
        fun clickItem(view: View, pos: Int, checkStatus: Boolean)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<FeedbackIdBean?>?, isSingle: Boolean) {
        this.data = data
        this.isSingle = isSingle
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectItemHolder, @SuppressLint("RecyclerView") position: Int) {
        if (data?.isNotEmpty() == true) {
            if (data!![position] != null) {
                var sbean = data!![position]
                holder.t_content.text = sbean?.name
                holder.itemView.setOnClickListener {
                    // In single mode, tapping the checked item clears it and leaves none checked,
                    // while tapping another clears every item first, so at most one stays checked.
                    // For example, items [true, false] become [false, true] after a tap on index
                    // 1.
                    if (isSingle) {
                        if (sbean?.checkStatus!!) {
                            sbean?.checkStatus = false
                        } else {
                            data?.indices!!.forEach {
                                data?.get(it)?.checkStatus = false
                            }
                            sbean?.checkStatus = true
                        }
                    } else {
                        // In multi mode only this item flips, and the others keep their state.
                        sbean?.apply {
                            checkStatus = checkStatus?.let { !it }!!
                        }
                    }
                    onSubItemClickListener?.clickItem(it, position, sbean!!.checkStatus!!)
                    // Redraws all rows because other items may have been unchecked in single mode,
                    // and the rebind also refreshes the positions the click closures capture.
                    notifyDataSetChanged()
                }
                if (isSingle) {
                    if (sbean != null && sbean?.checkStatus!!) {
                        holder.iv_status.setImageResource(doh.health.baselib.R.mipmap.ic_single_checked)
                    } else {
                        holder.iv_status.setImageResource(doh.health.baselib.R.mipmap.ic_single_un_check)
                    }
                } else {
                    if (sbean != null && sbean?.checkStatus!!) {
                        holder.iv_status.setImageResource(doh.health.baselib.R.mipmap.ic_check_select)
                    } else {
                        holder.iv_status.setImageResource(doh.health.baselib.R.mipmap.ic_check_unselect)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemHolder {
        return SelectItemHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.string_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    class SelectItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val t_content: AppCompatTextView = itemView.findViewById(R.id.t_content)
        val iv_status: AppCompatImageView = itemView.findViewById(R.id.iv_status)
    }
}
