/*
 * Collects a family member's identity and phone number and hands them to the presenter for
 * validation. The user picks either an Emirates ID or a Unified ID, and that choice is held only
 * in csvTab's selected state. That state decides the tab styling, which input is shown, how the
 * send button is validated, and which identifier is sent. A successful validation opens the SMS
 * OTP screen through a launcher registered in initView. binding is inflated in createContentView,
 * and initView, onClick and the update methods all depend on it.
 */
package doh.health.mymodule.ui

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.CountryCodePhoneBean
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.R
import doh.health.mymodule.databinding.MyFragmentAddFamilyMemberBinding
import doh.health.mymodule.ui.mvp.contact.MyContact
import utils.FormatterHolder
import utils.KeyboardUtils
import utils.ResourceUtils
import utils.ToastUtils
import dialog.CommonDialog
import f3.AddFamilyMemberPresenter
import java.util.ArrayList

/**
 * Acts as the view for AddFamilyMemberPresenter: onClick sends validation requests to it, and it
 * reports back through onAddMemberSuccess or showMessage.
 */
class AddFamilyMemberFragment:ALBaseFragment<MyContact.IAddFamilyMemberView, AddFamilyMemberPresenter>(),MyContact.IAddFamilyMemberView{

    /**
     * Set to a +971 bean in initView. onAddMemberSuccess forwards only its countryCode field, and
     * only when it is non-null.
     */
    internal var countryCode: CountryCodePhoneBean?= null

    /**
     * Both launchers stay null until initView registers them, and onClick and onAddMemberSuccess
     * dereference them with !!, so those paths must not run before initView.
     */
    private var countryCodeLauncher: ActivityResultLauncher<Intent>? = null
    private var smsOtpLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding:MyFragmentAddFamilyMemberBinding

    /**
     * No layout id is given here because the content view comes from the view binding in
     * createContentView.
     */
    override fun onCreateView(): Int {
        return -1
    }
    override fun createContentView(): View {
        binding= MyFragmentAddFamilyMemberBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun statusBarLightColor(): Int {
        return doh.health.baselib.R.color.color_D5EFF1
    }

    override fun createPresenter(): AddFamilyMemberPresenter {
        return AddFamilyMemberPresenter()
    }

    override fun initData() {
        super.initData()
        // Brings the tab styling and visible input in line with csvTab's current selected state,
        // whatever state the layout starts in.
        updateTabStyle()
        updateInputVisibility()
    }

    override fun initView() {
        super.initView()
        countryCode = CountryCodePhoneBean("+971", "", "ARE")
        // The hint is chosen from the country code text shown in tvCountryCode, not from the
        // countryCode bean set just above.
        updatePhoneHint(binding.tvCountryCode.text.toString())
        // Index 0 handles the country code picker result, index 1 the SMS OTP result
        countryCodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherResultCallback(this, 0))
        smsOtpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherResultCallback(this, 1))
        // Positions at which the Emirates ID input inserts its '-' separator
        val eidSeparatorIndices: MutableList<Int> = ArrayList()
        eidSeparatorIndices.add(3)
        eidSeparatorIndices.add(8)
        eidSeparatorIndices.add(16)
        binding.edtEid.setTag('-')
        binding.edtEid.setMaxLengthAndSpacing(15, eidSeparatorIndices)
        binding.edtEid.addTextChangedListener(NationalIdWatcher(this))
        binding.edtUid.addTextChangedListener(UidWatcher(this))
        // Positions at which the phone input inserts a space
        val separatorIndices: MutableList<Int> = ArrayList()
        separatorIndices.add(2)
        separatorIndices.add(6)
        separatorIndices.add(11)
        separatorIndices.add(16)
        binding.edtPhone.setMaxLengthAndSpacing(16, separatorIndices)
        binding.edtPhone.addTextChangedListener(PhoneWatcher(this))
        // Sending stays disabled until updateSubmitButton finds both the phone number and the
        // active identifier valid.
        binding.tvSendOtp.isEnabled = false
        binding.rlInput.visibility = View.VISIBLE
        binding.llSucceed.visibility = View.INVISIBLE
        binding.tvEid.setOnClickListener(this)
        binding.tvUid.setOnClickListener(this)
        binding.tvSendOtp.setOnClickListener(this)
        binding.imgEidDelete.setOnClickListener(this)
        binding.imgUidDelete.setOnClickListener(this)
        binding.imgPhoneDelete.setOnClickListener(this)
        binding.tvCountryCode.setOnClickListener(this)
        binding.tvOk.setOnClickListener(this)
        binding.imgUidHint.setOnClickListener(this)
        // Each input gets its own listener instance, tagged 0 for the Emirates ID, 1 for the
        // Unified ID and 2 for the phone.
        binding.edtEid.onFocusChangeListener = FocusChangeListener(
            this,
            0
        )
        binding.edtUid.onFocusChangeListener = FocusChangeListener(
            this,
            1
        )
        binding.edtPhone.onFocusChangeListener = FocusChangeListener(this, 2)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view === binding.tvEid) {
            // Switching tabs changes which identifier is validated, so the style, visibility and
            // button state are recomputed right after the flag changes.
            binding.csvTab.setSelected(true)
            updateTabStyle()
            updateInputVisibility()
            updateSubmitButton()
            KeyboardUtils.hideKeyboard(binding.edtPhone)
        } else if (view === binding.tvUid) {
            binding.csvTab.setSelected(false)
            updateTabStyle()
            updateInputVisibility()
            updateSubmitButton()
            KeyboardUtils.hideKeyboard(binding.edtPhone)
        } else if (view === binding.imgEidDelete) {
            binding.edtEid.setText("")
        } else if (view === binding.imgUidDelete) {
            binding.edtUid.setText("")
        } else if (view === binding.imgPhoneDelete) {
            binding.edtPhone.setText("")
        } else if (view === binding.tvCountryCode) {
            // The picker activity is looked up by route through BaseModuleApiImpl, and its result
            // comes back to the index-0 callback.
            countryCodeLauncher!!.launch(
                Intent(
                    activity,
                    BaseModuleApiImpl.getInstance().getActivity("al://app/main/CountryCodeChoseActivity")
                )
            )
        } else if (view === binding.tvSendOtp) {
            KeyboardUtils.hideKeyboard(binding.edtPhone)
            val phone = binding.edtPhone.text.toString()
            val code = binding.tvCountryCode.text.toString().replace("+", "")
            val phoneFormat = phone.replace(" ", "")
            // Example: code "+971" and phone "50 123 4567" become "971" and "501234567", giving
            // "971501234567".
            val mobile = code + phoneFormat
            if (binding.csvTab.isSelected) {
                // Dashes are stripped before FormatterHolder formats the ID, and each call passes
                // exactly one of nationalId or uid while the other is null.
                val nationalId = binding.edtEid.text.toString().replace("-", "")
                (mPresenter as AddFamilyMemberPresenter)
                    .validateMemberWithNationalId(
                        FormatterHolder.formatNationalId(nationalId), null,
                        mobile
                    )
            } else {
                val uid = binding.edtUid.text.toString()
                (mPresenter as AddFamilyMemberPresenter)
                    .validateMemberWithNationalId(
                        null, uid,
                        mobile
                    )
            }
        } else if (view === binding.tvOk) {
            getMFragmentManager()?.backupFragment(this)
        }else if (view === binding.imgUidHint) {
            val builder = CommonDialog(requireContext())
            builder.setTitle(ResourceUtils.getString(R.string.my_unified_id))
            builder.setContent(ResourceUtils.getString(R.string.my_unified_id_hint))
            builder.setListener(UnifiedIdDialogListener(this))
            builder.show()
        }
    }

    /**
     * Validity is checked against the country code text on screen. For "+971" the phone must start
     * with 5 and have exactly 9 digits, so "50 123 4567" passes and "40 123 4567" fails. Other
     * codes need at least 4 digits. With spaces removed, an Emirates ID must have at least 15
     * digits and start with 784, and a Unified ID must have at least 5 characters.
     */
    fun updateSubmitButton() {
        val phone = binding.edtPhone.text.toString().replace(" ", "")
        var validPhone = false
        validPhone = if (TextUtils.equals("+971", binding.tvCountryCode.text.toString())) {
            phone.startsWith("5") && phone.length == 9
        } else {
            phone.length >= 4
        }
        var validId = false
        if (binding.csvTab.isSelected) {
            val nationalId = binding.edtEid.text.toString().replace("-", "")
            validId = !(nationalId.length < 15 || !nationalId.startsWith("784"))
        } else {
            val uid = binding.edtUid.text.toString()
            validId = uid.length >= 5
        }
        binding.tvSendOtp.isEnabled = validPhone && validId
    }

    /**
     * A null code does not equal "+971", so it gets the generic phone hint.
     */
    fun updatePhoneHint(code: String?) {
        if (TextUtils.equals("+971", code)) {
            binding.edtPhone.setHint(R.string.my_5x_xxx_xxxx)
        } else {
            binding.edtPhone.setHint(doh.health.baselib.R.string.please_enter_your_phone)
        }
    }

    /**
     * Only the Emirates ID or the Unified ID row is shown at a time, while imgUidHint stays
     * visible and imgEidHint stays gone on both tabs.
     */
    fun updateInputVisibility() {
        if (binding.csvTab.isSelected) {
            binding.rlUid.visibility = View.GONE
            binding.imgUidHint.visibility = View.VISIBLE
            binding.rlEid.visibility = View.VISIBLE
            binding.imgEidHint.visibility = View.GONE
        } else {
            binding.rlUid.visibility = View.VISIBLE
            binding.imgUidHint.visibility = View.VISIBLE
            binding.rlEid.visibility = View.GONE
            binding.imgEidHint.visibility = View.GONE
        }
    }

    /**
     * The active tab label gets 16sp bold text and the inactive one 15sp normal text.
     */
    fun updateTabStyle() {
        if (binding.csvTab.isSelected) {
            binding.tvEid.isSelected = true
            binding.tvEid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvUid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.tvEid.setTypeface(null, Typeface.BOLD)
            binding.tvUid.setTypeface(null, Typeface.NORMAL)
            binding.tvUid.setSelected(false)
        } else {
            binding.tvEid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.tvUid.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvEid.setTypeface(null, Typeface.NORMAL)
            binding.tvUid.setTypeface(null, Typeface.BOLD)
            binding.tvEid.setSelected(false)
            binding.tvUid.setSelected(true)
        }
    }

    override fun onAddMemberSuccess() {
        val intent = Intent(
            activity,
            BaseModuleApiImpl.getInstance().getActivity("al://app/main/SmsOtpActivity")
        )
        // Unlike the mobile number sent for validation, this extra is the raw input text with its
        // spaces and without the country code.
        val phone = binding.edtPhone.text.toString()
        intent.putExtra("type", 8)
        intent.putExtra("phone", phone)
        if (binding.csvTab.isSelected) {
            // The ID goes through the same dash stripping and FormatterHolder formatting used in
            // the validation request, so the OTP screen gets the same value.
            var nationalId = binding.edtEid.text.toString().replace("-", "")
            nationalId= FormatterHolder.formatNationalId(nationalId)
            intent.putExtra("eid", nationalId)
        } else {
            val uid = binding.edtUid.text.toString()
            intent.putExtra("uid", uid)
        }
        if (countryCode != null) {
            intent.putExtra("countryCode", countryCode!!.countryCode)
        }
        // The result comes back to the index-1 callback registered in initView.
        smsOtpLauncher!!.launch(intent)
    }

    override fun showMessage(info: String?) {
        // A null message falls back to the generic add-family failure text.
        if (info != null) {
            ToastUtils.show(null, info)
        } else {
            ToastUtils.showRes(R.string.my_add_family_fail_hint)
        }
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}
