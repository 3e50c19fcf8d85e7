/*
 * Shows one row per bound user, with name, avatar and a masked EID or passport number. Tapping the
 * number switches it between masked and full text, and tapping the unbind icon asks for
 * confirmation before passing the user's eid and uid to the listener. setViewData replaces the
 * list, and getItemById and getItemByPos let the host find a row by eid or uid and read it back.
 * The masked state lives in a tag on the number's text view, and each bind resets it.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.R
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener
import utils.ImageLoader2
import utils.MaskingUtils

class BindingManagementAdapter(
    private val mContext: Context,
    private val listener: OnUserManagerListener
) :
    RecyclerView.Adapter<BindingManagementAdapter.BindingManageHolder>() {


    /**
     * Null until setViewData runs, and getItemCount counts null as zero rows. The reference passed
     * in is kept as it is.
     */
    private var data: List<UserTBean>? = null

    var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(
        holder: BindingManageHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val bean = data!![position]
        // Each bind resets the tag to masked, so a recycled view never keeps another row's
        // unmasked state. The click handler below reads this tag to decide which way to switch.
        holder.eid.setTag(R.id.is_eid_encrypted,true)
        holder.name.text = bean.name

        // A null or empty eid means the user is shown by passport, read from photoBean, which may
        // itself be null.
        if (bean.eid.isNullOrEmpty()) {
            holder.eidTitle.text = "Passport"
            holder.eid.text = MaskingUtils.maskPassport(bean.photoBean?.passport)
        } else {
            holder.eidTitle.text = "EID"
            holder.eid.text = MaskingUtils.maskEid(bean.eid)
        }

        // Without photoBean the listener must fetch the picture itself and is handed the avatar
        // view to fill. Otherwise the photo is loaded directly, with default_avator as the
        // fallback image.
        if (bean.photoBean == null) {
            listener.onGetUserPic(bean.eid, bean.uid, holder.avator)
        } else {
            ImageLoader2.load(
                bean.photoBean!!.photo, holder.avator,
                R.mipmap.default_avator, true, true
            )
        }

        holder.unBind.setOnClickListener {
            showDeleteDialog(bean)
        }

        holder.eid.setOnClickListener {
            // A missing tag counts as not masked, so the first tap masks. With the tag true, a
            // 15-character eid is shown grouped by formatEid and a passport is shown raw; the next
            // tap masks it again.
            val isEncrypted = holder.eid.getTag(R.id.is_eid_encrypted) as Boolean?
            if (isEncrypted != null && isEncrypted) {
                holder.eid.setTag(R.id.is_eid_encrypted,false)
                if (bean.eid.isNullOrEmpty()) {
                    holder.eid.text = bean.photoBean?.passport
                } else {
                    holder.eid.text = formatEid(bean.eid)
                }
            } else {
                holder.eid.setTag(R.id.is_eid_encrypted,true)
                if (bean.eid.isNullOrEmpty()) {
                    holder.eid.text = MaskingUtils.maskPassport(bean.photoBean?.passport)
                } else {
                    holder.eid.text = MaskingUtils.maskEid(bean.eid)
                }
            }
        }

    }

    // Groups a 15-character EID as xxx-xxxx-xxxxxxx-x; other lengths are shown as they are
    private fun formatEid(eid: String?): String {
        if (eid.isNullOrEmpty()) {
            return ""
        }
        if (eid.length == 15) {
            return eid.substring(0, 3) + "-" + eid.substring(3, 7) + "-" +
                eid.substring(7, 14) + "-" + eid.substring(14, 15)
        }
        return eid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingManageHolder {
        val viewPolder = LayoutInflater.from(mContext)
            .inflate(doh.health.mymodule.R.layout.layout_binding_manage_item, parent, false)
        return BindingManageHolder(viewPolder)
    }

    /**
     * A new dialog is built on each tap. Delete dismisses first and then reports the bean's eid
     * and uid; cancel only dismisses.
     */
    private fun showDeleteDialog(bean: UserTBean) {
        val mDialog = ALCommonDialog(mContext)
        val inflate =
            LayoutInflater.from(mContext).inflate(doh.health.mymodule.R.layout.dialog_unbind_user, null)
        mDialog.setContentView(inflate)
        mDialog.setGravity(Gravity.CENTER)
        val tvCancel = inflate.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val tvDelete = inflate.findViewById<AppCompatTextView>(R.id.tv_delete)
        tvCancel.setOnClickListener {
            mDialog.dismiss()
        }
        tvDelete.setOnClickListener {
            mDialog.dismiss()
            listener.onUserUnbind(bean.eid, bean.uid)
        }
        mDialog.show()
    }

    /**
     * Returns the first index whose eid equals a non-empty eid or whose uid equals a non-empty
     * uid. For example, eid "" with uid "u1" can match only by uid. If both are empty, or nothing
     * matches, it returns -1.
     */
    fun getItemById(eid: String?, uid: String?): Int {
        if (!eid.isNullOrEmpty() || !uid.isNullOrEmpty()) {
            for (i in 0 until data!!.size) {
                val bean = data!![i]
                if ((!eid.isNullOrEmpty() && TextUtils.equals(bean.eid, eid)) ||
                    (!uid.isNullOrEmpty() && TextUtils.equals(bean.uid, uid))) {
                    return i
                }
            }
        }
        return -1
    }

    fun getItemByPos(pos: Int): UserTBean? {
        // -1 maps to null, so the miss value from getItemById can be passed straight in.
        return if (pos == -1) null else data!![pos]
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }


    /**
     * Any new list replaces the old one and redraws every row, since no per-item change is
     * computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(list: List<UserTBean>?) {
        data = list
        notifyDataSetChanged()
    }

    interface OnUserManagerListener {
        /**
         * Receives the row's eid and uid, and the image view to fill with the user's picture.
         */
        fun onGetUserPic(eid: String, uid: String, image: ImageView)
        fun onUserUnbind(eid: String, uid: String)
    }

    class BindingManageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name = itemView.findViewById<AppCompatTextView>(doh.health.mymodule.R.id.t_name)
        val avator = itemView.findViewById<AppCompatImageView>(doh.health.mymodule.R.id.i_binding)
        val eidTitle = itemView.findViewById<AppCompatTextView>(doh.health.mymodule.R.id.t_eid_title)
        val eid = itemView.findViewById<AppCompatTextView>(doh.health.mymodule.R.id.t_eid)
        val unBind = itemView.findViewById<View>(doh.health.mymodule.R.id.iv_binding_status)
    }
}
