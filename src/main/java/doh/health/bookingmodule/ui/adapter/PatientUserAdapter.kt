/*
 * Shows patient users in a RecyclerView with single selection, and masks each user's EID or
 * passport number until the ID text is tapped. A full bind sets the enabled state, name, ID, age,
 * birthday and avatar. A bind that carries a payload only refreshes the check mark and the ID
 * text, and that is the kind of bind the click handler requests. When a user has no photoBean,
 * binding asks the listener to load member info; the host fills the bean and calls notifyItem so
 * the row rebinds. Row views carry their adapter position in their tag, which is set on each full
 * bind and read back in onClick.
 */
package doh.health.bookingmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import doh.health.baselib.beans.DefaultAvatarList
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.UserTBean
import doh.health.baselib.ui.widget.roundcornerlayout.RoundCornerImageView
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkItemPatientUserBinding
import utils.AvatarLoader
import utils.ResourceUtils

/**
 * 患者用户列表 adapter
 */
class PatientUserAdapter(private val mContext: Context)
    : RecyclerView.Adapter<PatientUserAdapter.ViewHolder>()
    , View.OnClickListener {

    /**
     * The rows shown; the list itself is only replaced through setItemList, though a bean's
     * showEid flag is flipped in place on click.
     */
    private val list = mutableListOf<UserTBean>()
    private var listener: OnPatientUserAdapterListener? = null

    /**
     * Adapter position of the chosen row, or -1 when none; it is a position, not a bean, so it
     * refers to whatever bean sits at that index.
     */
    private var selectPosition = -1

    private var defaultAvatars: DefaultAvatarList? = CommonJumpUtil.getsDefaultAvatarList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.bk_item_patient_user, parent, false)
        val holder = ViewHolder(inflate)
        // One adapter instance handles clicks from all rows; onClick tells the views apart by id
        // and finds the row from the view's tag.
        holder.binding.contentLayout.setOnClickListener(this)
        holder.binding.tvUnverify.setOnClickListener(this)
        holder.binding.tvEidHint.setOnClickListener(this)
        return holder
    }

    /**
     * Partial rebind path: an empty payload list means a full bind is needed, so the base class
     * routes it to the two-argument overload.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val bean = list[position]
        // Rows that need verification never show as selected, even if selectPosition points at
        // them.
        if (bean.needVerify()) {
            holder.binding.imgCheck.isSelected = false
        } else {
            holder.binding.imgCheck.isSelected = position == selectPosition
        }

        val eid = bean.eid
        if (!eid.isNullOrEmpty()) {
            val builder = StringBuilder()
            // IDs longer than 10 chars are grouped as 3-4-middle-1; e.g. "ABCDEFGHIJKL" shows
            // masked as "ABC-DEFG-*******-L" and revealed as "ABC-DEFG-HIJK-L". IDs of 10 chars or
            // fewer are always shown whole.
            if (eid.length > 10) {
                if (!bean.showEid) {
                    builder.append(eid.substring(0, 3))
                        .append("-")
                        .append(eid.substring(3, 7))
                        .append("-*******-")
                        .append(eid.substring(eid.length - 1))
                } else {
                    builder.append(eid.substring(0, 3))
                        .append("-")
                        .append(eid.substring(3, 7))
                        .append("-")
                        .append(eid.substring(7, eid.length - 1))
                        .append("-")
                        .append(eid.substring(eid.length - 1))
                }
            } else {
                builder.append(eid)
            }

            holder.binding.tvEidHint.text = builder.toString()
            holder.binding.tvEidDivide.text = "EID"
        } else {
            // Without an EID the passport number is used; a null or empty passport leaves the ID
            // label empty.
            var passport = bean.photoBean?.passport
            if (passport.isNullOrEmpty()) {
                passport = ""
            }
            val builder = StringBuilder()
            if (passport.isNotEmpty()) {
                // Passports over 2 chars keep only the first and last char when hidden, e.g.
                // "P1234567" becomes "P*****7"; values of 1 or 2 chars are always shown in full.
                if (passport.length > 2) {
                    if (!bean.showEid) {
                        builder.append(passport.substring(0, 1))
                            .append("*****")
                            .append(passport.substring(passport.length - 1))
                    } else {
                        builder.append(passport)
                    }
                } else {
                    builder.append(passport)
                }
            }

            holder.binding.tvEidHint.text = builder.toString()
            holder.binding.tvEidDivide.text = "Passport"
        }
    }

    /**
     * Full bind: sets every view the row owns, since a recycled holder keeps what the previous row
     * left in it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]

        // Unverified rows are disabled so they cannot be picked; the name label and the verify
        // controls are shown only for them.
        if (bean.needVerify()) {
            holder.binding.imgCheck.isSelected = false
            holder.binding.imgCheck.isEnabled = false
            holder.binding.contentLayout.isEnabled = false
            holder.binding.tvName.visibility = View.VISIBLE
            holder.binding.tvUnverify.visibility = View.VISIBLE
            holder.binding.tvVerify.visibility = View.VISIBLE
        } else {
            holder.binding.imgCheck.isEnabled = true
            holder.binding.contentLayout.isEnabled = true
            holder.binding.imgCheck.isSelected = position == selectPosition
            holder.binding.tvName.visibility = View.GONE
            holder.binding.tvUnverify.visibility = View.GONE
            holder.binding.tvVerify.visibility = View.GONE
        }
        holder.binding.tvEidValue.text = bean.name

        // Same ID formatting as in the payload bind; the two copies must stay in step or the text
        // changes after a tap.
        val eid = bean.eid
        if (!eid.isNullOrEmpty()) {
            val builder = StringBuilder()
            if (eid.length > 10) {
                if (!bean.showEid) {
                    builder.append(eid.substring(0, 3))
                        .append("-")
                        .append(eid.substring(3, 7))
                        .append("-*******-")
                        .append(eid.substring(eid.length - 1))
                } else {
                    builder.append(eid.substring(0, 3))
                        .append("-")
                        .append(eid.substring(3, 7))
                        .append("-")
                        .append(eid.substring(7, eid.length - 1))
                        .append("-")
                        .append(eid.substring(eid.length - 1))
                }
            } else {
                builder.append(eid)
            }

            holder.binding.tvEidHint.text = builder.toString()
            holder.binding.tvEidDivide.text = "EID"
        } else {
            var passport = bean.photoBean?.passport
            if (passport.isNullOrEmpty()) {
                passport = ""
            }
            val builder = StringBuilder()
            if (passport.isNotEmpty()) {
                if (passport.length > 2) {
                    if (!bean.showEid) {
                        builder.append(passport.substring(0, 1))
                            .append("*****")
                            .append(passport.substring(passport.length - 1))
                    } else {
                        builder.append(passport)
                    }
                } else {
                    builder.append(passport)
                }
            }

            holder.binding.tvEidHint.text = builder.toString()
            holder.binding.tvEidDivide.text = "Passport"
        }

        // bean is non-null here, so the run branch is taken only when photoBean is null.
        bean?.photoBean?.let {
            holder.binding.tvAge.text = ResourceUtils.getString(R.string.bk_age_format, it.age)

            var dobString = ""
            it.dobInfo?.let {
                dobString = it.get()
            }
            // The birthday label gets an empty format argument; the date itself goes into
            // tvBirthdayValue.
            holder.binding.tvBirthday.text = ResourceUtils.getString(R.string.bk_birthday_format, "")
            holder.binding.tvBirthdayValue.text = dobString
        } ?: run {
            // 加载会员信息
            listener?.onLoadMemberInfo(position, bean)
            holder.binding.tvAge.text = ResourceUtils.getString(R.string.bk_age_format2, "")
            holder.binding.tvBirthday.text = ResourceUtils.getString(R.string.bk_birthday_format, "")
            holder.binding.tvBirthdayValue.text = ""
        }

        // 加载头像
        if (bean.hasLoadInfo) {
            setPhotoData(bean.photoBean, holder.binding.imgAvatar)
        }

        // Tags are refreshed on every full bind so a recycled view reports its current position;
        // payload binds keep the position, so they do not reset them.
        holder.binding.contentLayout.tag = position
        holder.binding.tvUnverify.tag = position
        holder.binding.tvEidDivide.tag = position
        holder.binding.tvEidHint.tag = position
    }

    private fun setPhotoData(photoBean: FamilyMemberInfoBean?, avatarView: RoundCornerImageView) {
        photoBean?.let {
            AvatarLoader.load(it.avatar, it.avatarId, it.photo, avatarView)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Returns the selected bean only while selectPosition is inside the current list; -1 or an
     * index past the end yields null.
     */
    fun getSelectItem(): UserTBean? {
        return if (selectPosition in 0 until list.size) {
            list[selectPosition]
        } else {
            null
        }
    }

    /**
     * Finds the row by equals through indexOf and does a full rebind with no payload, e.g. after
     * member info arrives; beans not in the list are ignored.
     */
    fun notifyItem(bean: UserTBean) {
        val index = list.indexOf(bean)
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    override fun onClick(v: View?) {
        val position = v!!.tag as Int
        when(v.id) {
            R.id.ll_content -> {
                val bean = list[position]
                // The previous selection is kept so that both the old and the new row get a
                // payload rebind, which flips their check marks without a full rebind.
                val temp = selectPosition
                selectPosition = position
                listener?.onItemSelectChanged(position, bean)

                // Skipped on the first pick, when temp is -1.
                if (temp in 0 until itemCount) {
                    notifyItemChanged(temp, true)
                }
                notifyItemChanged(selectPosition, true)
            }

            R.id.tv_unverify -> {
                val bean = list[position]
                listener?.onItemVerifyClick(position, bean)
            }

            R.id.tv_eid_hint -> {
                // Flips masking for this row only; the payload rebind redraws just the ID text and
                // the check mark.
                list[position].showEid = !list[position].showEid
                notifyItemChanged(position, true)
            }
        }
    }

    /**
     * Copies the given rows, so later changes to the caller's list are not seen; null clears the
     * list.
     */
    fun setItemList(itemList: MutableList<UserTBean>?) {
        this.list.clear()

        itemList?.let {
            this.list.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: OnPatientUserAdapterListener?) {
        this.listener = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = BkItemPatientUserBinding.bind(view)
    }

    /**
     * Callbacks to the host: load missing member details, react to a new selection, and start
     * verification for an unverified row.
     */
    interface OnPatientUserAdapterListener {
        fun onLoadMemberInfo(position: Int, bean: UserTBean)
        fun onItemSelectChanged(position: Int, bean: UserTBean)
        fun onItemVerifyClick(position: Int, bean: UserTBean)
    }
}
