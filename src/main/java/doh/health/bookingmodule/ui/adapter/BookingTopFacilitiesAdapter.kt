/*
 * Shows at most ten facilities as cards, each with a photo, name, location, phone, a home-service
 * flag and up to two service price labels. setViewData trims the list and redraws;
 * onBindViewHolder fills each card. The first label's width cap is set during the bind, and a
 * posted bindSecondServiceItem later reads that label's measured width to size the second one.
 * Every card's click opens the same coming-soon screen.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.beans.BkFacilitiesBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.bookingmodule.R
import locale.LayoutDirectionUtil
import utils.DensityUtil
import utils.ImageLoader2

class BookingTopFacilitiesAdapter(private val mContext: Context):
    RecyclerView.Adapter<BookingTopFacilitiesAdapter.FacilitiesViewHolder>() {

    private var topFacilities: List<BkFacilitiesBean>? = null
    private val maxNum = 10
    /**
     * Horizontal room shared by the two service labels. For example, a 1080 px screen where
     * dp2px(64f) returns 192 gives 888 px.
     */
    private val labelMaxWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px(64f)

    class FacilitiesViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val homeServiceFlag: View = itemView.findViewById(R.id.bk_iv_home_service)
        val firstFacilitiesItemLayout: View = itemView.findViewById(R.id.ll_pay_info_root_first)
        val firstFacilitiesItemName: TextView = itemView.findViewById(R.id.tv_facilities_first_item_info)
        val firstFacilitiesItemPrice: TextView = itemView.findViewById(R.id.tv_facilities_first_item_price)
        val secondFacilitiesItemLayout: View = itemView.findViewById(R.id.ll_pay_info_root_second)
        val secondFacilitiesItemName: TextView = itemView.findViewById(R.id.tv_facilities_second_item_info)
        val secondFacilitiesItemPrice: TextView = itemView.findViewById(R.id.tv_facilities_second_item_price)
        val rootView = itemView.findViewById<View>(R.id.bk_cl_facility_root)
        val facilitiesPhoto = itemView.findViewById<RoundCornerImageView>(R.id.iv_facilities_photo)
        val facilitiesName = itemView.findViewById<TextView>(R.id.tv_facilities_name)
        val facilitiesLocation = itemView.findViewById<TextView>(R.id.tv_facilities_location)
        val facilitiesMobile = itemView.findViewById<TextView>(R.id.tv_facilities_mobile)
    }

    override fun onBindViewHolder(holder: FacilitiesViewHolder, position: Int) {
        // The !! holds because getItemCount returns 0 whenever the list is null.
        val facilitiesBean = topFacilities!![position]

        // Set on every bind so a recycled card never keeps the flag from an earlier facility.
        holder.homeServiceFlag.visibility = if(facilitiesBean.offersHome) View.VISIBLE else View.GONE
        ImageLoader2.loadImage(
            doh.health.baselib.R.mipmap.ic_facilies_default, holder.facilitiesPhoto, facilitiesBean.avatar
        )
        holder.facilitiesName.text = facilitiesBean.name
        if(facilitiesBean.location.isNullOrEmpty().not()){
            holder.facilitiesLocation.text = facilitiesBean.location
            holder.facilitiesLocation.visibility = View.VISIBLE
        }else{
            holder.facilitiesLocation.visibility = View.GONE
        }
        if(facilitiesBean.contactNumber.isNullOrEmpty().not()){
            holder.facilitiesMobile.text = facilitiesBean.contactNumber
            holder.facilitiesMobile.visibility = View.VISIBLE
        }else{
            holder.facilitiesMobile.visibility = View.GONE
        }

        // Both branches assign the direction, because a holder may be rebound after the layout
        // direction was set the other way.
        val isRtl = LayoutDirectionUtil.isRtl()
        if(isRtl){
            holder.facilitiesName.textDirection = View.TEXT_DIRECTION_RTL
            holder.facilitiesMobile.textDirection = View.TEXT_DIRECTION_RTL
            holder.facilitiesLocation.textDirection = View.TEXT_DIRECTION_RTL
        }else{
            holder.facilitiesName.textDirection = View.TEXT_DIRECTION_LTR
            holder.facilitiesMobile.textDirection = View.TEXT_DIRECTION_LTR
            holder.facilitiesLocation.textDirection = View.TEXT_DIRECTION_LTR
        }

        // Only the first detail entry of the first service fills the first label; any later
        // entries in its detailList are not shown.
        if(!facilitiesBean.services.isNullOrEmpty()){
            val testSampleBeans = facilitiesBean.services!!
            val testOptionBeans = testSampleBeans[0].detailList
            if(testOptionBeans.isNullOrEmpty().not()){
                holder.firstFacilitiesItemLayout.visibility = View.VISIBLE
                holder.firstFacilitiesItemName.text = testOptionBeans!![0].testName
                holder.firstFacilitiesItemPrice.text = testOptionBeans[0].housecallPrice

                // Hidden here and shown again only by the posted bindSecondServiceItem. A recycled
                // card therefore drops its previous second label at once.
                holder.secondFacilitiesItemLayout.visibility = View.GONE
                // With a second service, the first label may take only half the room, leaving
                // space for the second. With 888 px, the first label is capped at 444 px; with one
                // service it may use all 888 px.
                if(facilitiesBean.services!!.size > 1){
                    val params = holder.firstFacilitiesItemLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintMaxWidth = labelMaxWidth/2
                }else{
                    val params = holder.firstFacilitiesItemLayout.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintMaxWidth = labelMaxWidth
                }

                // The second label's width depends on the measured width of the first one
                holder.firstFacilitiesItemLayout.post {
                    // Inside post, "this" is the adapter, passed in so bindSecondServiceItem can
                    // read labelMaxWidth.
                    bindSecondServiceItem(facilitiesBean, holder, this)
                }
            }else{
                // The first service has no details, so neither label is shown, even if a second
                // service exists.
                holder.firstFacilitiesItemLayout.visibility = View.GONE
                holder.secondFacilitiesItemLayout.visibility = View.GONE
            }
        }else{
            holder.firstFacilitiesItemLayout.visibility = View.GONE
            holder.secondFacilitiesItemLayout.visibility = View.GONE
        }

        // The position is not used, so every facility card opens the same screen.
        holder.rootView.setOnClickListener {
            onFacilityRootClick()
        }
    }


    /**
     * Sends only a facility-details title string under "keyComingSoonTitle"; no facility data is
     * passed.
     */
    private fun onFacilityRootClick() {
        val bundle = Bundle()
        bundle.putString(
            "keyComingSoonTitle", mContext.getString(R.string.bk_location_facility_details)
        )
        MNavigator.FragmentBuilder(mContext).setBundle(bundle).setScreenPath("al://app/base/ComingSoonFragment").build().go()
    }

    /**
     * Runs after layout, so the first label's measuredWidth reflects the cap set in
     * onBindViewHolder. The second label gets whatever room remains: with labelMaxWidth 888 and a
     * first label measured at 300, the second is capped at 588. If there is only one service, or
     * the second service's detailList is empty, the second label stays hidden as onBindViewHolder
     * left it.
     */
    private fun bindSecondServiceItem(
        facilitiesBean: BkFacilitiesBean,
        holder: FacilitiesViewHolder,
        adapter: BookingTopFacilitiesAdapter
    ) {
        var firstWidth = 0;
        if (facilitiesBean.services!!.size > 1) {
            val serviceBean2 = facilitiesBean.services!![1]
            val productInfoBeans2 = serviceBean2.detailList
            if (productInfoBeans2.isNullOrEmpty().not()) {
                // Read only when a second label will actually be shown, because it is the only
                // input for that label's cap.
                firstWidth = holder.firstFacilitiesItemLayout.measuredWidth
                holder.secondFacilitiesItemLayout.visibility = View.VISIBLE
                holder.secondFacilitiesItemName.text = productInfoBeans2!![0].testName
                holder.secondFacilitiesItemPrice.text = productInfoBeans2[0].housecallPrice
                val params = holder.secondFacilitiesItemLayout.layoutParams as ConstraintLayout.LayoutParams
                params.matchConstraintMaxWidth = adapter.labelMaxWidth - firstWidth
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilitiesViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.bk_item_top_facilities, parent, false)
        return FacilitiesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if(!topFacilities.isNullOrEmpty()){
            topFacilities!!.size
        }else{
            0
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(datas: List<BkFacilitiesBean>?) {
        topFacilities = if (!datas.isNullOrEmpty()) {
            // Keeps the first maxNum entries: 12 facilities give entries 0 to 9, while 3 give all
            // 3.
            datas.subList(0, minOf(maxNum, datas.size))
        } else {
            null
        }
        notifyDataSetChanged()
    }
}
