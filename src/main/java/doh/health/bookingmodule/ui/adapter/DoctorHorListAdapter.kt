/*
 * Shows a horizontal row of doctors, each with name and avatar, and keeps one of them marked as
 * selected by index. A tap on a row's content sets that index, tells the listener and redraws
 * every row, so the selected state and the position tags on the views stay current. Callers fill
 * the list with setItemList, may move the selection with setSelectDoctor, and read it back with
 * getSelectDoctor or getSelectPosition. Both getters answer null or -1 whenever the stored index
 * falls outside the list.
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
import doh.health.bookingmodule.databinding.BkItemDoctorHorListBinding
import utils.ImageLoader2
import locale.LayoutDirectionUtil

class DoctorHorListAdapter(private val mContext: Context) :
    RecyclerView.Adapter<DoctorHorListAdapter.ViewHolder>(), View.OnClickListener {

    private var listener: OnDoctorHorListAdapterListener? = null

    /**
     * Starts at 0, so the first doctor counts as selected until something else is chosen; -1 means
     * no selection.
     */
    private var selectPosition = 0
    private val list = mutableListOf<DoctorSlotBean>()

    fun setListener(listener: OnDoctorHorListAdapterListener) {
        this.listener = listener
    }

    /**
     * With resetPosition false the old index is kept even if the new list is shorter; for example
     * index 4 against a 3-item list makes the getters return null and -1, and no row is drawn as
     * selected.
     */
    fun setItemList(itemList: List<DoctorSlotBean>?, resetPosition: Boolean) {
        list.clear()
        itemList?.let {
            list.addAll(it)
        }
        if (resetPosition) {
            selectPosition = 0;
        }
        notifyDataSetChanged()
    }

    fun getSelectDoctor(): DoctorSlotBean? {
        if (-1 < this.selectPosition && this.selectPosition < list.size) {
            return list[selectPosition]
        }
        return null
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
            // indexOf gives -1 when no element equals bean, which clears the selection.
            selectPosition = list.indexOf(bean)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.bk_item_doctor_hor_list, parent, false)
        val holder = ViewHolder(itemView)
        // The adapter itself is attached as the click listener once per holder when it is created,
        // not on each bind.
        holder.binding.llContent.setOnClickListener(this)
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

        // select
        holder.binding.llContent.isSelected = (selectPosition == position)

        // 绑定数据
        holder.binding.llContent.tag = position
    }

    override fun onClick(v: View?) {
        // The tag holds the position stored at the last bind; the notifyDataSetChanged after each
        // change rebinds every row, so the tags keep matching the list.
        val position = v!!.tag as Int

        if (v.id == R.id.ll_content) {
            val bean = list[position]
            selectPosition = position
            listener?.onItemSelected(position, bean)
            notifyDataSetChanged()
        }
    }

    interface OnDoctorHorListAdapterListener {
        fun onItemSelected(position: Int, bean: DoctorSlotBean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BkItemDoctorHorListBinding.bind(itemView)
    }
}
