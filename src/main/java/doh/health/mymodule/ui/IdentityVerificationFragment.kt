/*
 * Collects a phone number plus one identity document (unified ID, passport with nationality, or
 * EID) and sends them to IdentityVerificationPresenter for checking, or opens a UAE PASS web page
 * instead. The entry type from the arguments chooses the two tabs: 0 gives UID and passport, any
 * other value gives EID and UID. The selected flag on csvTab decides which tab is active, and the
 * tab, visibility and submit-state methods all read that flag together with type. Verify stays
 * disabled until updateSubmitState finds both the phone and the active form valid. On success the
 * presenter calls submitIdentity, which opens the OTP screen, and an OK result from OTP or UAE
 * PASS is forwarded to the host activity before the page closes.
 */
package doh.health.mymodule.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ellaria.framework.app.manage.BaseModuleApiImpl
import com.ellaria.framework.app.mvp.BasePresenter
import dialog.CommonDialog
import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.CountryCodePhoneBean
import doh.health.baselib.beans.IdentifyParam
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.web.UaePassWebActivity
import doh.health.baselib.utils.CountryUtils.Country
import doh.health.mymodule.R
import doh.health.mymodule.databinding.MyFragmentIdentityVerificationBinding
import doh.health.mymodule.ui.mvp.contact.MyContact
import permission.ThreadUtils
import presenter.IdentityVerificationPresenter
import utils.KeyboardUtils
import utils.ResourceUtils
import utils.ToastUtils

/**
 * 实名认证
 *
 * 支持 UID、PASSPORT 及 EID 方式验证身份，
 * 校验通过后跳转至 OTP 页面。
 */
class IdentityVerificationFragment : ALBaseFragment<MyContact.IIdentityVerificationView, IdentityVerificationPresenter>(), MyContact.IIdentityVerificationView {

    override fun createContentView(): View {
        // binding is lateinit and is assigned only here, so any method that touches binding before
        // createContentView has run throws UninitializedPropertyAccessException.
        binding = MyFragmentIdentityVerificationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): IdentityVerificationPresenter {
        return IdentityVerificationPresenter()
    }

    override fun initData() {
        super.initData()
        // 从 Bundle 中读取入口类型
        type = getIntFromBundle("type")
        // type keeps its default of 0 if the bundle value is 0, so both a missing "type" argument
        // and an explicit 0 give the UID/passport labels, assuming getIntFromBundle returns 0 when
        // the key is absent.
        if (type == 0) {
            binding.tvSegment.text = ResourceUtils.getString(R.string.my_uid)
            binding.tvSegment2.text = ResourceUtils.getString(R.string.my_passport)
            binding.tvSegment.isSelected = true
            binding.tvSegment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvSegment.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvSegment.text = ResourceUtils.getString(R.string.my_eid)
            binding.tvSegment2.text = ResourceUtils.getString(R.string.my_uid)
            binding.tvSegment2.isSelected = true
            binding.tvSegment2.setTypeface(null, Typeface.BOLD)
            binding.tvSegment2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        // updateTabSelection restyles both tabs from csvTab.isSelected, so the selection and bold
        // style set in the branch above are replaced by whatever that flag holds. Visibility and
        // the nation label are refreshed afterwards so they match the same tab.
        updateTabSelection()
        updateInputVisibility()
        updateNationText()
    }

    override fun initView() {
        super.initView()
        // 监听键盘状态，动态调整 UAE PASS 区域的显示/隐藏
        registerInputMethod()

        // ---------- 注册 ActivityResult 回调 ----------

        // UAE PASS 认证结果：成功后回传结果并关闭页面
        uaePassLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The child's result data is passed unchanged to the host activity, and the page
                // closes (the host stays, the posted events tell the other pages).
                requireActivity().setResult(Activity.RESULT_OK, result.data)
                // setResult runs before closeUI so the host activity already holds the OK code and
                // data when this page goes away.
                closeUI()
            }
        }

        // 预置默认国家码 +971
        countryCodePhone = CountryCodePhoneBean("+971", "", "ARE")
        // The hint is chosen from the label's current text, not from the default countryCodePhone
        // bean, so the two only agree if the layout's label also starts as "+971".
        updatePhoneHint(binding.tvCountryCode.text.toString())

        // 国家码选择结果：更新国家码文本及电话输入框提示
        countryCodeLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A result with no Country under the "country" extra ends the callback without
                // changes, so the previous code, label and hint stay as they were.
                val picked = result.data?.getSerializableExtra("country") as? Country ?: return@registerForActivityResult
                val bean = CountryCodePhoneBean(picked.callingCode, "", picked.regionCode3)
                countryCodePhone = bean
                binding.tvCountryCode.text = bean.countryCode
                updatePhoneHint(bean.countryCode)
                // Phone validity depends on the code. For example, "5012" fails under +971, which
                // needs exactly 9 digits, but passes once another code is picked, because then 4
                // digits are enough.
                updateSubmitState()
            }
        }

        // 国籍选择结果：更新国籍信息
        nationalityLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // As with the country code picker, a result without a Country extra leaves the
                // current nationality untouched.
                val bean = result.data?.getSerializableExtra("country") as? Country ?: return@registerForActivityResult
                country = bean
                binding.tvNation.text = bean.name
                binding.tvNation.setTextColor(requireContext().getColor(BaseR.color.color_text_1))
                // Passport mode is only valid once country is non-null, so choosing a nationality
                // can be what enables Verify.
                updateSubmitState()
            }
        }

        // OTP 验证结果：成功后回传结果并关闭页面
        smsOtpLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Same as the UAE PASS result: the OTP result data is forwarded as-is and the page
                // closes.
                requireActivity().setResult(Activity.RESULT_OK, result.data)
                closeUI()
            }
        }

        // ---------- 初始化输入过滤器 ----------

        // EID：最多 15 位，在位置 3、8、16 插入分隔符 '-'
        val eidFilter = arrayListOf(3, 8, 16)
        // The EID field is tagged with the '-' character, and both updateSubmitState and the
        // verify branch strip '-' before checking or sending, so dashes in the field never reach
        // the request.
        binding.edtEid.setTag('-')
        binding.edtEid.setMaxLengthAndSpacing(15, eidFilter)
        // Each watcher is given this fragment, so the watchers hold a reference to it for as long
        // as the field keeps them.
        binding.edtEid.addTextChangedListener(EidTextWatcher(this))

        // UID：无格式化
        binding.edtUid.addTextChangedListener(UidTextWatcher(this))

        // PASSPORT：无格式化
        binding.edtPassport.addTextChangedListener(PassportTextWatcher(this))

        // 手机号：最多 16 位，在位置 2、6、11、16 分隔
        val phoneFilter = arrayListOf(2, 6, 11, 16)
        // The phone field can contain spaces; updateSubmitState and the verify branch remove all
        // spaces before measuring or sending the number.
        binding.edtPhone.setMaxLengthAndSpacing(16, phoneFilter)
        binding.edtPhone.addTextChangedListener(PhoneTextWatcher(this))

        // 高亮"Change Number"文案并设置点击事件
        val changeNum = ResourceUtils.getString(R.string.my_change_number)
        val changeTip = ResourceUtils.getString(R.string.my_change_number_hint)
        val spannable = SpannableString(changeTip)
        // The hint string must contain the change-number string, because indexOf supplies the span
        // start; the color and the click span cover the same range.
        spannable.setSpan(
            ForegroundColorSpan(requireContext().getColor(BaseR.color.color_2C83E9)),
            changeTip.indexOf(changeNum),
            changeTip.indexOf(changeNum) + changeNum.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ChangeNumberSpan receives this fragment and reacts only to taps inside the highlighted
        // range.
        spannable.setSpan(
            ChangeNumberSpan(this),
            changeTip.indexOf(changeNum),
            changeTip.indexOf(changeNum) + changeNum.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass touches to ChangeNumberSpan, so
        // the highlighted text would not respond to taps.
        binding.tvChangeNumber.movementMethod = LinkMovementMethod.getInstance()
        binding.tvChangeNumber.setText(spannable)

        // ---------- 初始按钮状态 ----------
        binding.tvVerify.isEnabled = false

        // ---------- 绑定点击事件 ----------
        binding.tvSegment.setOnClickListener(this)
        // All these views share the single onClick below, which tells them apart by comparing the
        // clicked view with each binding field.
        binding.tvSegment2.setOnClickListener(this)
        binding.tvVerify.setOnClickListener(this)
        binding.imgEidDelete.setOnClickListener(this)
        binding.imgUidDelete.setOnClickListener(this)
        binding.imgPassportDelete.setOnClickListener(this)
        binding.imgPhoneDelete.setOnClickListener(this)
        binding.tvCountryCode.setOnClickListener(this)
        binding.tvNation.setOnClickListener(this)
        binding.imgUidHint.setOnClickListener(this)
        binding.llUae.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The base class handles the click first; the branches below then match the view by
        // identity, and at most one of them runs.
        super.onClick(view)
        if (view == binding.tvSegment) {
            // A selected csvTab means the first tab is active. The style and visibility are
            // updated before updateSubmitState because the form check depends on which tab is
            // active.
            binding.csvTab.isSelected = true
            updateTabSelection()
            updateInputVisibility()
            updateSubmitState()
            // The keyboard is hidden on every tab switch; edtPhone is only used as the anchor for
            // the call.
            KeyboardUtils.hideSoftInput(binding.edtPhone)
        } else if (view == binding.tvSegment2) {
            binding.csvTab.isSelected = false
            updateTabSelection()
            updateInputVisibility()
            updateSubmitState()
            KeyboardUtils.hideSoftInput(binding.edtPhone)
        } else if (view == binding.imgEidDelete) {
            // Clearing a field goes through setText, so any watcher attached to that field still
            // sees the change.
            binding.edtEid.setText("")
        } else if (view == binding.imgUidDelete) {
            binding.edtUid.setText("")
        } else if (view == binding.imgPassportDelete) {
            binding.edtPassport.setText("")
        } else if (view == binding.imgPhoneDelete) {
            binding.edtPhone.setText("")
        } else if (view == binding.tvCountryCode) {
            // The launcher is created in initView, and the !! relies on initView running before
            // any click can arrive.
            val launcher = countryCodeLauncher!!
            launcher.launch(
                Intent(
                    activity,
                    BaseModuleApiImpl.getInstance()
                        .getActivity("al://app/main/CountryCodeChoseActivity")
                )
            )
        } else if (view == binding.tvNation) {
            val intent = Intent(
                activity,
                BaseModuleApiImpl.getInstance()
                    .getActivity("al://app/main/CountryCodeChoseActivity")
            )
            // The nationality picker opens the same activity as the country code picker, but with
            // the code hidden and its own title; both return a Country under "country".
            intent.putExtra("hideCode", true)
            intent.putExtra("key_title", ResourceUtils.getString(R.string.my_nationality))
            nationalityLauncher!!.launch(intent)
        } else if (view == binding.imgUidHint) {
            // 展示 Unified ID 说明对话框
            val dialog = CommonDialog(requireContext())
            // The dialog's close behavior comes from UnifiedIdDialogListener, which receives this
            // fragment.
            dialog.binding.tvTitle.text = ResourceUtils.getString(R.string.my_unified_id)
            dialog.binding.tvContent.text = ResourceUtils.getString(R.string.my_unified_id_hint)
            dialog.listener = UnifiedIdDialogListener(this)
            dialog.show()
        } else if (view == binding.tvVerify) {
            KeyboardUtils.hideSoftInput(binding.edtPhone)
            // 完整手机号：去掉 "+" 的国家码 + 去掉空格的号码
            val rawPhone = binding.edtPhone.text.toString()
            // For example, a label "+971" and a field "50 123 4567" give "971501234567".
            val phone = binding.tvCountryCode.text.toString().replace("+", "") + rawPhone.replace(" ", "")
            // The fields are not checked again here; sending relies on tvVerify having been
            // enabled by updateSubmitState.
            if (type == 0) {
                if (binding.csvTab.isSelected) {
                    val uid = binding.edtUid.text.toString()
                    val param = IdentifyParam()
                    param.phone = phone
                    param.uid = uid
                    param.type = 1
                    (mPresenter as IdentityVerificationPresenter).verifyIdentity(param)
                } else {
                    val passport = binding.edtPassport.text.toString()
                    val param = IdentifyParam()
                    // nation is only set when a nationality was picked, which updateSubmitState
                    // already requires before passport mode can submit.
                    country?.let { param.nation = it.regionCode3 }
                    param.phone = phone
                    param.passport = passport
                    // Only the passport branch sends type 2; the UID and EID branches all send
                    // type 1.
                    param.type = 2
                    (mPresenter as IdentityVerificationPresenter).verifyIdentity(param)
                }
            } else {
                if (binding.csvTab.isSelected) {
                    // The EID is sent as digits only, with the dashes shown in the field removed.
                    val eid = binding.edtEid.text.toString().replace("-", "")
                    val param = IdentifyParam()
                    param.phone = phone
                    param.eid = eid
                    param.type = 1
                    (mPresenter as IdentityVerificationPresenter).verifyIdentity(param)
                } else {
                    val uid = binding.edtUid.text.toString()
                    val param = IdentifyParam()
                    param.phone = phone
                    param.uid = uid
                    param.type = 1
                    (mPresenter as IdentityVerificationPresenter).verifyIdentity(param)
                }
            }
        } else if (view == binding.llUae) {
            // The web page is opened with type 2, and its OK result is forwarded by
            // uaePassLauncher.
            val intent = Intent(activity, UaePassWebActivity::class.java)
            intent.putExtra("type", 2)
            uaePassLauncher!!.launch(intent)
        }
    }

    // ==================== 输入校验 ====================

    /**
     * 根据各字段内容联动刷新"Verify"按钮的可用状态。
     * 手机号：以 5 开头、长度 9（阿联酋）或长度 ≥ 4（其他国家）；
     * UID 模式：长度 ≥ 5；
     * PASSPORT 模式：非空 且 已选国籍；
     * EID 模式：以 784 开头、长度 ≥ 15。
     */
    fun updateSubmitState() {
        // Spaces are removed so the length counts only the characters typed.
        val phone = binding.edtPhone.text
            .toString()
            .replace(" ", "")
        val isUAE = "+971" == binding.tvCountryCode.text.toString()
        // With the label "+971", "501234567" passes (starts with 5, length 9), while "401234567"
        // and "5012345678" fail; with any other label, any four or more characters pass.
        val phoneOk = if (isUAE) phone.startsWith("5") && phone.length == 9 else phone.length >= 4

        val formOk = if (type == 0) {
            if (binding.csvTab.isSelected) {
                binding.edtUid.text.toString().length >= 5
            } else {
                // Any non-empty passport text counts as valid; its format is not checked.
                binding.edtPassport.text.toString().length > 0 && country != null
            }
        } else {
            if (binding.csvTab.isSelected) {
                val eid = binding.edtEid.text.toString().replace("-", "")
                // For example, "784123456789012" (15 characters after removing dashes) passes,
                // while a value of the same length starting with "785" fails.
                eid.length >= 15 && eid.startsWith("784")
            } else {
                binding.edtUid.text.toString().length >= 5
            }
        }
        // Verify is enabled only when both checks hold, and this is the only place here that
        // enables it.
        binding.tvVerify.isEnabled = phoneOk && formOk
    }

    /** 切换 Tab 选中样式，被选中的文字 SP16 + 加粗，另一个恢复 SP15 常规字体 */
    fun updateTabSelection() {
        // The active tab gets 16sp bold text and the other gets 15sp normal text, so calling this
        // again with the same flag gives the same result.
        if (binding.csvTab.isSelected) {
            binding.tvSegment.isSelected = true
            binding.tvSegment2.isSelected = false
            binding.tvSegment.setTypeface(null, Typeface.BOLD)
            binding.tvSegment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvSegment2.setTypeface(null, Typeface.NORMAL)
            binding.tvSegment2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        } else {
            binding.tvSegment.isSelected = false
            binding.tvSegment2.isSelected = true
            binding.tvSegment2.setTypeface(null, Typeface.BOLD)
            binding.tvSegment2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvSegment.setTypeface(null, Typeface.NORMAL)
            binding.tvSegment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
    }

    /**
     * 根据类型与当前 Tab 选中状态，动态显隐输入框与相关 UI 元素。
     *
     *  type=0：
     *    - Tab[UID]  ：显示 UID 输入框、修改手机号文案；隐藏 EID、PASSPORT（护照输入框）及国籍选择
     *    - Tab[PASS] ：显示 PASSPORT + 国籍选择；隐藏 EID、UID
     *
     *  其他 type：
     *    - Tab[EID]  ：显示 EID 输入框；隐藏 UID、PASSPORT 及国籍选择
     *    - Tab[UID]  ：显示 UID 输入框；隐藏 EID 输入框
     */
    fun updateInputVisibility() {
        // In all four branches imgUidHint is shown while imgPassportDelete and imgEidHint are
        // hidden; the branches differ in which input row, the nation picker and the change-number
        // text are visible.
        if (type == 0) {
            if (binding.csvTab.isSelected) {
                // UID 模式
                binding.rlUid.visibility = View.VISIBLE
                binding.imgUidHint.visibility = View.VISIBLE
                binding.rlPassport.visibility = View.GONE
                binding.imgPassportDelete.visibility = View.GONE
                binding.tvNation.visibility = View.GONE
                binding.rlEid.visibility = View.GONE
                binding.imgEidHint.visibility = View.GONE
                binding.tvChangeNumber.visibility = View.VISIBLE
            } else {
                // PASSPORT 模式
                binding.rlUid.visibility = View.GONE
                binding.imgUidHint.visibility = View.VISIBLE
                binding.rlPassport.visibility = View.VISIBLE
                binding.imgPassportDelete.visibility = View.GONE
                binding.tvNation.visibility = View.VISIBLE
                binding.rlEid.visibility = View.GONE
                binding.imgEidHint.visibility = View.GONE
                // The change-number text is hidden only in passport mode and shown in the other
                // three modes.
                binding.tvChangeNumber.visibility = View.GONE
            }
        } else {
            if (binding.csvTab.isSelected) {
                // EID 模式
                binding.rlUid.visibility = View.GONE
                binding.imgUidHint.visibility = View.VISIBLE
                binding.rlPassport.visibility = View.GONE
                binding.imgPassportDelete.visibility = View.GONE
                binding.tvNation.visibility = View.GONE
                binding.rlEid.visibility = View.VISIBLE
                binding.imgEidHint.visibility = View.GONE
                binding.tvChangeNumber.visibility = View.VISIBLE
            } else {
                // UID 模式
                binding.rlUid.visibility = View.VISIBLE
                binding.imgUidHint.visibility = View.VISIBLE
                binding.rlPassport.visibility = View.GONE
                binding.imgPassportDelete.visibility = View.GONE
                binding.tvNation.visibility = View.GONE
                binding.rlEid.visibility = View.GONE
                binding.imgEidHint.visibility = View.GONE
                binding.tvChangeNumber.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 国籍文本：
     * - 未选择国籍：显示默认占位文案，灰色字体
     * - 已选择国籍：显示国家名，深色字体
     */
    fun updateNationText() {
        // country is a var, so it is copied into a local to allow the null check to smart-cast
        // before name is read.
        val nation = country
        if (nation != null) {
            binding.tvNation.setTextColor(requireContext().getColor(BaseR.color.color_text_1))
            binding.tvNation.text = nation.name
        } else {
            binding.tvNation.setTextColor(requireContext().getColor(BaseR.color.color_text_5))
            binding.tvNation.text = ResourceUtils.getString(BaseR.string.string_my_nation)
        }
    }

    /**
     * 根据国家码更新电话输入框提示文案：
     * - UAE (+971)：显示 5x 格式提示
     * - 其他：显示通用提示
     */
    fun updatePhoneHint(countryCode: String) {
        // The comparison must match exactly, so only a label of exactly "+971" gets the 5x hint.
        if ("+971" == countryCode) {
            binding.edtPhone.setHint(R.string.my_5x_xxx_xxxx)
        } else {
            binding.edtPhone.setHint(BaseR.string.please_enter_your_phone)
        }
    }

    /** 实名校验接口回调：校验失败时展示错误信息或通用失败提示 */
    override fun showIdentityError(error: String?) {
        // A null error shows the generic failure string; any other value, including an empty
        // string, is shown as it is.
        if (error == null) {
            ToastUtils.showToast(R.string.my_add_family_fail_hint)
        } else {
            ToastUtils.showToast(null, error)
        }
    }

    /** 实名校验通过后，跳转 OTP 页面携带 IdentifyParam 及手机号 */
    override fun submitIdentity(identifyParam: IdentifyParam) {
        val intent = Intent(
            activity,
            BaseModuleApiImpl.getInstance()
                .getActivity("al://app/main/SmsOtpActivity")
        )
        // Unlike the verify request, the raw field text is passed with its spaces, and the code
        // comes from countryCodePhone rather than from the label; the country code picker keeps
        // the two in step.
        val rawPhone = binding.edtPhone.text.toString()
        intent.putExtra("type", 9)
        intent.putExtra("phone", rawPhone)
        countryCodePhone?.let { intent.putExtra("countryCode", it.countryCode) }
        intent.putExtra("identifyParam", identifyParam)
        // The OTP result comes back through smsOtpLauncher, which forwards an OK result and closes
        // the page.
        smsOtpLauncher!!.launch(intent)
    }

    /**
     * 软键盘状态回调（继承自 ALBaseFragment 的输入法监测逻辑）。
     * 先取消尚未执行的 inputMethodRunnable；
     * 键盘展开时隐藏 UAE PASS 区；收起时延迟 200ms 执行 inputMethodRunnable。
     */
    override fun onInputMethodViewChanged(isKeyboardVisible: Boolean) {
        // The runnable is created once and reused, so every keyboard change cancels and
        // reschedules the same instance.
        if (inputMethodRunnable == null && requireContext() != null) {
            inputMethodRunnable = InputMethodRunnable(this, requireContext())
        }
        inputMethodRunnable?.let { runnable ->
            val scheduler = ThreadUtils.scheduler
            val handler = scheduler.handler
            // A pending run is cancelled directly when on the scheduler's own looper; otherwise a
            // message carrying the runnable is sent to that handler.
            if (Looper.myLooper() == handler.looper) {
                scheduler.cancel(runnable)
            } else {
                handler.obtainMessage(2, runnable).sendToTarget()
            }
            // The runnable is also removed from the main handler, so a pending copy there does not
            // run after this change.
            ThreadUtils.mainHandler.removeCallbacks(runnable)
        }
        if (isKeyboardVisible) {
            // The UAE PASS area is only hidden and invalidated when it is not already gone, which
            // avoids redundant redraws while the keyboard stays open.
            if (binding.llUaeParent.visibility != View.GONE) {
                binding.llUaeParent.visibility = View.GONE
                binding.llUaeParent.invalidate()
            }
        } else {
            inputMethodRunnable?.let {
                // After the keyboard closes, the runnable runs after 200 ms; if the keyboard
                // reopens within that time, the cancel step above drops it.
                ThreadUtils.scheduler.postDelayed(ThreadUtils.defaultExecutor, 200L, false, it)
            }
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun statusBarLightColor(): Int {
        return BaseR.color.color_D5EFF1
    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches registerInputMethod in initView, so keyboard callbacks stop once the view,
        // and with it binding, goes away.
        unregisterInputMethod()
    }

    /** 本地数据与变量保存 */

    /** 当前选中的国家码信息 */
    var countryCodePhone: CountryCodePhoneBean? = null

    /** 当前选中的国籍信息 */
    var country: Country? = null

    /** 入口类型 */
    var type = 0

    /** 软键盘收起后延迟执行的任务 */
    var inputMethodRunnable: InputMethodRunnable? = null

    /** 回调 */

    var uaePassLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * All four launchers stay null until initView runs, and the click and submit paths use them
     * with !!.
     */
    var countryCodeLauncher: ActivityResultLauncher<Intent>? = null

    var nationalityLauncher: ActivityResultLauncher<Intent>? = null

    var smsOtpLauncher: ActivityResultLauncher<Intent>? = null

    /** widget */

    lateinit var binding: MyFragmentIdentityVerificationBinding

}
