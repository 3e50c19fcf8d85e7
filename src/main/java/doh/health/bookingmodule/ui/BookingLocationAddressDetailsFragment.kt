/*
 * Runs a form for adding or editing an address: the int under "address_detail_type" picks edit
 * mode when it is 1, and in that mode initData fills the fields from the parcelled AddressBean.
 * Four boolean flags, one per required input, are kept current by listeners and ANDed in
 * updateSaveButtonState to enable the save button. Clicks on the area field open a map screen,
 * clicks on the emirate field toggle a popup that is built lazily, and save builds a fresh
 * AddressBean for the presenter's addAddress or updateAddress. When the presenter reports back
 * through refreshAddressList or showAddressList, the list is posted on LiveEventBus and the screen
 * is popped. The binding is lateinit, so createContentView must run before initData, initView or
 * any click handler.
 */
package doh.health.bookingmodule.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.AddressBean
import doh.health.baselib.beans.AddressBeanList
import doh.health.baselib.beans.CommonMapData
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.base.AddressInfoChangeListener
import doh.health.baselib.ui.widget.CustomPopupWindow
import doh.health.baselib.ui.widget.MobilePhoneNumberView
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkLayoutFragmentLocationAddressDetailsBinding
import doh.health.bookingmodule.ui.mvp.contact.BookingAddressDetailsContact
import utils.KeyboardUtils
import locale.LayoutDirectionUtil
import presenter.BookingAddressDetailsPresenter

/**
 * The presenter is held as BasePresenter<Any?>, and onClick casts mPresenter to
 * BookingAddressDetailsPresenter on each save.
 */
class BookingLocationAddressDetailsFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), View.OnClickListener, BookingAddressDetailsContact.IBookingAddressDetailsView {
    /**
     * Assigned only in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: BkLayoutFragmentLocationAddressDetailsBinding
    /**
     * All four flags start false, so the save button is disabled until every required input has
     * been set. Emirate is set from edit data or handleItemClick, phone from updatePhone, address
     * name from the radio-group listener, and area from the text watcher or edit data.
     */
    private var isEmirateFilled = false
    private var isPhoneFilled = false
    private var isAddressNameFilled = false
    private var isAreaFilled = false


    /**
     * Works for whichever button is passed: all four labels are reset to color_text_1, then only
     * the selected one gets color_text_6.
     */
    fun updateAddressTypeColors(selected: RadioButton) {
        // Reset all to the default text color
        binding.rbHome.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_1))
        binding.rbOffice.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_1))
        binding.rbSchool.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_1))
        binding.rbFriend.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_1))

        // Highlight the selected RadioButton
        selected.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_6))
    }

    /**
     * Holds the label of the currently checked radio button, not the saved name, and is copied
     * into addressName on save.
     */
    private var originalAddressName: String? = null

    /**
     * Posts the list first so observers of EVENT_ADDRESS_INFO_NEED_CHANGE receive it, then removes
     * this fragment with backupFragment.
     */
    override fun refreshAddressList(addressList: AddressBeanList?) {
        LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_NEED_CHANGE").post(addressList)

        // Navigate back
        getMFragmentManager()?.backupFragment(this)
    }
    /**
     * Does the same two steps as refreshAddressList, in the same order.
     */
    override fun showAddressList(addressList: AddressBeanList?) {
        LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_NEED_CHANGE").post(addressList)
        getMFragmentManager()?.backupFragment(this)
    }

    /**
     * For example, with emirate, area and address type set but the phone empty, the AND gives
     * false and the button stays disabled.
     */
    fun updateSaveButtonState() {
        val enable = isEmirateFilled && isPhoneFilled && isAddressNameFilled && isAreaFilled
        binding.bkBtnLocationAddressSave.isEnabled = enable
    }

    /**
     * A value of 1 means edit and any other value means add; it is read from the bundle in
     * initData.
     */
    private var addressType = 0 //  address_detail_type
    /**
     * Set only in edit mode; it stays null when adding.
     */
    private var addressBean: AddressBean? = null
    private var defaultLatLng: String? = null
    /**
     * Filled in initData; its first entry is the fallback coordinate string for a new address.
     */
    private lateinit var arrayLatLng: Array<String>


    /**
     * Inflates the binding that every other method in this class reads.
     */
    override fun createContentView(): View {

        binding = BkLayoutFragmentLocationAddressDetailsBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * The casts in onClick depend on this concrete type; returning another presenter would make
     * saving throw ClassCastException.
     */
    override fun createPresenter(): BasePresenter<Any?> {
        return BookingAddressDetailsPresenter()
    }

    override fun initData() {
        binding.bkLocationAddressPhone.registerCountryListener(this)

        addressType = getIntFromBundle("address_detail_type")
        // The default name is the Home label, so an add screen has a name before any radio change.
        // isAddressNameFilled stays false until the group listener fires.
        originalAddressName = binding.rbHome.text.toString()

        if (addressType == 1) {//edit
            // In edit mode the cast throws if the bundle has no AddressBean under
            // "address_detail_data".
            addressBean = getParcelableFromBundle("address_detail_data", AddressBean::class.java) as AddressBean
        }
        addressBean?.apply {
            // Kept in selectedEmirate so the popup can highlight the matching item later.
            selectedEmirate = getEmirate()
            binding.bkEtLocationAddressEmirate.setText(selectedEmirate)
            isEmirateFilled = !TextUtils.isEmpty(selectedEmirate)


            binding.bkEtLocationAddressEmail.setText(if (TextUtils.isEmpty(this.getEmail())) "" else this.getEmail())
            binding.bkEtLocationAddressBuilding.setText(if (TextUtils.isEmpty(this.getBuildingName())) "" else this.getBuildingName())
            binding.bkEtLocationAddressArea.setText(if (TextUtils.isEmpty(this.areaOrStreet)) "" else this.areaOrStreet)
            // The area flag is set directly from the data, matching the watcher's result for
            // non-empty text.
            if (!TextUtils.isEmpty(this.getAreaOrStreet())) {
                isAreaFilled = true
            }

            binding.bkEtLocationAddressHouseNumber.setText(if (TextUtils.isEmpty(this.getHouseNumber())) "" else this.getHouseNumber())
            // The phone view gets the stored code and number, but isPhoneFilled changes only
            // through the updatePhone callback set in initView.
            binding.bkLocationAddressPhone.initData(this.phoneCountryCode, this.mobileNumber)
            binding.bkEtLocationAddressLandmark.setText(if (TextUtils.isEmpty(this.landmark)) "" else this.landmark)
            // Each type is matched against its English label or one of two escaped alternatives. A
            // name matching none leaves every radio unchecked and originalAddressName at the Home
            // label.
            val addressNamex: String = this.addressName
            if (TextUtils.equals(addressNamex, "Home") ||
                TextUtils.equals(addressNamex, "\u0628\u064a\u062a") ||
                TextUtils.equals(addressNamex, "\u0918\u0930")
            ) {
                // check() fires the group's OnCheckedChangeListener if initView has already
                // attached it, which sets the name, the filled flag and the colors.
                binding.rgAddressType.check(binding.rbHome.id)
            } else if (TextUtils.equals(addressNamex, "School") ||
                TextUtils.equals(addressNamex, "\u0645\u062f\u0631\u0633\u0629") ||
                TextUtils.equals(addressNamex, "\u0935\u093f\u0926\u094d\u092f\u093e\u0932\u092f")
            ) {
                binding.rgAddressType.check(binding.rbSchool.id)
            } else if (TextUtils.equals(addressNamex, "Friend") ||
                TextUtils.equals(addressNamex, "\u0635\u062f\u064a\u0642") ||
                TextUtils.equals(addressNamex, "\u0926\u094b\u0938\u094d\u0924")
            ) {
                binding.rgAddressType.check(binding.rbFriend.id)
            } else if (TextUtils.equals(addressNamex, "Office") ||
                TextUtils.equals(addressNamex, "\u0645\u0643\u062a\u0628") ||
                TextUtils.equals(addressNamex, "\u0915\u093e\u0930\u094d\u092f\u093e\u0932\u092f")
            ) {
                binding.rgAddressType.check(binding.rbOffice.id)
            }
        } ?: run {
            // When adding, Home is checked and colored directly.
            binding.rgAddressType.check(binding.rbHome.id)
            updateAddressTypeColors(binding.rbHome)

        }

        // defaultLatLng is the edited address's coordinates, or else the first entry of
        // LatLng_array. It is passed to the map screen and parsed into coordinates on save.
        arrayLatLng = resources.getStringArray(R.array.LatLng_array)
        // For an edited address at latitude 24.45 and longitude 54.37 this gives "24.45,54.37",
        // the same format that showSelectedLocation writes and onClick parses.
        defaultLatLng = addressBean?.let { "${it.latitude},${it.longitude}" } ?: arrayLatLng[0]
        // The null check keeps a repeated initData from adding a second observer. observe ties the
        // observer to this fragment's lifecycle.
        if (null == addressInfoListener) {
            addressInfoListener = AddressInfoChangeListener(this, 2)
            LiveEventBus.get<Any>("EVENT_ADDRESS_INFO_UPDATE").observe(this, addressInfoListener!!)
        }

        // Recomputed once the prefill has set the flags.
        updateSaveButtonState()
    }
    /**
     * Holds the single observer registered in initData.
     */
    private var addressInfoListener: AddressInfoChangeListener? = null
    override fun initView() {
        // The emirate and area fields follow the app's layout direction.
        if (LayoutDirectionUtil.isRtl()) {
            binding.bkEtLocationAddressEmirate.textDirection = View.TEXT_DIRECTION_RTL
            binding.bkEtLocationAddressArea.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            binding.bkEtLocationAddressEmirate.textDirection = View.TEXT_DIRECTION_LTR
            binding.bkEtLocationAddressArea.textDirection = View.TEXT_DIRECTION_LTR
        }
        binding.bkEtLocationAddressArea.setOnClickListener(this)
        binding.bkBtnLocationAddressSave.setOnClickListener(this)
        binding.bkEtLocationAddressEmirate.setOnClickListener(this)
        binding.bkLocationAddressEmailClear.setOnClickListener(this)
        binding.bkLocationAddressBuildingClear.setOnClickListener(this)
        binding.bkLocationAddressHouseNumberClear.setOnClickListener(this)
        binding.bkLocationAddressLandmarkClear.setOnClickListener(this)
        if (LayoutDirectionUtil.isRtl()) {
            binding.bkEtLocationAddressEmail.textDirection = View.TEXT_DIRECTION_RTL
            binding.bkEtLocationAddressBuilding.textDirection = View.TEXT_DIRECTION_RTL
            binding.bkEtLocationAddressHouseNumber.textDirection = View.TEXT_DIRECTION_RTL
            binding.bkEtLocationAddressLandmark.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            binding.bkEtLocationAddressEmail.textDirection = View.TEXT_DIRECTION_LTR
            binding.bkEtLocationAddressBuilding.textDirection = View.TEXT_DIRECTION_LTR
            binding.bkEtLocationAddressHouseNumber.textDirection = View.TEXT_DIRECTION_LTR
            binding.bkEtLocationAddressLandmark.textDirection = View.TEXT_DIRECTION_LTR
        }
        // The clear button is visible only while the email field has focus and is hidden, not
        // removed, on blur.
        binding.bkEtLocationAddressEmail.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (defaultValue == 0) {
                    if (hasFocus) {
                        binding.bkLocationAddressEmailClear.visibility = View.VISIBLE
                    } else {
                        binding.bkLocationAddressEmailClear.visibility = View.INVISIBLE
                    }
                }
            }

        binding.bkEtLocationAddressArea.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Whitespace-only text counts as empty: "  " gives false. This also runs when
            // showSelectedLocation writes the map address.
            override fun afterTextChanged(s: Editable?) {

                isAreaFilled = s?.toString()?.isNotBlank() == true
                updateSaveButtonState()
            }

        })

        // The optional fields have no-op listeners and do not affect the save button.
        binding.bkEtLocationAddressEmail.addTextChangedListener {

        }
        binding.bkEtLocationAddressBuilding.addTextChangedListener {

        }
        binding.bkEtLocationAddressHouseNumber.addTextChangedListener {

        }
        binding.bkEtLocationAddressLandmark.addTextChangedListener {

        }

        binding.rgAddressType.setOnCheckedChangeListener { group, checkedId ->
            originalAddressName = group.findViewById<RadioButton>(checkedId).text.toString()
            isAddressNameFilled = true
            updateSaveButtonState()
            when (checkedId) {
                binding.rbHome.id -> updateAddressTypeColors(binding.rbHome)
                binding.rbOffice.id -> updateAddressTypeColors(binding.rbOffice)
                binding.rbSchool.id -> updateAddressTypeColors(binding.rbSchool)
                binding.rbFriend.id -> updateAddressTypeColors(binding.rbFriend)
            }
        }
        // Touching the scroll view hides the keyboard. Returning false leaves the touch
        // unconsumed, so scrolling still works.
        binding.bkSvLocationAddress.setOnTouchListener { v, event ->
            KeyboardUtils.hideSoftInput(binding.bkSvLocationAddress)
            return@setOnTouchListener false
        }
        binding.bkLocationAddressPhone.setIsNeedChangeState(false)
        // Only updatePhone affects state; an empty or null phone clears isPhoneFilled.
        binding.bkLocationAddressPhone.setCallBack(object : MobilePhoneNumberView.CallBack {
            override fun updateCountryCode(countryCode: String?) {}

            override fun updatePhone(phone: String?) {
                isPhoneFilled = !phone.isNullOrEmpty()
                updateSaveButtonState()
            }

            override fun onFocused() {}
        })
        binding.bkEtLocationAddressBuilding.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (defaultValue == 0) {
                    if (hasFocus) {
                        binding.bkLocationAddressBuildingClear.visibility = View.VISIBLE
                    } else {
                        binding.bkLocationAddressBuildingClear.visibility = View.INVISIBLE
                    }
                }
            }

        binding.bkEtLocationAddressHouseNumber.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (defaultValue == 0) {
                    if (hasFocus) {
                        binding.bkLocationAddressHouseNumberClear.visibility = View.VISIBLE
                    } else {
                        binding.bkLocationAddressHouseNumberClear.visibility = View.INVISIBLE
                    }
                }
            }

        binding.bkEtLocationAddressLandmark.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (defaultValue == 0) {
                    if (hasFocus) {
                        binding.bkLocationAddressLandmarkClear.visibility = View.VISIBLE
                    } else {
                        binding.bkLocationAddressLandmarkClear.visibility = View.INVISIBLE
                    }
                }
            }
    }


    override fun onCreateView(): Int {
        return -1
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Hides the keyboard, then opens the map screen with the current coordinates under
        // "defaultLatLng".
        if (view == binding.bkEtLocationAddressArea) {
            KeyboardUtils.hideSoftInput(binding.bkEtLocationAddressArea)
            val bundle = Bundle()
            bundle.putString("defaultLatLng", defaultLatLng)
            MNavigator.FragmentBuilder(requireActivity()).setBundle(bundle)
                .setScreenPath("al://app/booking/BookingMapLocation").build().go()
        } else if (view == binding.bkBtnLocationAddressSave) {//保存
            // This local shadows the field with the same value.
            val addressType: Int = addressType
            // A fresh bean is filled from the current inputs. Only addressId and the
            // default-address flag are copied from the edited addressBean.
            val address = AddressBean()
            address.addressName = originalAddressName
            address.areaOrStreet = binding.bkEtLocationAddressArea.text?.toString() ?: ""
            address.email = binding.bkEtLocationAddressEmail.text?.toString() ?: ""
            address.buildingName = binding.bkEtLocationAddressBuilding.text?.toString() ?: ""
            address.houseNumber = binding.bkEtLocationAddressHouseNumber.text?.toString() ?: ""

            address.emirate = binding.bkEtLocationAddressEmirate.text?.toString() ?: ""
            // The mobile number is assigned only when the phone part is non-empty; otherwise it
            // keeps the AddressBean default.
            if (binding.bkLocationAddressPhone.getCountryCodeAndPhone2() != null) {
                if (!TextUtils.isEmpty(binding.bkLocationAddressPhone.getCountryCodeAndPhone2().phone)) {
                    address.mobileNumber = binding.bkLocationAddressPhone.getCountryCodeAndPhone2().phone
                }
            }
            binding.bkLocationAddressPhone?.apply {
                // The country code comes from getCountryCodeAndPhone, while the number above comes
                // from getCountryCodeAndPhone2.
                address.phoneCountryCode = this@apply.getCountryCodeAndPhone().countryCode
            }
            // The current profile id is used unless it is null or empty, in which case the default
            // profile id is used; both presenter calls apply the same rule.
            val phoneId: String? = UserStorage.getCurrentProfileId()
            address.setAlhosnProfileId(
                if (phoneId.isNullOrEmpty()) UserStorage.getDefaultProfileId() else UserStorage.getCurrentProfileId()
            )

            var landmark: String? = ""
            if (binding.bkEtLocationAddressLandmark.text != null) {
                landmark = binding.bkEtLocationAddressLandmark.text.toString()
            }
            address.landmark = landmark
            // Editing keeps the original default-address flag.
            if (addressType == 1) {
                address.setIsDefaultAddress(addressBean!!.isDefaultAddress)
            }
            // "24.45,54.37" splits into two parts and parses to 24.45 and 54.37. With "24.45," the
            // trailing empty piece is dropped, index 1 throws, and the catch sets both to 0.0;
            // non-numeric parts do the same.
            if (!TextUtils.isEmpty(defaultLatLng)) {
                val paramsFirst = defaultLatLng!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                try {
                    address.latitude = paramsFirst[0].toDouble()
                    address.longitude = paramsFirst[1].toDouble()
                } catch (e: Exception) {
                    address.latitude = 0.0
                    address.longitude = 0.0
                }
            }
            // In edit mode the id is set on the bean and also passed as its own argument.
            if (addressType == 1) {// edit

                address.addressId = addressBean!!.addressId
                (mPresenter as BookingAddressDetailsPresenter).updateAddress(
                    if (UserStorage.getCurrentProfileId().isNullOrEmpty()) UserStorage.getDefaultProfileId() else UserStorage.getCurrentProfileId(),
                    addressBean!!.addressId,
                    address
                )
            } else { //add
                (mPresenter as BookingAddressDetailsPresenter).addAddress(
                    if (UserStorage.getCurrentProfileId().isNullOrEmpty()) UserStorage.getDefaultProfileId() else UserStorage.getCurrentProfileId(),
                    address
                )
            }
        } else if (view == binding.bkEtLocationAddressEmirate) {
            // The popup and its seven item views are created on the first click and reused after
            // that, so the click handlers are attached once.
            if (emiratePopup == null) {
                emirateViews = arrayListOf<TextView>()
                val popupView: View = layoutInflater.inflate(R.layout.bk_layout_address_emirate, null)

                emiratePopup = CustomPopupWindow(requireContext(), popupView, null)

                // 设置 popup 窗口的大小，以显示下拉效果
                emiratePopup!!.width = binding.bkEtLocationAddressEmirate.width
                emiratePopup!!.height = ViewGroup.LayoutParams.WRAP_CONTENT

                emiratePopup!!.isTouchable = true
                // Touches outside do not close it; it closes on a second field click or on picking
                // an item.
                emiratePopup!!.isOutsideTouchable = false

                // 设置透明背景
                val transparentDrawable = android.graphics.drawable.ColorDrawable(Color.TRANSPARENT)
                emiratePopup!!.setBackgroundDrawable(transparentDrawable)


                emiratePopup!!.contentView.run {
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_abu_dhabi))
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_dubai))
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_ajman))
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_fujairah))
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_ras_al_khai))
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_sharjah))
                    emirateViews!!.add(findViewById<TextView>(R.id.bk_umm_al_quwain))
                    // 动态为每个TextView添加相同的点击事件
                   emirateViews!!.forEach {
                      it.setOnClickListener {
                          handleItemClick(it as TextView)
                      }
                   }
                }

            }

            // The highlight needs an exact text match, so an emirate from edit data is highlighted
            // only if it equals a popup label.
            emirateViews!!.forEach {
               if(it.text.toString() == selectedEmirate ){
                   it.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_6))
               }else{
                   it.setTextColor(ContextCompat.getColor(requireContext(), BaseR.color.color_text_1))
               }

            }

            //如果界面已经展开，再次点击按钮，应该收起来
            if (emiratePopup != null && emiratePopup!!.isShowing) {
                emiratePopup!!.dismiss()
                return
            }
            KeyboardUtils.hideSoftInput(binding.bkEtLocationAddressEmirate)
            // 在酋长国输入框下方展开
            emiratePopup!!.showAsDropDown(binding.bkEtLocationAddressEmirate)

        } else if (view == binding.bkLocationAddressEmailClear) {
            // Each clear button empties only its own optional field; none of the required flags
            // change.
            binding.bkEtLocationAddressEmail.setText(null)
        } else if (view == binding.bkLocationAddressBuildingClear) {
            binding.bkEtLocationAddressBuilding.setText(null)
        } else if (view == binding.bkLocationAddressHouseNumberClear) {
            binding.bkEtLocationAddressHouseNumber.setText(null)
        } else if (view == binding.bkLocationAddressLandmarkClear) {
            binding.bkEtLocationAddressLandmark.setText(null)
        }
    }
    /**
     * Set from edit data in initData or by handleItemClick, and read when the popup colors its
     * items.
     */
    private var selectedEmirate: String? = null
    private var emiratePopup: CustomPopupWindow? = null
    private var emirateViews: ArrayList<TextView>? = null
    /**
     * Writes the picked label into the emirate field, marks the emirate filled, recomputes the
     * button and closes the popup.
     */
    private fun handleItemClick(view: TextView) {
        // 选中被点击的酋长国并关闭弹窗
        selectedEmirate = view.text.toString()
        binding.bkEtLocationAddressEmirate.text = selectedEmirate
        isEmirateFilled = true
        updateSaveButtonState()
        dismissEmiratePopup()
    }

    /** A place picked on the map: its address fills the area and its coordinates are saved. */
    fun showSelectedLocation(mapData: CommonMapData) {
        defaultLatLng = "${mapData.latitude},${mapData.longitude}"
        // Setting the text triggers the area watcher, so a non-blank map address sets isAreaFilled
        // and updates the button.
        binding.bkEtLocationAddressArea.text = mapData.address
    }

    /**
     * Does nothing when the popup was never built or is not showing.
     */
    fun dismissEmiratePopup() {
        emiratePopup?.takeIf { it.isShowing }?.dismiss()
    }


    override fun statusBarLightColor(): Int {
        return BaseR.color.white
    }

    companion object {
        /**
         * Each focus listener in initView toggles its clear button only while this equals 0.
         */
        const val defaultValue = 0

    }


}
