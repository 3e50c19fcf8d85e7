/*
 * Shows saved addresses in a RecyclerView, one row per AddressBean. The row at selectPos is marked
 * selected, and each row shows whether it is the default address. setViewData replaces the list
 * and selection and redraws every row. Row taps for select, set-default and confirmed delete go to
 * OnAddressManagerListener, while the edit icon opens an address details screen with the bean in a
 * Bundle. After an address is deleted, notifyDeleteItem drops the row locally, moves the default
 * flag if needed and recomputes the selected position.
 */
package doh.health.bookingmodule.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.R
import doh.health.baselib.beans.AddressBean
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.bookingmodule.R.id
import doh.health.bookingmodule.R.layout
import doh.health.bookingmodule.R.string
import locale.LayoutDirectionUtil

class BookingLabLocationAddressManagementAdapter(
    private val mContext: Context,
    private val mListener: OnAddressManagerListener
) : RecyclerView.Adapter<BookingLabLocationAddressManagementAdapter.AddressManagementListViewHolder>() {

    /**
     * Localized titles are read once in init from the adapter's Context. onBindViewHolder shows
     * one of them when the bean's address name matches a known label.
     */
    private val ADDRESS_HOME: String
    private val ADDRESS_OFFICE: String
    private val ADDRESS_SCHOOL: String
    private val ADDRESS_FRIEND: String

    /**
     * Set by setViewData. A null or empty list both give an item count of zero, and
     * notifyDeleteItem removes items from it in place.
     */
    private var list: MutableList<AddressBean>? = null

    /**
     * Adapter position of the selected row, where -1 means no row is selected. It is compared with
     * the bound position to set the root view's selected state.
     */
    private var selectPos = -1

    init {
        ADDRESS_HOME = mContext.getString(string.bk_location_address_details_home)
        ADDRESS_OFFICE = mContext.getString(string.bk_location_address_details_office)
        ADDRESS_SCHOOL = mContext.getString(string.bk_location_address_details_school)
        ADDRESS_FRIEND = mContext.getString(string.bk_location_address_details_friend)
    }

    /**
     * Callbacks to the owning screen. Apart from these, the adapter changes only a bean's default
     * flag before onAddressUpdate, and its own list inside notifyDeleteItem.
     */
    interface OnAddressManagerListener {

        fun onAddressSelect(bean: AddressBean)

        fun onAddressUpdate(bean: AddressBean)

        /**
         * Called only after the user confirms in the delete dialog, with the id of that row's
         * bean.
         */
        fun onAddressDelete(addressId: String)
    }


    /**
     * Looks up each row's views once, when the row layout is inflated, so binding does not search
     * the view tree again.
     */
    class AddressManagementListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val root: View = itemView.findViewById(id.cl_root)
        val edit: View = itemView.findViewById(id.bk_iv_address_edit)
        val photo: ImageView = itemView.findViewById(id.bk_iv_location_address_management_photo)
        val title: TextView = itemView.findViewById(id.bk_iv_location_address_management_title)
        val address: TextView = itemView.findViewById(id.bk_iv_location_address_management_address)
        val email: TextView = itemView.findViewById(id.bk_iv_location_address_management_email)
        val default: TextView = itemView.findViewById(id.bk_tv_location_address_default)
        val delete: View = itemView.findViewById(id.bk_tv_location_address_delete)
    }

    override fun onBindViewHolder(holder: AddressManagementListViewHolder, position: Int) {
        // setViewData must have supplied a list. getItemCount reports zero for null, so binding is
        // not reached without one.
        val data = list!![position]

        // Address
        if (LayoutDirectionUtil.isRtl()) {
            // Sets the address text direction from LayoutDirectionUtil instead of letting it be
            // inferred from the characters.
            holder.address.setTextDirection(View.TEXT_DIRECTION_RTL)
        } else {
            holder.address.setTextDirection(View.TEXT_DIRECTION_LTR)
        }
        // Joins house number and building name with a comma and a space. For example, "12" and
        // "Palm Tower" become "12, Palm Tower".
        holder.address.text = data.getHouseNumber() + ", " + data.getBuildingName()

        // Email
        holder.email.text = data.getEmail()

        // Selected Condition
        holder.root.isSelected = selectPos == position

        // Default
        if (data.isDefaultAddress()) {
            // Both branches set the selected state, text and colour, because a recycled holder
            // keeps whatever the previous row set.
            holder.default.isSelected = true
            holder.default.text = mContext.getString(string.bk_location_default_address)
            holder.default.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_6))
        } else {
            holder.default.isSelected = false
            holder.default.text = mContext.getString(string.bk_location_set_as_default)
            holder.default.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_3))
        }


        // Click listeners are set on every bind, so a recycled row acts on the bean it now shows.
        holder.delete.setOnClickListener { onDeleteClicked(data) }
        holder.default.setOnClickListener { onSetDefaultClicked(data) }
        holder.edit.setOnClickListener { openAddressDetails(data) }
        holder.itemView.setOnClickListener { onSelectClicked(data) }

        // Address Label
        val addressLabel = data.getAddressName()
        // The checks run in the order home, office, friend, school, and the first match wins. A
        // null name, or one matching none of them, skips the title and icon assignment.
        if (addressLabel != null) {
            if (isHomeLabel(addressLabel)) {
                holder.title.text = ADDRESS_HOME
                holder.photo.setImageResource(R.mipmap.bk_ic_address_home)
            } else if (isOfficeLabel(addressLabel)) {
                holder.title.text = ADDRESS_OFFICE
                holder.photo.setImageResource(R.mipmap.bk_ic_address_office)
            } else if (isFriendLabel(addressLabel)) {
                holder.title.text = ADDRESS_FRIEND
                holder.photo.setImageResource(R.mipmap.bk_ic_address_friend)
            } else if (isSchoolLabel(addressLabel)) {
                holder.title.text = ADDRESS_SCHOOL
                holder.photo.setImageResource(R.mipmap.bk_ic_address_school)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressManagementListViewHolder {
        val view = LayoutInflater.from(mContext).inflate(layout.bk_item_location_address_management, parent, false)
        return AddressManagementListViewHolder(view)
    }


    /**
     * Scans the list and returns the index of the first bean flagged default. It returns -1 for a
     * null list, an empty list or a list with no default.
     */
    private fun getDefaultAddressPos(): Int {
        if (list != null && !(list!!.isEmpty())) {
            val addressList = list!!
            var i = 0
            val size = addressList.size
            while (i < size) {
                val data = addressList[i]
                if (data.isDefaultAddress()) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Returns the index of the bean whose id equals currSelectId. If no id matches, it returns the
     * default address's index, and it returns -1 for a null or empty list. Example: ids [a, b, c]
     * with "b" give 1; with "z" and c flagged default they give 2.
     */
    private fun getItemPosById(currSelectId: String?): Int {
        if (list != null && !(list!!.isEmpty())) {
            val addressList = list!!
            var i = 0
            val size = addressList.size
            while (i < size) {
                if (addressList[i].getAddressId() == currSelectId) {
                    return i
                }
                i++
            }
            // No address matches the id, fall back to the default address
            return getDefaultAddressPos()
        }
        return -1
    }


    /**
     * Compares the stored label exactly and case-sensitively with three fixed spellings. Because
     * of `or`, every comparison is evaluated.
     */
    private fun isHomeLabel(content: String): Boolean {
        return TextUtils.equals(content, "Home") or TextUtils.equals(content, "بيت") or TextUtils.equals(
            content,
            "घर"
        )
    }

    /**
     * Uses the same exact three-way comparison as isHomeLabel, with this label's spellings.
     */
    private fun isFriendLabel(content: String): Boolean {
        return TextUtils.equals(content, "Friend") or TextUtils.equals(content, "صديق") or TextUtils.equals(
            content,
            "\u0926\u094b\u0938\u094d\u0924"
        )
    }

    private fun isOfficeLabel(content: String): Boolean {
        return TextUtils.equals(content, "Office") or TextUtils.equals(content, "مكتب") or TextUtils.equals(
            content,
            "कार्यालय"
        )
    }

    private fun isSchoolLabel(content: String): Boolean {
        return TextUtils.equals(content, "School") or TextUtils.equals(content, "مدرسة") or TextUtils.equals(
            content,
            "\u0935\u093f\u0926\u094d\u092f\u093e\u0932\u092f"
        )
    }


    /**
     * A null list and an empty list both report zero rows.
     */
    override fun getItemCount(): Int = if (list != null && !list!!.isEmpty()) list!!.size else 0

    /**
     * Removes the bean with deleteId from the local list and redraws. currSelectId names the
     * address that should stay selected.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDeleteItem(deleteId: String?, currSelectId: String?) {
        // A null or empty id returns before the list is read, leaving the display unchanged.
        if (deleteId.isNullOrEmpty()) {
            return
        }
        val addressList = list
        var isDefaultAddress = false
        var selectDeletePosition = -1
        var i = 0
        val size = addressList!!.size
        while (i < size) {
            val data = addressList[i]
            if (data.getAddressId() == deleteId) {
                // Records whether the bean was the default before removing it, because the bean is
                // no longer in the list afterwards.
                isDefaultAddress = data.isDefaultAddress()
                selectDeletePosition = i
                break
            }
            i++
        }

        // If no bean has this id, nothing is removed and nothing is redrawn.
        if (selectDeletePosition == -1) {
            return
        }

        list!!.removeAt(selectDeletePosition)
        if (list != null && !(list!!.isEmpty())) {
            // The deleted address was the default one, make the first remaining address default
            if (isDefaultAddress) {
                // Example: removing the default A from [A, B, C] leaves [B, C], and B becomes the
                // default.
                list!![0].setIsDefaultAddress(true)
            }
            // Selection is found again by id because every row after the removed one has shifted
            // down. Example: with C selected at 2, deleting A puts C at 1.
            selectPos = getItemPosById(currSelectId)
        }

        // Use to update UI
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference and the selected index together, then redraws all rows. The
     * caller's list object itself is kept, so later removals in notifyDeleteItem also change it.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setViewData(data: MutableList<AddressBean>?, selectPos: Int) {
        list = data
        this.selectPos = selectPos
        notifyDataSetChanged()
    }

    /**
     * Builds a centred confirmation dialog. Cancel only dismisses it; delete dismisses it and then
     * passes the id to the listener.
     */
    private fun showDeleteDialog(addressId: String) {
        val customDialog = ALCommonDialog(mContext)

        val view = LayoutInflater.from(mContext).inflate(layout.bk_dialog_location_address_delete, null)
        customDialog.setContentView(view)
        customDialog.setGravity(Gravity.CENTER)

        val cancel = view.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val confirm = view.findViewById<AppCompatTextView>(R.id.tv_delete)
        cancel.setOnClickListener { customDialog.dismiss() }
        confirm.setOnClickListener {
            customDialog.dismiss()
            mListener.onAddressDelete(addressId)
        }
        customDialog.show()
    }

    private fun onDeleteClicked(element: AddressBean) {
        showDeleteDialog(element.getAddressId())
    }

    /**
     * Opens the details screen by its route path, passing type 1 and the bean as a Parcelable.
     */
    private fun openAddressDetails(element: AddressBean) {
        val bundle = Bundle()
        bundle.putInt("address_detail_type", 1)
        bundle.putParcelable("address_detail_data", element)

        MNavigator.FragmentBuilder(mContext)
            .setBundle(bundle)
            .setScreenPath("al://app/booking/BookingLocationAddressDetails")
            .build()
            .go()
    }

    private fun onSetDefaultClicked(element: AddressBean) {
        // Tapping an address that is already the default does nothing. Otherwise the bean is
        // flagged default in place before the listener is told.
        if(!element.isDefaultAddress()) {
            element.setIsDefaultAddress(true)
            mListener.onAddressUpdate(element)
        }
    }

    private fun onSelectClicked(element: AddressBean) {
        // Only notifies the listener. selectPos changes only through setViewData or
        // notifyDeleteItem.
        mListener.onAddressSelect(element)
    }
}
