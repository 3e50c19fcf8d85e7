/*
 * Shows a list of AvatarBean images, marking each one selected or not from its select flag, and
 * passes taps to onItemClickListener with the row position. The adapter only reads select and
 * never writes it, so callers change the flags and then call setViewData to redraw. getSelectData
 * returns the first bean whose flag is true.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R as BR
import doh.health.baselib.beans.AvatarBean
import doh.health.baselib.ui.widget.photoview.SelectAvatarView
import doh.health.mymodule.R
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener
import utils.ImageLoader2

class AvatarAdapter(private val mContext: Context) :
    RecyclerView.Adapter<AvatarAdapter.LabTestResultViewHolder>() {
    //外部监听头像点击事件
    var onItemClickListener: OnItemClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(data_: MutableList<AvatarBean>?) {
        // Keeps the caller's list itself rather than a copy.
        data = data_
        notifyDataSetChanged()
    }

    var data: MutableList<AvatarBean>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabTestResultViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.my_item_avater, parent, false)
        return LabTestResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: LabTestResultViewHolder, position: Int) {
        if (data.isNullOrEmpty()) return
        //当前选中的是哪个头像
        val avaterBean = data?.get(position)
        if (avaterBean?.select == true) {
            holder.avator.select(true, 0)
        } else {
            holder.avator.select(false, 0)
        }
        avaterBean?.let {
            it.url?.let { it1 ->
                ImageLoader2.loadWithPlaceholder(BR.mipmap.default_avator,holder.avator.avator,
                    it1
                )
            }
        }

        // The listener is replaced on every bind, so the captured position always matches the row
        // currently shown.
        holder.avator.setOnClickListener { view ->
            onItemClickListener?.clickItem(view, position)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (data == null) 0 else data!!.size
    }

    class LabTestResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avator: SelectAvatarView = itemView.findViewById(R.id.i_member)
    }

    fun getSelectData(): AvatarBean? {
        // Requires non-null data, and a non-null select on every item checked before the first
        // match. It returns the first selected bean, or null if none is selected.
        for (item in data!!) {
            if (item.select!!) {
                return item
            }
        }
        return null
    }

}
