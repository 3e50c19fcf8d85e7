/*
 * Lists previously used locations that are stored as strings. setViewData parses each string into
 * a CommonMapData and rebinds the list. notifyDeleteState switches every row between plain and
 * deletable. Row taps and delete taps both go to the listener with the row's position and data,
 * and the adapter itself never removes items.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.CommonMapData
import doh.health.bookingmodule.R

class BookingLabLocationHistoryAddressAdapter(
    private val mContext: Context,
    private val listener: OnHistoryItemClickListener
) : RecyclerView.Adapter<BookingLabLocationHistoryAddressAdapter.LabTestListViewHolder>() {

    /**
     * Readable outside but changed only through notifyDeleteState, which rebinds every row so all
     * delete buttons show or hide together.
     */
    var isDeleteState: Boolean = false
        private set
    /**
     * Null until setViewData first runs, and getItemCount reports 0 until then.
     */
    private var result: MutableList<CommonMapData>? = null
    override fun onBindViewHolder(holder: LabTestListViewHolder, position: Int) {
        val data = result!![position]
        holder.title.text = data.locationName
        holder.delete.visibility = if(isDeleteState) VISIBLE else GONE
        holder.delete.setOnClickListener {
            // Passes the position the row was bound at.
            listener.onItemDelete(position,data)
        }
        holder.title.setOnClickListener {
            listener.onItemClick(position,data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabTestListViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.bk_item_location_history_address, parent, false)
        return LabTestListViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return if (result.isNullOrEmpty()) 0 else result!!.size
    }

    interface OnHistoryItemClickListener{
        fun onItemDelete(pos:Int,data: CommonMapData)
        fun onItemClick(pos:Int,data: CommonMapData)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyDeleteState(isDelete: Boolean) {
        isDeleteState = isDelete
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(list: List<String>?) {
        result = mutableListOf()
        if (list.isNullOrEmpty().not()) {
            list!!.forEach {
                val splitArray = it.split("_")
                if (splitArray.size == 3) {
                    result?.add(CommonMapData(splitArray[1].toDouble(), splitArray[2].toDouble(),splitArray[0],""))
                }
            }
        }
        this.notifyDataSetChanged()
    }

    class LabTestListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var delete: View = itemView.findViewById(R.id.bk_tv_location_history_delete)
        val title: TextView = itemView.findViewById(R.id.bk_tv_location_history_content)
    }
}
