/*
 * Drives a screen where a patient supplies front and back photos of an identity document. The
 * document is an EID or a passport, chosen by whether a non-empty EID came in the arguments.
 * createContentView inflates the binding that every other method reads. initData fills in the
 * name, avatar and masked number and registers the picker launcher and the photo-path observer;
 * initView wires the clicks and the scroll behaviour. Each of the four image slots opens a media
 * dialog tagged with a type from 1 to 4, and the album route records that type so the result
 * callback knows which slot to fill. Next stays disabled until both a front and a back image are
 * set, then posts the image paths as fragment result "101".
 */
package doh.health.bookingmodule.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.capture.CameraTakeActivity
import doh.health.baselib.imagepicker.bean.MediaItem
import doh.health.baselib.imagepicker.ui.ImageSelectActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.base.AddressInfoChangeListener
import doh.health.baselib.ui.dialog.ALMediaSelectDialog
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.bookingmodule.R
import doh.health.bookingmodule.databinding.BkLayoutFragmentIdentityVerificationBinding
import doh.health.bookingmodule.ui.mvp.contact.BookingVerificationContact.IBookingVerificationView
import permission.PermissionUtils
import listener.AppointmentItemListener
import listener.PermissionTypeClickListener
import utils.AvatarLoader
import presenter.BookingIdentityVerificationPresenter

class BookingIdentityVerificationFragment : ALBaseFragment<Any?, BasePresenter<Any?>>(), View.OnClickListener,
    IBookingVerificationView {

    /**
     * Assigned only in createContentView; because the property is lateinit, any read before that
     * call throws.
     */
    private lateinit var binding: BkLayoutFragmentIdentityVerificationBinding
    private var imagePickerLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Slot type (1 to 4) of the pending album pick. launchImagePicker writes it and the launcher
     * callback reads it, so it must be set before every launch.
     */
    private var mediaSelectType = 2
    /**
     * The EID and passport slots share these flags: types 1 and 3 set front, types 2 and 4 set
     * back. Together they gate the Next button in updateSubmitButton.
     */
    private var frontUploaded = false
    private var backUploaded = false
    /**
     * Local paths of the chosen images, sent as "keyImageFrontUrl" and "keyImageBackUrl" when Next
     * is pressed; null until the matching slot is filled.
     */
    private var frontImageUrl: String? = null
    private var backImageUrl: String? = null
    private var photoPathObserver: AddressInfoChangeListener? = null
    /**
     * Cache written by formatIdNumber; once non-empty, it is returned for any later argument.
     */
    private var formattedIdNumber: String? = null
    /**
     * Flipped by tapping the ID text; while true, getMaskedIdentityText hides the middle of the
     * number.
     */
    private var idMasked = true
    private var patientEid: String? = null
    private var patientPassport: String? = null
    /**
     * Returned by statusBarLightColor and swapped by the scroll listener between this tint and
     * white, so the reported colour matches the bar.
     */
    private var statusBarColor: Int = doh.health.baselib.R.color.color_D5EFF1
    private var verifyMode: Int = 1

    override fun statusBarLightColor() = statusBarColor

    override fun initData() {
        val name = getStringFromBundle("keyPatientName")
        patientEid = getStringFromBundle("keyPatientEid")
        patientPassport = getStringFromBundle("keyPatientPassport")
        // 1 = EID, 2 = passport
        verifyMode =
            if (patientEid.isNullOrEmpty()) 2 else 1

        // The avatar comes from CommonJumpUtil.userPhotoInfo rather than from the arguments; when
        // that info is absent, the safe calls pass nulls to AvatarLoader.
        val userPhotoInfo = CommonJumpUtil.userPhotoInfo
        AvatarLoader.loadAvatar(
            userPhotoInfo?.avatar,
            userPhotoInfo?.avatarId,
            userPhotoInfo?.photo,
            binding.bkIvVerifyInfoPhoto
        )
        binding.apply {
            bkTvVerifyInfoName.setText(name)
            bkTvVerifyInfoId.text = getMaskedIdentityText()
            // Only one document section is made visible. EID wins whenever it is non-empty, even
            // if a passport number was also passed.
            when (verifyMode) {
                1 -> {
                    bkLlVerifyEid.visibility = View.VISIBLE
                }

                2 -> {
                    bkLlVerifyPassport.visibility = View.VISIBLE
                }
            }
        }

        // The null check registers the launcher once per fragment instance. launchImagePicker
        // dereferences it with !!, so this must run before any album pick.
        if (imagePickerLauncher == null) {
            imagePickerLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // A result without a data Intent, such as a cancelled pick, is ignored.
                    // Otherwise the path of the first "select_items" entry goes to the slot
                    // recorded in mediaSelectType.
                    it?.data?.let { data ->
                        showSelectedImage(
                            mediaSelectType,
                            data.getParcelableArrayListExtra<MediaItem>("select_items")?.get(0)?.path
                        )
                    }
                }
        }
        // The null check keeps a repeated initData from adding a second observer. observe(this,
        // ...) ties the subscription to the fragment's lifecycle.
        if (photoPathObserver == null) {
            photoPathObserver = AddressInfoChangeListener(this, 1)
            LiveEventBus.get<Any>("EVENT_TAKE_PHOTO_PATH")
                .observe(this, photoPathObserver!!)
        }
        // Both flags start false, so Next starts disabled.
        updateSubmitButton()
    }

    override fun initView() {
        binding.bkIvVerifyEidFront.setOnClickListener(this)
        binding.bkIvVerifyEidBack.setOnClickListener(this)
        binding.bkIvVerifyPassportFront.setOnClickListener(this)
        binding.bkIvVerifyPassportBack.setOnClickListener(this)
        binding.bkTvVerifyNext.setOnClickListener(this)
        binding.bkTvVerifyInfoId.setOnClickListener(this)
        // The header changes only when the view crosses between the top and a scrolled position.
        // The visibility checks make further scroll events on the same side do nothing.
        binding.bkScrollView.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    if (scrollY > 0) {
                        if (binding.bkIvVerifyTopBg.visibility == View.VISIBLE) {
                            binding.bkIvVerifyTopBg.visibility = View.GONE
                            // Stored in statusBarColor so statusBarLightColor reports the colour
                            // just applied.
                            statusBarColor = R.color.white
                            changeStatusBarColorState(statusBarColor, -1, false)
                            binding.bkLayoutTitleBar.setBackgroundResource(R.color.white)
                        }
                    } else {
                        if (binding.bkIvVerifyTopBg.visibility == View.GONE) {
                            binding.bkIvVerifyTopBg.visibility = View.VISIBLE
                            statusBarColor = doh.health.baselib.R.color.color_D5EFF1
                            changeStatusBarColorState(statusBarColor, -1, false)
                            binding.bkLayoutTitleBar.setBackgroundResource(doh.health.baselib.R.color.transparent)
                        }
                    }
                }
            }
        )
    }

    override fun onCreateView() = -1

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Each branch matches the exact binding view that was clicked. Types 1 and 2 are EID front
        // and back, 3 and 4 are passport front and back, the same numbering showSelectedImage
        // uses.
        when (view) {
            binding.bkIvVerifyEidFront -> {
                showMediaSelectDialog(1)
            }

            binding.bkIvVerifyEidBack -> {
                showMediaSelectDialog(2)
            }

            binding.bkIvVerifyPassportFront -> {
                showMediaSelectDialog(3)
            }

            binding.bkIvVerifyPassportBack -> {
                showMediaSelectDialog(4)
            }

            binding.bkTvVerifyNext -> {
                // Only non-null paths are put into the result bundle.
                val resultBundle = Intent().apply {
                    frontImageUrl?.let {
                        putExtra("keyImageFrontUrl", it)
                    }
                    backImageUrl?.let {
                        putExtra("keyImageBackUrl", it)
                    }
                }.extras
                // The result is posted on the parent FragmentManager under key "101" before this
                // fragment is handed to backupFragment.
                parentFragmentManager.setFragmentResult("101", resultBundle!!)
                getMFragmentManager()?.backupFragment(this)
            }

            binding.bkTvVerifyInfoId -> {
                // Each tap toggles between the masked and the full text.
                idMasked = !idMasked
                binding.bkTvVerifyInfoId.text = getMaskedIdentityText()
            }
        }
    }

    /**
     * Builds the ID line for the current mask state. With a 15-digit EID such as
     * "123456789012345", the formatted form is "123-4567-8901234-5". Masking keeps characters 0 to
     * 8 ("123-4567-"), replaces the seven middle digits with stars, and keeps characters 16 to 17
     * ("-5"), giving "123-4567-*******-5".
     */
    fun getMaskedIdentityText(): String {
        return if (idMasked) {
            if (!patientEid.isNullOrEmpty()) {
                val masked = formatIdNumber(patientEid)
                requireContext().getString(
                    R.string.bk_verify_paitient_eid,
                    if (formattedIdNumber.isNullOrEmpty()) {
                        masked
                    } else {
                        "${formattedIdNumber!!.substring(0, 9)}" +
                                "*******" +
                                "${
                                    formattedIdNumber!!.substring(16, 18)
                                }"
                    }
                )
            } else {
                requireContext().getString(
                    R.string.bk_passport_format,
                    if (patientPassport.isNullOrEmpty() || patientPassport!!.length < 3) {
                        ""
                    } else {
                        if (patientPassport!!.length == 9) {
                            "${patientPassport!!.substring(0, 1)}" +
                                    "*******" +
                                    "${patientPassport!!.substring(8, 9)}"
                        } else {
                            "${patientPassport!!.substring(0, 1)}" +
                                    "*".repeat(patientPassport!!.length - 2) +
                                    "${patientPassport!!.substring(patientPassport!!.length - 1, patientPassport!!.length)}"
                        }
                    }
                )
            }
        } else {
            // Unmasked, an EID shows its dashed form when it has 15 characters and its raw value
            // otherwise.
            if (!patientEid.isNullOrEmpty()) {
                requireContext().getString(
                    R.string.bk_verify_paitient_eid,
                    formatIdNumber(patientEid)
                )
            } else {
                requireContext().getString(
                    R.string.bk_passport_format,
                    patientPassport
                )
            }
        }
    }

    // Formats a 15-digit id as XXX-XXXX-XXXXXXX-X and caches the result
    fun formatIdNumber(id: String?): String {
        // The cache is checked first, so after one 15-character id is formatted, every later call
        // returns that result whatever id is passed.
        if (!formattedIdNumber.isNullOrEmpty()) return formattedIdNumber!!
        // The id is split into groups of 3, 4, 7 and 1 characters joined by dashes:
        // "123456789012345" becomes "123-4567-8901234-5".
        return if (id?.length == 15) {
            formattedIdNumber = (
                    "${id.substring(0, 3)}-" +
                            "${id.substring(3, 7)}-" +
                            "${id.substring(7, 14)}-" +
                            id.substring(14, 15)
                    )
            formattedIdNumber!!
        } else {
            // Ids of any other length pass through unformatted and are not cached; a null id
            // throws here.
            id!!
        }
    }

    /**
     * Shows a two-button dialog, take on button 0 and album on button 1. Each button's listener
     * carries the slot type and its own button index.
     */
    fun showMediaSelectDialog(type: Int) {
        val builder = ALMediaSelectDialog(context)
        builder
            .setTitle(R.string.bk_location_identity_media_select_title)
            .setButton0Text(R.string.bk_location_identity_media_select_take)
            .setButton1Text(R.string.bk_location_identity_media_select_album)
            .setButton0OnClickListener(
                AppointmentItemListener(
                    this,
                    type,
                    0
                )
            )
            .setButton1OnClickListener(
                AppointmentItemListener(
                    this,
                    type,
                    1
                )
            )
            .show()
    }

    fun launchImagePicker(type: Int) {
        // Recorded before launching because the result callback receives only the Intent and
        // relies on this field to pick the slot.
        mediaSelectType = type
        val intent = Intent(activity, ImageSelectActivity::class.java)
        imagePickerLauncher!!.launch(intent)
    }

    /**
     * Types 1 and 3 fill the front state and views, 2 and 4 the back. The bitmap is decoded
     * straight from the given path. An unknown type changes nothing but still refreshes the
     * button.
     */
    fun showSelectedImage(type: Int, path: String?) {
        when (type) {
            1 -> {
                frontUploaded = true
                frontImageUrl = path
                binding.bkIvVerifyEidFront
                    .setImageBitmap(BitmapFactory.decodeFile(path))
                // The mask view and the white reupload label mark the slot as filled; a later pick
                // for the same slot overwrites the path and the bitmap.
                binding.bkViewVerifyEidFrontMask.visibility = View.VISIBLE
                binding.bkTvVerifyEidFront.text =
                    requireContext().getString(R.string.bk_verify_paitient_reupload)
                binding.bkTvVerifyEidFront.setTextColor(requireContext().getColor(R.color.white))
            }

            2 -> {
                backUploaded = true
                backImageUrl = path
                binding.bkIvVerifyEidBack
                    .setImageBitmap(BitmapFactory.decodeFile(path))
                binding.bkViewVerifyEidBackMask.visibility = View.VISIBLE
                binding.bkTvVerifyEidBack.text =
                    requireContext().getString(R.string.bk_verify_paitient_reupload)
                binding.bkTvVerifyEidBack.setTextColor(requireContext().getColor(R.color.white))
            }

            3 -> {
                frontUploaded = true
                frontImageUrl = path
                binding.bkIvVerifyPassportFront
                    .setImageBitmap(BitmapFactory.decodeFile(path))
                binding.bkViewVerifyPassportFrontMask.visibility = View.VISIBLE
                binding.bkTvVerifyPassportFront.text =
                    requireContext().getString(R.string.bk_verify_paitient_reupload)
                binding.bkTvVerifyPassportFront.setTextColor(requireContext().getColor(R.color.white))
            }

            4 -> {
                backUploaded = true
                backImageUrl = path
                binding.bkIvVerifyPassportBack
                    .setImageBitmap(BitmapFactory.decodeFile(path))
                binding.bkViewVerifyPassportBackMask.visibility = View.VISIBLE
                binding.bkTvVerifyPassportBack.text =
                    requireContext().getString(R.string.bk_verify_paitient_reupload)
                binding.bkTvVerifyPassportBack.setTextColor(requireContext().getColor(R.color.white))
            }
        }
        updateSubmitButton()
    }

    fun updateSubmitButton() {
        // Both sides are required. The flags are only ever set to true, so once enabled the button
        // stays enabled.
        binding.bkTvVerifyNext.isEnabled = frontUploaded && backUploaded
    }

    /**
     * Assigns binding as a side effect before returning the root view; every other binding access
     * depends on this having run.
     */
    override fun createContentView() = BkLayoutFragmentIdentityVerificationBinding.inflate(
        layoutInflater
    ).let {
        binding = it
        binding.root
    }

    override fun createPresenter(): BasePresenter<Any?> {
        return BookingIdentityVerificationPresenter()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Handles the take-photo choice. It dismisses the dialog, then starts CameraTakeActivity
         * with the slot type in "extra.type" if CAMERA is granted; otherwise it requests the
         * permission with a listener carrying the same type.
         */
        @JvmStatic
        fun onTakePhotoSelected(
            fragment: BookingIdentityVerificationFragment,
            type: Int,
            dialog: ALMediaSelectDialog?
        ) {
            dialog?.dismiss()
            if (PermissionUtils.hasPermissions(
                    fragment.context,
                    "android.permission.CAMERA"
                )
            ) {
                // The activity used both to start and to build the Intent is obtained through
                // presenterOf, not from the fragment directly.
                presenterOf(fragment).requireActivity().startActivity(
                    Intent(presenterOf(fragment).requireActivity(), CameraTakeActivity::class.java)
                        .apply {
                            putExtra("extra.type", type)
                        }
                )
            } else {
                PermissionUtils.requestPermissions(
                    fragment.requireContext(),
                    PermissionTypeClickListener(
                        fragment,
                        type
                    ), "android.permission.CAMERA"
                )
            }
        }

        /**
         * Gives the companion access to the fragment's mPresenter.
         */
        private fun presenterOf(fragment: BookingIdentityVerificationFragment) =
            fragment.mPresenter
    }
}
