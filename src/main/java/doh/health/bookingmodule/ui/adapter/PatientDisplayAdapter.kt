/*
 * Shows a list of users as rows of name and avatar, with no click handling. setItemList replaces
 * the whole list and redraws; each bind writes the name and passes the user's photo data to
 * setPhotoData.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemPatientDisplayBinding
import utils.AvatarLoader

class PatientDisplayAdapter(private val mContext: Context) :
    RecyclerView.Adapter<PatientDisplayAdapter.ViewHolder>() {

    private val list = mutableListOf<UserTBean>()

    fun setItemList(itemList: List<UserTBean>?) {
        list.clear()
        itemList?.let { list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.bk_item_patient_display, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]

        holder.binding.tvName.text = bean.name

        val photoData = bean.photoBean
        setPhotoData(photoData, holder.binding.imgAvatar)
    }

    private var defaultAvatars = CommonJumpUtil.getsDefaultAvatarList()

    /**
     * Reads the avatar type, default avatar id and photo path from the bean and passes all three
     * to AvatarLoader.load, which decides what the image view shows. A null bean returns early and
     * leaves the view as it was.
     */
    private fun setPhotoData(photoBean: FamilyMemberInfoBean?, avatarView: RoundCornerImageView) {
        if (photoBean == null) return

        val avatarType = photoBean.avatar
        val defaultAvatarId = photoBean.avatarId
        val imagePath = photoBean.photo

        AvatarLoader.load(
            avatarType, defaultAvatarId, imagePath, avatarView
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = BkItemPatientDisplayBinding.bind(itemView)
    }
}
