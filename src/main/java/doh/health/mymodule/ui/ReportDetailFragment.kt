/*
 * Runs a feedback report screen. The "type" argument picks whether the list shows identity or app
 * issues from UserStorage; the user picks an issue, writes text and saves. initData builds the
 * title with a tappable span, and initView loads the issues and wires the list and the save click.
 * onClick packs category, eid, content and the selected issue id into a JSON body sent through
 * RequestManager. showReportFeedback sets submitted, which later lets onClickActionBarArrow leave
 * without asking; until then, pending input makes leaving show a confirmation dialog.
 */
package doh.health.mymodule.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.beans.FeedbackBean
import doh.health.baselib.beans.FeedbackSubmitBean
import doh.health.baselib.beans.IssuesBean
import doh.health.baselib.network.param.FeedBackSubmitParam
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.mymodule.R as ModuleR
import doh.health.mymodule.databinding.FragmentMyReportDetailBinding
import doh.health.mymodule.ui.adapter.ReportDetailAdapter
import doh.health.mymodule.ui.mvp.contact.MyContact.IReportDetailView
import presenter.FeedbackSubmitCallback
import presenter.ReportDetailPresenter
import network.RequestManager
import okhttp3.MediaType
import okhttp3.RequestBody

class ReportDetailFragment : ALBaseFragment<IReportDetailView, ReportDetailPresenter>(), IReportDetailView {

    companion object {
        const val ZERO = 0
    }

    internal lateinit var binding: FragmentMyReportDetailBinding
    /**
     * Loaded from UserStorage in initView; holds the identity and app issue lists that reportType
     * chooses between.
     */
    internal var issues: IssuesBean? = null
    /**
     * The selected issue, if any; its issueId goes into the submitted params, and its select flag
     * is cleared on leave.
     */
    internal var feedback: FeedbackBean? = null
    internal var adapter: ReportDetailAdapter? = null
    /**
     * Set once any submit result arrives; after that, the leave check no longer shows the
     * confirmation dialog.
     */
    private var submitted = false
    /**
     * 0 means identity issues and 1 means app issues, in both initView and onClick; any other
     * value leaves the list empty and the category unset.
     */
    internal var reportType: Int? = ZERO

    override fun createContentView(): View {
        binding = FragmentMyReportDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateView(): Int {
        return ModuleR.layout.fragment_my_report_detail
    }

    override fun createPresenter(): ReportDetailPresenter {
        return ReportDetailPresenter()
    }

    override fun initData() {
        val str = getString(R.string.string_my_describe_issue_)
        val spannableStringBuilder = SpannableStringBuilder(str).apply {
            // The span covers the first occurrence of the describe_issue_2 text within the full
            // title, from its index to that index plus its length.
            setSpan(
                LinkSpan(this@ReportDetailFragment), str.indexOf(getString(R.string.string_my_describe_issue_2)), str.indexOf(getString(R.string.string_my_describe_issue_2)) + getString(R.string.string_my_describe_issue_2).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.titleText.apply {
            setText(spannableStringBuilder)
            // LinkMovementMethod lets the TextView pass taps on to clickable spans; without it,
            // the span would not react.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun initView() {
        super.initView()
        // A missing "type" key gives 0, the identity case.
        reportType = arguments?.getInt("type", 0)
        // Only app reports show the call-us link.
        if (reportType == 1) {
            binding.callUsText.visibility = View.VISIBLE
            binding.callUsText.setOnClickListener(AboutClickListener(this, 3))
        }

        issues = UserStorage.loadIssues()

        adapter = ReportDetailAdapter(requireActivity())
        adapter?.onItemClickListener = HealthInfoItemClickListener(this, 1)
        // When no issues are stored, the adapter is left without data.
        issues?.let { issues ->
            when (reportType) {
                ZERO -> { //身份相关
                    adapter?.setData_(issues.identity)
                }

                1 -> { //app相关
                    adapter?.setData_(issues.app)
                }
            }
        }
        val contentEdit = binding.contentEdit
        binding.resultList.apply {
            setAdapter(this@ReportDetailFragment.adapter)
            layoutManager = LinearLayoutManager(requireActivity())
        }

        // Registers the save button so that its clicks reach onClick below.
        registerOnClickListener(binding.saveText.id)
    }

    override fun onClick(view: View) {
        if (view.id == binding.saveText.id) {
            val presenter = mPresenter as ReportDetailPresenter
            val feedback = this.feedback
            val content = binding.contentEdit.content
            val eid = UserStorage.loadEid()
            val type = reportType
            // 按类型组装反馈参数并提交
            val param = FeedBackSubmitParam()
            // The category text comes from the resources of the presenter's activity, so it
            // follows the current locale.
            if (type!! == 0) {
                param.category = presenter.requireActivity().resources.getString(R.string.string_my_identity)
            } else if (type == 1) {
                param.category = presenter.requireActivity().resources.getString(R.string.string_my_app)
            }
            param.eid = eid
            param.content = content
            // issueId is sent only when an issue is selected; otherwise the param keeps its
            // default.
            if (feedback != null) {
                param.issueId = feedback.issueId
            }
            val callback = FeedbackSubmitCallback(presenter, presenter.requireActivity() as ALBaseActivity<*, *>)
            // The params are serialized with Gson into a utf-8 JSON body and sent through the
            // submitFeedback API. The callback holds the presenter and the host activity.
            val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(param)
            )
            RequestManager.subscribe(callback, RequestManager.getApi().submitFeedback(body))
        }
    }

    override fun showReportFeedback(feedback: FeedbackSubmitBean?) {
        // Set first so that every exit path below skips the leave dialog.
        submitted = true
        if (feedback == null) {
            // A null result disables save and clears the text, so the leave call that follows
            // finds nothing pending and goes straight to the base handler.
            binding.saveText.isEnabled = false
            binding.contentEdit.setText("")
            onClickActionBarArrow()
        } else {
            val builder = ALCommonDialog(requireActivity())
            val view = LayoutInflater.from(requireActivity()).inflate(
                ModuleR.layout.dialog_report,
                null
            )
            builder.setContentView(view)
            builder.setGravity(Gravity.CENTER)
            builder.rootView.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.transparent
                )
            )
            view.findViewById<AppCompatTextView>(ModuleR.id.tv_desc).text = feedback.msg ?: ""
            // Types "1" and "4" get a two-button row labelled with otherAction and action. All
            // other types get a single button whose text falls back to the ok string.
            if (TextUtils.equals(feedback.type, "1") || TextUtils.equals(feedback.type, "4")) {
                view.findViewById<LinearLayout>(ModuleR.id.two_layout).visibility = View.VISIBLE
                view.findViewById<AppCompatTextView>(ModuleR.id.btn_2).apply {
                    text = feedback.otherAction ?: ""
                }.setOnClickListener(
                    DialogButtonListener(
                        this,
                        builder,
                        ZERO
                    )
                )
                view.findViewById<AppCompatTextView>(ModuleR.id.btn_3).apply {
                    text = feedback.action ?: ""
                }.setOnClickListener(
                    FeedbackActionListener(
                        feedback,
                        this,
                        3
                    )
                )
            } else {
                view.findViewById<AppCompatTextView>(ModuleR.id.btn_1).apply {
                    visibility = View.VISIBLE
                    text = feedback.otherAction ?: getString(R.string.ok)
                }.setOnClickListener(
                    DialogButtonListener(
                        this,
                        builder,
                        1
                    )
                )
            }
            builder.show()
        }
    }

    /**
     * Consumes the back press and routes it through the same pending-input check as the action bar
     * arrow.
     */
    override fun onBackPressed(): Boolean {
        onClickActionBarArrow()
        return true
    }

    override fun onClickActionBarArrow() {
        // The dialog is shown only while save is enabled or the text is non-empty, and only before
        // anything has been submitted. In every other case, the feedback's selection is cleared
        // and the base handler runs.
        if (binding.saveText.isEnabled || !TextUtils.isEmpty(binding.contentEdit.text.toString())) {
            if (!submitted) {
                val dialog = ALCommonDialog(requireActivity())
                val view = LayoutInflater.from(requireActivity()).inflate(
                    ModuleR.layout.dialog_leave_report,
                    null
                )
                dialog.setContentView(view)
                dialog.setGravity(Gravity.CENTER)
                dialog.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.transparent
                    )
                )

                // btn_2 only dismisses the dialog and keeps the user on the form; btn_3 is handled
                // by DialogButtonListener.
                view.findViewById<AppCompatTextView>(ModuleR.id.btn_2).setOnClickListener(
                    DialogDismissListener(
                        dialog,
                        5
                    )
                )

                view.findViewById<AppCompatTextView>(ModuleR.id.btn_3).setOnClickListener(
                    DialogButtonListener(
                        this,
                        dialog,
                        2
                    )
                )
                dialog.show()
            } else {
                feedback?.select = false
                super.onClickActionBarArrow()
            }
        } else {
            feedback?.select = false
            super.onClickActionBarArrow()
        }
    }
}
