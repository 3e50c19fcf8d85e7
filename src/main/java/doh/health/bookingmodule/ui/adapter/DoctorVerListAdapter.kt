/*
 * Shows a vertical list of doctors, each with name, avatar and a TimeSelectView of that doctor's
 * slots, and tracks one chosen row and time across the whole list. A time tapped inside any row
 * arrives through onItemSelected. It reads the row from the TimeSelectView's tag, stores row and
 * time, reports both to the listener, and redraws all rows when the row has changed. When binding,
 * only the chosen row gets the stored time passed to its TimeSelectView; every other row gets
 * null.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.DoctorSlotBean
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemDoctorVerListBinding
import doh.health.bookingmodule.ui.view.TimeSelectView
import utils.ImageLoader2
import locale.LayoutDirectionUtil

class DoctorVerListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<DoctorVerListAdapter.ViewHolder>(), View.OnClickListener, TimeSelectView.OnTimeSelectViewListener {

    private var listener: OnDoctorVerListAdapterListener? = null

    private val list = mutableListOf<DoctorSlotBean>()

    private var selectTime: String? = null
    /**
     * Starts at -1, so no row or time is chosen until the user picks one or setSelectDoctor finds
     * a match.
     */
    private var selectPosition = -1

    fun setListener(listener: OnDoctorVerListAdapterListener?) {
        this.listener = listener
    }

    /**
     * Keeps selectPosition and selectTime as they are; getSelectPosition returns -1 if the kept
     * index no longer fits the new list.
     */
    fun setItemList(itemList: List<DoctorSlotBean>?) {
        list.clear()
        itemList?.let {
            list.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun getSelectPosition(): Int {
        if (-1 < this.selectPosition && this.selectPosition < list.size) {
            return this.selectPosition
        }
        return -1
    }

    fun setSelectDoctor(bean: DoctorSlotBean?) {
        if (bean == null) {
            selectPosition = -1
            notifyDataSetChanged()
        } else {
            selectPosition = list.indexOf(bean)
            notifyDataSetChanged()
        }
    }

    /**
     * Stores the time for the chosen row and rebinds so that row's TimeSelectView receives it on
     * the next bind.
     */
    fun setSelectTime(time: String?) {
        selectTime = time
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.bk_item_doctor_ver_list, parent, false)
        val holder = ViewHolder(itemView)
        // The adapter listens to every row's TimeSelectView; it is attached once per holder, and
        // rows are told apart by the tag set at bind.
        holder.binding.timeSelectView.setListener(this)
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.vDivider.visibility = View.INVISIBLE
        holder.binding.tvBadge.visibility = View.GONE
        holder.binding.tvName.text = bean.doctorName

        // TextDirection对齐
        if (LayoutDirectionUtil.isRtl()) {
            holder.binding.tvName.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            holder.binding.tvName.textDirection = View.TEXT_DIRECTION_LTR
        }

        val avatarUrl = bean.doctorAvataUrl
        ImageLoader2.loadImage(BaseR.mipmap.ic_doctor_default, holder.binding.imgAvatar, avatarUrl)

        holder.binding.timeSelectView.setItemList(bean.slots)
        if (selectPosition == position) {
            holder.binding.timeSelectView.setSelectTime(selectTime)
        } else {
            holder.binding.timeSelectView.setSelectTime(null)
        }

        // select
        holder.binding.llContent.isSelected = (selectPosition == position)

        // 绑定数据
        holder.binding.llContent.tag = position
        holder.binding.timeSelectView.tag = position
    }

    override fun onClick(v: View?) {

    }

    override fun onItemSelected(view: TimeSelectView, position: Int, time: String) {
        val pos = view.tag as Int
        // Example: with row 2 chosen, picking another time in row 2 leaves isChanged false and
        // skips the rebind. A time picked in row 5 sets isChanged, and the full rebind hands null
        // to row 2's TimeSelectView.
        val isChanged = (selectPosition != pos)
        selectTime = time
        selectPosition = pos
        val bean = list[pos]
        listener?.onItemSelected(pos, bean, time)

        if (isChanged) {
            notifyDataSetChanged()
        }
    }

    interface OnDoctorVerListAdapterListener {
        fun onItemSelected(position: Int, bean: DoctorSlotBean, time: String)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BkItemDoctorVerListBinding.bind(itemView)
    }
}
