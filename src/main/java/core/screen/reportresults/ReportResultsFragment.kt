/*
 * Presents a form for reporting a test result: test center name, date tested, emirate and comment,
 * with the send button enabled only once all four are filled in. Each field change calls
 * updateSendButton, and picking a date also stores the chosen Calendar in testDate. On send, the
 * report goes to the view model by the user id argument if present, otherwise by the QR argument.
 * When the view model signals reportSent, a bottom sheet is shown, and its callback navigates to
 * the main screen.
 */
package core.screen.reportresults

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import common.data.util.date.DateFormatter
import app.domain.entity.Qr
import app.extensions.addFilterWithoutSpecialSymbols
import app.extensions.addKeyDoneListener
import app.common.hideKeyboard
import app.extensions.observeTextChanges
import app.presentation.reportresults.ReportResultsViewModel
import core.domain.model.UserId
import core.presentation.core.BaseFragment
import core.presentation.helper.DialogHelper
import doh.health.shield.R
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_report_results.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportResultsFragment : BaseFragment(
    layoutId = R.layout.fragment_report_results
) {
    val viewModel by viewModel<ReportResultsViewModel>()

    private val dateFormatter by inject<DateFormatter>()
    /**
     * Stays null until a date is picked, and updateSendButton keeps sending disabled while it is
     * null.
     */
    private var testDate: Calendar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleErrorDefault(viewModel.error)
        observeLiveData(viewModel.isLoading) {
            progress.isVisible = it
        }
        observeLiveData(viewModel.reportSent) {
            showBottomSheetDialog(
                DialogHelper.createBottomSheetDialog(
                    context = requireContext(),
                    title = getString(R.string.report_results_feedback_title),
                    description = getString(R.string.report_results_feedback_message)
                )
            ) {
                navController.navigate(R.id.action_show_main)
            }
        }

        // Test center name.
        edt_test_center_name.observeTextChanges {
            updateSendButton()
        }
        edt_test_center_name.addFilterWithoutSpecialSymbols()
        // Date tested.
        edt_date_tested.setOnClickListener {
            // The picker reopens on the previous selection and caps choices at the current moment,
            // so future test dates cannot be chosen.
            showDialog(
                dialog = DialogHelper.createDatePickerDialog(
                    context = requireActivity(),
                    initDate = testDate,
                    maxDate = Calendar.getInstance()
                ) { selectedDate ->
                    testDate = selectedDate
                    edt_date_tested.setText(dateFormatter.format(selectedDate.time))
                    updateSendButton()
                }
            )
        }
        // Emirates.
        dropdown_emirates.observeTextChanges {
            updateSendButton()
        }
        // The emirates come from one string resource split on underscores, so a value like "A_B_C"
        // gives three dropdown entries.
        val emirateList = getString(R.string.report_results_emirates_list)
            .split("_")
        val adapter: ArrayAdapter<*>? = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner, emirateList
        )
        dropdown_emirates.setAdapter(adapter)
        dropdown_emirates.setOnClickListener {
            view.hideKeyboard()
        }
        // Comment.
        edt_comment.addKeyDoneListener {
            // The keyboard Done action reuses the send click handler, but only when the form is
            // already valid.
            if (btn_send.isEnabled) {
                btn_send.performClick()
            }
        }
        edt_comment.observeTextChanges {
            updateSendButton()
        }
        edt_comment.addFilterWithoutSpecialSymbols()
        // Send button.
        btn_send.setOnClickListener {
            view.clearFocus()
            it.hideKeyboard()
            val centerName = edt_test_center_name.text.toString()
            val emirates = dropdown_emirates.text.toString()
            val comment = edt_comment.text.toString()
            // This relies on the send button being enabled only after testDate has been set.
            val testDateLong = testDate!!.timeInMillis
            // A user id takes precedence, and the QR argument is read only when there is none; if
            // neither argument exists, nothing is sent.
            val user = requireArguments().getSerializable("ARG_USER_ID") as UserId?
            if (user != null) {
                viewModel.sendReportByUserId(user, centerName, testDateLong, emirates, comment)
            } else {
                // Without a user id the report is sent for the scanned QR code.
                val qr = requireArguments().getString("ARG_QR")
                    ?.let { Qr(it) }
                qr?.let {
                    viewModel.sendReportByQr(it, centerName, testDateLong, emirates, comment)
                }
            }
        }
        // Back button.
        btn_back.setOnClickListener {
            view.hideKeyboard()
            navController.popBackStack()
        }
    }

    /**
     * If any field's text is null, the method returns and leaves the button state unchanged.
     */
    private fun updateSendButton() {
        val centerName = edt_test_center_name.text ?: return
        val emirates = dropdown_emirates.text ?: return
        val comment = edt_comment.text ?: return
        // Blank checks ignore whitespace, so a comment of only spaces keeps the button disabled.
        btn_send.isEnabled = centerName.isNotBlank() &&
            emirates.isNotBlank() &&
            testDate != null &&
            comment.isNotBlank()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
