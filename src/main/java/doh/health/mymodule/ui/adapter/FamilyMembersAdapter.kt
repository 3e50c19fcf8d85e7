/*
 * Shows a strip of family-member avatars in SelectAvatarView. Each bound row asks the photo
 * listener to fill its avatar and, unless isOnlyShowPhoto is set, draws the member's select flag.
 * The adapter keeps its own mutable list, filled by setViewData. The host uses it to add, remove,
 * update and find members by eid or uid, and each change sends the matching item notification.
 * Clicks go to onItemClickListener with the holder's current position. setCurrSelectHolder then
 * moves the select flag and scrolls to the chosen member.
 */
package doh.health.mymodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.network.param.UserMemberInfoParam
import doh.health.baselib.ui.widget.photoview.SelectAvatarView
import doh.health.mymodule.R
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener

class FamilyMembersAdapter(private val mContext: Context, private var isOnlyShowPhoto: Boolean = false, private val listener: OnFamilyMemberGetPhotoListener?) :
    RecyclerView.Adapter<FamilyMembersAdapter.FamilyMembersViewHolder>() {


    /** The "My" tab's strip, whose actions its screen handles. */
    constructor(mContext: Context, isOnlyShowPhoto: Boolean, actionListener: OnFamilyMemberActionListener, listener: OnFamilyMemberGetPhotoListener?) :
            this(mContext, isOnlyShowPhoto, listener)

    /**
     * Owned by the adapter: setViewData copies into it, so itemAdd and itemRemove never touch the
     * caller's list.
     */
    private var members: MutableList<MemberBean>? = null

    var onItemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: FamilyMembersViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bean = members?.get(position)

        listener?.onFamilyMemberGetPhoto(holder.iconmember,bean)
        holder.iconmember.setOnlyShowPhoto(isOnlyShowPhoto)

        if (!isOnlyShowPhoto) {
            if (bean != null && bean.select) {
                holder.iconmember.select(true, 1)
            } else {
                holder.iconmember.select(false, 1)
            }
        }

        holder.iconmember.setOnClickListener {
            // The position is read at click time rather than taken from bind time, so clicks stay
            // right after inserts and removals. NO_POSITION, a holder with no current adapter
            // position, is ignored.
            val currPos = holder.adapterPosition
            if (currPos != RecyclerView.NO_POSITION) {
                onItemClickListener?.clickItem(it, currPos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMembersViewHolder {
        val viewPolder =
            LayoutInflater.from(mContext).inflate(R.layout.my_item_family_members, parent, false)
        return FamilyMembersViewHolder(viewPolder)
    }

    /**
     * eid is compared first, then uid. An empty eid on the member skips the eid comparison, so
     * such members can match only by uid.
     */
    private fun isSameMember(
        user: MemberBean,
        param: UserMemberInfoParam,
    ): Boolean {
        if (!user.eid.isNullOrEmpty() && TextUtils.equals(user.eid, param.eid)) {
            return true
        } else if (!user.uid.isNullOrEmpty() && TextUtils.equals(user.uid, param.uid)) {
            return true
        }
        return false
    }

    /**
     * One id is compared against both eid and uid of each member, and the first hit wins. An empty
     * id or an empty list returns -1.
     */
    fun getDeleteItem(id: String): Int {
        if (!members.isNullOrEmpty()) {
            for (i in members!!.indices) {
                val bean = members!![i]
                if (!TextUtils.isEmpty(id) && TextUtils.equals(bean.eid, id)) {
                    return i
                } else if (!TextUtils.isEmpty(id) && TextUtils.equals(bean.uid, id)) {
                    return i
                }
            }
        }
        return -1
    }

    fun getItem(pos: Int): MemberBean {
        return members!![pos]
    }

    override fun getItemCount(): Int {
        return if (!members.isNullOrEmpty()) members!!.size else 0
    }

    /**
     * A non-empty list with nothing selected still returns 0, so the first member acts as the
     * previous selection. An empty or null list returns -1. For example, three members with none
     * selected gives 0.
     */
    fun getPreSelectIndex(): Int {
        if (!members.isNullOrEmpty()) {
            for (i in members!!.indices) {
                if (members!![i].select) {
                    return i
                }
            }
             return 0
        }
        return -1
    }

    fun itemAdd(selectBean: MemberBean?) {
        // The list is created even when the bean is null, which makes a later getItemCount return
        // 0 rather than fail.
        if (members == null) {
            members = mutableListOf()
        }
        if (selectBean == null) {
            return
        }
        members!!.add(selectBean)
        // The new member goes at the end. With two members already present, the insert is reported
        // at index 2.
        notifyItemInserted(members!!.size - 1)
    }

    fun itemRemove(pos: Int) {
        // Nothing happens when the list is null or empty; otherwise the same position is removed
        // and reported.
        if (!members.isNullOrEmpty()) {
            members!!.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    /**
     * Only the first matching member is updated. nickName is kept when the new one is empty.
     * avatar and avatarId are written together when either is given; a missing avatarId stays null.
     */
    fun notifyUpdateInfo(param: UserMemberInfoParam?): Int {
        if (param == null) return -1
        if (!members.isNullOrEmpty()) {
            for (i in members!!.indices) {
                val user = members!![i]
                val isReEncrypted =
                    isSameMember(user, param)
                if (isReEncrypted) {
                    if (!param.nickName.isNullOrEmpty()) {
                        user.nickName = param.nickName
                    }
                    // The photo object is created only when there is avatar data to write, so a
                    // nickname-only update leaves photoBean as it was.
                    if (!param.avatar.isNullOrEmpty() || param.avatarId != null) {
                        if (user.photoBean == null) {
                            user.photoBean = FamilyMemberInfoBean()
                        }
                        user.photoBean?.avatar = param.avatar
                        user.photoBean?.avatarId = param.avatarId?.toString()
                    }
                    // Only the first matching member is redrawn, and its index is returned so the
                    // caller can act on it.
                    notifyItemChanged(i)
                    return i
                }
            }
        }
        return -1
    }

    /**
     * The select flags are changed in the data first, so either redraw path below binds from the
     * right state. If both holders are on screen, they are updated in place and the scroll is
     * posted. Otherwise the whole list is refreshed and the scroll runs 200 ms later.
     */
    fun setCurrSelectHolder(currPos: Int, rv: RecyclerView) {
        val preSelectIndex = getPreSelectIndex()

        getItem(preSelectIndex).select = false
        getItem(currPos).select = true
        val preHolder =
            rv.findViewHolderForAdapterPosition(preSelectIndex) as FamilyMembersViewHolder?
        val nowHolder = rv.findViewHolderForAdapterPosition(currPos) as FamilyMembersViewHolder?
        if (preHolder != null && nowHolder != null) {
            // The previous avatar drops to photo-only and unselected, while the new one shows the
            // full selected look.
            preHolder.iconmember.setOnlyShowPhoto(true)
            preHolder.iconmember.select(false, 1)
            nowHolder.iconmember.setOnlyShowPhoto(false)
            nowHolder.iconmember.select(true, 1)
            rv.post {
                rv.smoothScrollToPosition(currPos)
            }
        } else {
            notifyDataSetChanged()
            rv.postDelayed(
                {
                    rv.smoothScrollToPosition(currPos)
                },
                200
            )
        }
    }

    /**
     * Clears and refills the owned list, and a null or empty list leaves it empty rather than
     * null.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(list: List<MemberBean>?) {
        if (members == null) {
            members = mutableListOf()
        }
        members!!.clear()
        if (!list.isNullOrEmpty()) {
            members!!.addAll(list)
        }
        notifyDataSetChanged()
    }

    class FamilyMembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconmember = itemView.findViewById<SelectAvatarView>(R.id.i_member)
    }

    interface OnFamilyMemberActionListener {
        fun onClickFamilyIcon()
        fun onVoiceBtnClick(memberInfoBean: FamilyMemberInfoBean?)
        fun onAvatarClick()
        fun onEnergyValueClick()
    }

    interface OnFamilyMemberGetPhotoListener{
        /**
         * Gets the avatar view to fill and the row's bean, which can be null when no list is set.
         */
        fun onFamilyMemberGetPhoto(avatar: SelectAvatarView?, bean: MemberBean?)
    }
}
