/*
 * Fills a RecyclerView with facility cards and then a single footer row, from a list that
 * setViewData replaces as a whole. Each card shows a photo, a name, an optional location and
 * phone, and up to two test labels taken from the first detail of the first two services. The
 * second label's width is set only after the first label has been laid out, by a posted task that
 * checks the holder still shows the same bean. Taps go out through OnFacilityItemClickListener: a
 * tap on the card calls onFacilityItemClick, and a tap on a label calls onFacilityLabelClick with
 * that test's id.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R.mipmap
import doh.health.baselib.beans.BkFacilitiesBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.bookingmodule.R
import locale.LayoutDirectionUtil
import utils.DensityUtil
import utils.ImageLoader2

/**
 * 推荐机构列表
 */
class BookingTopFacilityListAdapter constructor(private val mContext: Context, private val clickListener: OnFacilityItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setViewData runs. getItemCount returns 0 for null, so getItemViewType and
     * onBindViewHolder, which use `!!`, are only called once this is set.
     */
    private var facilities: List<BkFacilitiesBean>? = null

    /**
     * Width budget shared by the two labels: the screen width less 64 dp. For example, a 1080 px
     * screen at density 3 gives 1080 - 192 = 888 px, and with two services the first label is
     * capped at 444 px.
     */
    private val labelMaxWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(64f)

    companion object {
        const val TYPE_NORMAL = 1//内容数据类型
        const val TYPE_FOOTER = 2//尾部类型
    }

    /**
     * A non-empty list gives size + 1 rows, the extra one being the footer. Null or empty gives 0,
     * so a footer never shows on its own. For example, 3 facilities give 4 rows, with the footer
     * at position 3.
     */
    override fun getItemCount(): Int {
        return facilities?.run {
            if (isNotEmpty()) {
                return size + 1
            } else {
                return 0
            }
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is the row whose position equals the list size, one past the last facility.
        return if (position == facilities!!.size) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind, and returning here keeps the cast below from being
        // applied to a LabFooterViewHolder.
        if (position == facilities!!.size) {
            return
        }
        val holder = viewHolder as LabTestListViewHolder
        val bean = facilities!![position]
        // Marks which bean this recycled holder now shows, so the posted task below can tell
        // whether it is still current.
        holder.firstFacilitiesItemLayout.tag = bean

        ImageLoader2.load(mipmap.ic_facilies_default, holder.facilitiesPhoto, bean.avatar)

        holder.homeServiceIcon.visibility = if (bean.offersHome) View.VISIBLE else View.GONE

        holder.facilitiesName.text = bean.name
        // Location and phone collapse with GONE when null or empty. Both branches set visibility
        // because holders are reused.
        if (!bean.location.isNullOrEmpty()) {
            holder.facilitiesLocation.text = bean.location
            holder.facilitiesLocation.visibility = View.VISIBLE
        } else {
            holder.facilitiesLocation.visibility = View.GONE
        }

        if (!bean.contactNumber.isNullOrEmpty()) {
            holder.facilitiesMobile.text = bean.contactNumber
            holder.facilitiesMobile.visibility = View.VISIBLE
        } else {
            holder.facilitiesMobile.visibility = View.GONE
        }

        // Direction is set in both branches, because a recycled holder would otherwise keep the
        // previous row's value.
        if (LayoutDirectionUtil.isRtl()) {
            holder.facilitiesName.textDirection = View.TEXT_DIRECTION_RTL;
            holder.facilitiesMobile.textDirection = View.TEXT_DIRECTION_RTL;
            holder.facilitiesLocation.textDirection = View.TEXT_DIRECTION_RTL;
        } else {
            holder.facilitiesName.textDirection = View.TEXT_DIRECTION_LTR;
            holder.facilitiesMobile.textDirection = View.TEXT_DIRECTION_LTR;
            holder.facilitiesLocation.textDirection = View.TEXT_DIRECTION_LTR;
        }

        if (!bean.services.isNullOrEmpty()) {
            // Only the first detail of the first service feeds the first label.
            val detailList = bean.services!![0].detailList
            if (!detailList.isNullOrEmpty()) {
                holder.firstFacilitiesItemLayout.visibility = View.VISIBLE
                holder.firstFacilitiesItemName.text = detailList[0].testName
                holder.firstFacilitiesItemPrice.text = detailList[0].housecallPrice
                // The second label starts hidden, and only the posted task can reveal it. It stays
                // hidden when there is no second service or when that service's detail list is
                // empty.
                holder.secondFacilitiesItemLayout.visibility = View.GONE
                holder.firstFacilitiesItemLayout.setOnClickListener {
                    clickListener.onFacilityLabelClick(detailList[0].testId, bean)
                }

                // With more than one service, the first label gets at most half the budget so that
                // room is left for the second. Otherwise it may take the whole budget.
                if (bean.services!!.size > 1) {
                    val mLayoutParams = holder.firstFacilitiesItemLayout.layoutParams as ConstraintLayout.LayoutParams
                    mLayoutParams.matchConstraintMaxWidth = labelMaxWidth / 2
                } else {
                    val mLayoutParams = holder.firstFacilitiesItemLayout.layoutParams as ConstraintLayout.LayoutParams
                    mLayoutParams.matchConstraintMaxWidth = labelMaxWidth

                }

                //第一个标签测量完成后，第二个标签使用剩余宽度
                holder.firstFacilitiesItemLayout.post {
                    // Uses a reference comparison. If the holder was rebound to another bean
                    // before this task ran, the tag differs and nothing is changed.
                    if (holder.firstFacilitiesItemLayout.tag !== bean) return@post
                    // Read after layout, so it reflects the capped first label. For example, with
                    // a budget of 888 and a first label measuring 300, the second label is capped
                    // at 588.
                    val firstViewWidth = holder.firstFacilitiesItemLayout.measuredWidth
                    if (bean.services!!.size > 1) {
                        val secondDetailList = bean.services!![1].detailList
                        if (!secondDetailList.isNullOrEmpty()) {
                            holder.secondFacilitiesItemLayout.visibility = View.VISIBLE
                            holder.secondFacilitiesItemName.text = secondDetailList[0].testName
                            holder.secondFacilitiesItemPrice.text = secondDetailList[0].housecallPrice
                            holder.secondFacilitiesItemLayout.setOnClickListener {
                                clickListener.onFacilityLabelClick(secondDetailList[0].testId, bean)
                            }

                            val mLayoutParams = holder.secondFacilitiesItemLayout.layoutParams as ConstraintLayout.LayoutParams
                            mLayoutParams.matchConstraintMaxWidth = labelMaxWidth - firstViewWidth

                        }
                    }
                }
            } else {
                // When the first service has no details, both labels are hidden, even if the
                // second service has some.
                holder.firstFacilitiesItemLayout.visibility = View.GONE
                holder.secondFacilitiesItemLayout.visibility = View.GONE
            }
        } else {
            holder.firstFacilitiesItemLayout.visibility = View.GONE
            holder.secondFacilitiesItemLayout.visibility = View.GONE
        }

        // Tapping the card outside the labels reports the whole facility. The labels have their
        // own listeners.
        holder.rootView.setOnClickListener {
            clickListener.onFacilityItemClick(bean)
        }
    }

    //获得正常的视图ViewHolder
    class LabTestListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val homeServiceIcon: View = itemView.findViewById(R.id.bk_iv_home_service)
        /**
         * Serves both as the first label's click target and as the holder of the bean tag.
         */
        val firstFacilitiesItemLayout: View = itemView.findViewById(R.id.ll_pay_info_root_first)
        val firstFacilitiesItemName: TextView = itemView.findViewById(R.id.tv_facilities_first_item_info)
        val firstFacilitiesItemPrice: TextView = itemView.findViewById(R.id.tv_facilities_first_item_price)
        val secondFacilitiesItemLayout: View = itemView.findViewById(R.id.ll_pay_info_root_second)
        val secondFacilitiesItemName: TextView = itemView.findViewById(R.id.tv_facilities_second_item_info)
        val secondFacilitiesItemPrice: TextView = itemView.findViewById(R.id.tv_facilities_second_item_price)
        val rootView: View = itemView.findViewById(R.id.bk_cl_facility_root)
        val facilitiesPhoto: RoundCornerImageView = itemView.findViewById(R.id.iv_facilities_photo)
        val facilitiesName: TextView = itemView.findViewById(R.id.tv_facilities_name)
        val facilitiesLocation: TextView = itemView.findViewById(R.id.tv_facilities_location)
        val facilitiesMobile: TextView = itemView.findViewById(R.id.tv_facilities_mobile)
    }

    //尾部视图ViewHolder
    class LabFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Any view type other than TYPE_NORMAL inflates the footer layout.
         */
        return if (viewType == TYPE_NORMAL) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_top_facilities, parent, false)
            LabTestListViewHolder(view)
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_top_facilities_root, parent, false)
            LabFooterViewHolder(view)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(beans: List<BkFacilitiesBean>?) {
        // Keeps the given list reference. Passing null or an empty list empties the adapter,
        // footer included, and every row is rebound.
        this.facilities = beans
        notifyDataSetChanged()
    }

    /**
     * Implemented by the caller. The label callback receives the test's id along with its
     * facility.
     */
    interface OnFacilityItemClickListener {
        fun onFacilityItemClick(bean: BkFacilitiesBean)

        fun onFacilityLabelClick(label: String, bean: BkFacilitiesBean)
    }

}
