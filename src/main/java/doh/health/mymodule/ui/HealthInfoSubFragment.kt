/*
 * Shows one health-feedback issue, picked by the "issuseid" argument, as a list of sub-questions
 * plus a free-text box, and hands the entry to the presenter when the save button is tapped.
 * initView finds the matching FeedbackBean in the stored issues, copies its sub-issues for the
 * adapter, fills the input labels and the tip line under the submit button, and subscribes to a
 * done-status event. The presenter answers through showFeedbackSubmitted, which either clears the
 * text and leaves or shows a result dialog whose buttons may pass another issue group on over
 * LiveEventBus. Leaving by the back arrow asks for confirmation while isSubmitted is set or text
 * is entered, and otherwise unchecks every option of the current feedback first.
 */
package doh.health.mymodule.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.beans.FeedbackBean
import doh.health.baselib.beans.FeedbackSubBean
import doh.health.baselib.beans.FeedbackSubmitBean
import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.mymodule.R
import doh.health.mymodule.databinding.FragmentMyHealthInfoSubBinding
import doh.health.mymodule.ui.adapter.HealthInfoSubAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact
import ai.security.rootbeer.NavigationHelper
import presenter.HealthInfoSubCallback
import presenter.HealthInfoSubPresenter
import util.StringUtils

class HealthInfoSubFragment : ALBaseFragment<MyContact.IHealthInfoSubView, HealthInfoSubPresenter>(), MyContact.IHealthInfoSubView {

    /**
     * Assigned in createContentView, so every member that reads it must run after the content view
     * is created.
     */
    private lateinit var binding: FragmentMyHealthInfoSubBinding

    private var adapter: HealthInfoSubAdapter? = null
    private var issues: IssuesBean? = null
    private var subIssueList: ArrayList<FeedbackSubBean>? = null
    /**
     * The stored FeedbackBean whose issueId matched the argument; it stays null when nothing
     * matches, and onClick dereferences it with !!, so saving needs a match.
     */
    internal var currentFeedback: FeedbackBean? = null

    /**
     * Created once in initView. The isInitialized check there keeps a repeated initView from
     * registering a second observer.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var doneStatusObserver: AccountDeleteObserver

    /**
     * 为true时，返回会先弹出离开确认框
     * [onClickActionBarArrow]
     */
    internal var isSubmitted = false

    override fun onCreateView() = R.layout.fragment_my_health_info_sub

    override fun createContentView(): View {
        binding = FragmentMyHealthInfoSubBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): HealthInfoSubPresenter {
        return HealthInfoSubPresenter()
    }

    override fun initView() {
        super.initView()

        // Falls back to DEFAULT_VALUE (0) when the key is absent; with no arguments bundle issueId
        // is null and no bean's issueId equals it.
        val issueId = arguments?.getInt("issuseid", DEFAULT_VALUE)
        binding.actionBar.setText(doh.health.baselib.R.id.actionbar_title_center, arguments?.getString("title", "") ?: "")
        registerOnClickListener(binding.saveText.id)

        issues = UserStorage.getIssues()
        if (null != issues && null != issues?.health) {
            val data = issues?.health
            // The loop does not stop at a match, so if several beans share the id, the last one
            // becomes currentFeedback.
            for (bean in data!!) {
                if (bean.issueId == issueId) {
                    currentFeedback = bean
                    if (null != currentFeedback?.subIssue) {
                        // Builds new FeedbackSubBean objects from placeholder, type, title, list
                        // and selected, with a fresh empty ArrayList in the fifth slot, so the
                        // adapter holds different bean objects from currentFeedback.subIssue.
                        subIssueList = currentFeedback?.subIssue?.let { feedbackSubs ->
                            ArrayList(feedbackSubs.map {
                                FeedbackSubBean(it.placeholder,it.type,it.title,it.list,ArrayList(),it.selected)
                            })
                        }
                    }
                }
            }
        }

        adapter = HealthInfoSubAdapter(requireActivity())
        if ((null != issues) && (null != issues?.health)) {
            // Runs whenever a health list exists, so subIssueList may still be null here when no
            // bean matched.
            adapter?.setData(subIssueList)
        }
        binding.resultList.adapter = adapter
        binding.resultList.layoutManager = LinearLayoutManager(requireActivity())

        if (null != currentFeedback) {
            if (null != currentFeedback!!.inputBox) {
                val inputBoxBean = currentFeedback!!.inputBox
                if (!StringUtils.isEmpty(inputBoxBean!!.title)) {
                    binding.contentTitleText.text = inputBoxBean.title
                }
                if (!StringUtils.isEmpty(inputBoxBean.hint)) {
                    binding.contentEdit.hint = inputBoxBean.hint
                }
            }
        }

        // 提交按钮下方的提示文字，有链接时高亮部分可点击
        if (!TextUtils.isEmpty(currentFeedback?.tipsForSubmitHighlight) && !TextUtils.isEmpty(currentFeedback?.url)) {
            // Joins the plain tip and the highlight with one space, for example "Read" and "terms"
            // give "Read terms"; an empty plain tip leaves just "terms".
            val index = (if (TextUtils.isEmpty(currentFeedback?.tipsForSubmit)) "" else currentFeedback?.tipsForSubmit + " ") + currentFeedback?.tipsForSubmitHighlight
            val style = SpannableStringBuilder(index)
            if (currentFeedback?.tipsForSubmitHighlight != null) {
                // The span covers the first occurrence of the highlight, so for "Read terms" it
                // spans 5 to 10. It only receives taps because of the LinkMovementMethod set
                // below.
                style.setSpan(
                    LinkSpan(this),
                    index.indexOf(currentFeedback?.tipsForSubmitHighlight!!),
                    index.indexOf(currentFeedback?.tipsForSubmitHighlight!!) + currentFeedback?.tipsForSubmitHighlight!!.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.contentSubtitleText.text = style
            binding.contentSubtitleText.movementMethod = LinkMovementMethod.getInstance()
        } else if (!TextUtils.isEmpty(currentFeedback?.tipsForSubmit) && !TextUtils.isEmpty(currentFeedback?.tipsForSubmitHighlight)) {
            // Without a url the same joined text is shown, but as plain text with nothing
            // tappable.
            binding.contentSubtitleText.text = currentFeedback?.tipsForSubmit + " " + currentFeedback?.tipsForSubmitHighlight
        } else if (!TextUtils.isEmpty(currentFeedback?.tipsForSubmit) && TextUtils.isEmpty(currentFeedback?.tipsForSubmitHighlight)) {
            binding.contentSubtitleText.text = currentFeedback?.tipsForSubmit
        } else if (TextUtils.isEmpty(currentFeedback?.tipsForSubmit) && !TextUtils.isEmpty(currentFeedback?.tipsForSubmitHighlight)) {
            binding.contentSubtitleText.text = currentFeedback?.tipsForSubmitHighlight
        }

        // 监听反馈完成状态的修改
        if (!::doneStatusObserver.isInitialized) {
            doneStatusObserver = AccountDeleteObserver(this,2)
            LiveEventBus.get<Any?>("EVENT_HEALTH_INFORMATION_DONE_STATUS_CHANGE").observe(this, doneStatusObserver)
        }
    }

    /**
     * A null result resets the page. isSubmitted is cleared and the text emptied first, so
     * onClickActionBarArrow skips its confirmation branch and takes the branch that unchecks the
     * options.
     */
    override fun showFeedbackSubmitted(submitBean: FeedbackSubmitBean?) {
        if (null == submitBean) {
            isSubmitted = false
            binding.contentEdit.setText("")
            onClickActionBarArrow() // 直接返回上一页，onClickActionBarArrow中会清理选中状态
        } else {
            // Inflated with no parent; the dialog's root background is made transparent so only
            // the inflated layout shows.
            val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_report, null)
            val alDialog = ALCommonDialog(requireActivity())
            with(alDialog) {
                setContentView(dialogView)
                setGravity(Gravity.CENTER)
                rootView.setBackgroundColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.transparent))
            }
            val tvDesc = dialogView.findViewById<AppCompatTextView>(R.id.tv_desc) // 描述
            tvDesc.text = submitBean.msg ?: ""
            // Types "1" and "4" show the two-button layout with otherAction on btn_2 and action on
            // btn_3. Any other type shows only btn_1 with otherAction, handled by
            // DialogButtonListener mode 1 instead of mode 0.
            if (TextUtils.equals(submitBean.type, "1") || TextUtils.equals(
                    submitBean.type,
                    "4"
                )
            ) {
                dialogView.findViewById<LinearLayout>(R.id.two_layout).visibility = View.VISIBLE

                val btn2 = dialogView.findViewById<AppCompatTextView>(R.id.btn_2)
                btn2.text = submitBean.otherAction ?: ""
                btn2.setOnClickListener(DialogButtonListener(this, alDialog, 0))

                val btn3 = dialogView.findViewById<AppCompatTextView>(R.id.btn_3)
                btn3.text = submitBean.action ?: ""
                // The dialog is dismissed before the type is checked, so types other than "1" and
                // "4" simply close it.
                btn3.setOnClickListener {
                    alDialog.dismiss()
                    //采用其他问题进行反馈
                    when (submitBean.type) {
                        "1" -> { //病史
                            // Type "1" posts the medical issue group on "EVENT_FEEDBACK" and type
                            // "4" posts the health group. Each then calls setAffirmed(true) and
                            // finish; a null group skips the post but still finishes.
                            if (null != issues?.medical) {
                                LiveEventBus.get<Any>("EVENT_FEEDBACK").post(issues!!.medical)
                            }
                            NavigationHelper.affirmManager().setAffirmed(true)
                            finish()
                        }
                        "4" -> { //健康
                            // If the fragment is no longer attached, nothing is posted and finish
                            // is not called; the dialog is already gone.
                            if (null == this@HealthInfoSubFragment.activity) {
                                return@setOnClickListener
                            }
                            if (null != issues?.health) {
                                LiveEventBus.get<Any>("EVENT_FEEDBACK").post(issues!!.health)
                            }
                            NavigationHelper.affirmManager().setAffirmed(true)
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            } else {
                val btn1 = dialogView.findViewById<AppCompatTextView>(R.id.btn_1)
                btn1.visibility = View.VISIBLE
                btn1.text = submitBean.otherAction ?: ""
                btn1.setOnClickListener(DialogButtonListener(this, alDialog, 1))
            }
            alDialog.show()
        }
    }

    override fun onClick(v: View) {
        // Sends currentFeedback, the typed text (empty when the text is null) and a
        // HealthInfoSubCallback built from the presenter and its activity, which is cast to
        // ALBaseActivity.
        if (v.id == binding.saveText.id) {
            (mPresenter as HealthInfoSubPresenter).saveQuestion(
                currentFeedback!!,
                binding.contentEdit.text ?: "", HealthInfoSubCallback(mPresenter as HealthInfoSubPresenter, mPresenter?.requireActivity() as ALBaseActivity<*, *>)
            )
        }
    }

    @Suppress("CascadeIf")
    override fun onClickActionBarArrow() {
        // Confirmation is shown while isSubmitted is true or the box holds text. btn_2 only
        // dismisses through DialogDismissListener, and btn_3 uses DialogButtonListener mode 2.
        if (isSubmitted || !TextUtils.isEmpty(binding.contentEdit.text)) {
            val dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_leave_report, null)
            val alDialog = ALCommonDialog(requireActivity())
            alDialog.setContentView(dialogView)
            alDialog.setGravity(Gravity.CENTER)
            alDialog.rootView.setBackgroundColor(ContextCompat.getColor(requireActivity(), doh.health.baselib.R.color.transparent))

            val btnContinue = dialogView.findViewById<AppCompatTextView>(R.id.btn_2) // 继续
            btnContinue.setOnClickListener(DialogDismissListener(alDialog, 1))

            val btnLeave = dialogView.findViewById<AppCompatTextView>(R.id.btn_3) // 离开
            btnLeave.setOnClickListener(DialogButtonListener(this, alDialog, 2))

            alDialog.show()
        } else {
            // 用户退出页面时，清除已选中的状态
            if (null != currentFeedback && null != currentFeedback?.subIssue && currentFeedback?.subIssue?.isNotEmpty() == true) {
                // Sets checkStatus to false on every option of every sub-issue of currentFeedback,
                // the bean found in UserStorage, not on the objects built for subIssueList. Null
                // or empty lists are skipped.
                for (i in currentFeedback?.subIssue?.indices!!) {
                    if (null != currentFeedback?.subIssue?.get(i)?.list && currentFeedback?.subIssue?.get(i)?.list?.isNotEmpty() == true) {
                        for (o in currentFeedback?.subIssue?.get(i)?.list?.indices!!) {
                            currentFeedback?.subIssue?.get(i)?.list?.get(o)?.checkStatus = false
                        }
                    }
                }
            }
            // The base back handling runs only after the options are cleared, and only on this
            // no-confirmation path.
            super.onClickActionBarArrow()
        }
    }

    companion object {
        /**
         * Fallback issue id used when the "issuseid" argument is missing.
         */
        const val DEFAULT_VALUE = 0
    }

}
