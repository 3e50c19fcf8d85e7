/*
 * Collects a first name, surname and birth date, and sends them to SetUserNameViewModel. The
 * confirm button is enabled only once all three are filled in. The view model's loading, nameSaved
 * and loggedOut LiveData drive the progress UI and navigation. Both the on-screen back button and
 * the system back action open a logout confirmation instead of leaving the screen.
 */
package com.health.shield.presentation.screen.name

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import app.module.main.presentation.screen.name.SetUserNameViewModel
import com.health.shield.App
import common.data.util.date.DateFormatter
import common.presentation.doAfterTextChanged
import common.presentation.doOnInputDone
import app.common.hideKeyboard
import common.presentation.inflateTextInputEditTextExtension
import common.presentation.input.addFilterLettersOrWhitespace
import core.presentation.core.BaseFragment
import core.presentation.helper.DialogHelper
import doh.health.shield.R
import kotlinx.android.synthetic.main.fragment_set_name.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

open class SetUserNameFragment : BaseFragment(R.layout.fragment_set_name) {

   private val dateFormats: DateFormatter by inject()
  private val viewModel: SetUserNameViewModel by viewModel()

    /**
     * Stays null until a date is picked in the dialog. The confirm button stays disabled while it
     * is null, which is what the `!!` in the submit handler relies on.
     */
    private var selectedDate: Calendar? = null

    companion object {
        const val INITIAL_VALUE = 0

        private fun SetUserNameFragment.showLogoutDialog() {
            showDialog(DialogHelper.createLogoutDialog(
                requireActivity(),
                getString(R.string.settings_logout_question)
            ) {
                // Clears app state before telling the view model to log out. The loggedOut
                // observer then leaves this screen for login.
                App.clearApp(requireContext())
                viewModel.onAuthDbLogout()
            })
        }
        /**
         * Enabled only when both name fields are non-blank and a date is chosen. For example, name
         * "Ann" with a blank surname leaves the button disabled.
         */
        private fun SetUserNameFragment.updateConfirmButton(){
            val noName = edt_name.text.isNullOrBlank()
            val noLast = edt_surname.text.isNullOrBlank()
            btn_confirm.isEnabled = !(noName || noLast || selectedDate == null)
        }
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marked active on creation and set inactive before each of the two navigations below.
        viewModel.setScreenActive(true)
        observeLiveData(viewModel.loading) { showProgress ->
            edt_name.isEnabled = !showProgress
            btn_confirm.isEnabled = showProgress
            updateConfirmButton()
            progress.isInvisible = !showProgress
            label.isInvisible = showProgress
            btn_back.isInvisible = showProgress

        }
        handleErrorDefault(viewModel.error)

        observeLiveData(viewModel.nameSaved) {
            viewModel.setScreenActive(false)
            navController.navigate(R.id.action_contact_trace)
        }

        observeLiveData(viewModel.loggedOut) {
            viewModel.setScreenActive(false)
            navController.navigate(R.id.action_show_login)
        }


        edt_name.inflateTextInputEditTextExtension()
        edt_name.doAfterTextChanged {updateConfirmButton()}
        edt_name.addFilterLettersOrWhitespace()
        edt_surname.inflateTextInputEditTextExtension()
        edt_surname.doAfterTextChanged {updateConfirmButton()}
        edt_surname.doOnInputDone {
            // Pressing done on the surname field submits only if the form is complete; otherwise
            // it just hides the keyboard.
            if (btn_confirm.isEnabled) btn_confirm.performClick()
            else edt_surname.hideKeyboard()
        }
        edt_surname.addFilterLettersOrWhitespace()
        edt_birthdate.apply {
            setOnClickListener {
                showDialog(DialogHelper.createDatePickerDialog(requireActivity(),selectedDate,Calendar.getInstance()){
                    // A picked date is stored, shown as text and then re-checked against the
                    // button rule.
                    selectedDate = it
                    edt_birthdate.setText(dateFormats.formatAsNumber(it.time))
                    updateConfirmButton()
                })
            }
        }

        btn_back.setOnClickListener { showLogoutDialog() }
        // Bound to viewLifecycleOwner, so the callback goes away with the view. It shows the same
        // dialog as btn_back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){showLogoutDialog()}

        btn_confirm.setOnClickListener {
            it.hideKeyboard()
            // The birth date is sent with formatAsNumberUS, while the field shows it with
            // formatAsNumber, so the submitted string can differ from what the user sees.
            viewModel.onSubmit(
                        firstName = edt_name.text.toString(),
                        lastName = edt_surname.text.toString(),
                        birthDate = dateFormats.formatAsNumberUS(selectedDate!!.time)
                    )


        }


    }

}
