/*
 * Shows a form for adding a user by one of two ID types and sends the entered value to the view
 * model. The current type is kept in idType. setIdType switches which input is visible and which
 * toggle is checked. Every text change and every type switch goes through the submit-state
 * methods, which decide whether the add button is enabled. While the view model reports loading,
 * the inputs and toggles are disabled, and its pop-back event closes the screen.
 */
package core.screen.user

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import app.common.addFilterAlphaNumericOrWhitespace
import app.common.addTextChangeListener
import app.common.getInfoMessage
import app.common.getTextValue
import app.common.hideKeyboard
import app.common.setEmiratesIdMask
import app.common.setImeDoneAction
import app.common.setupInputField
import app.viewmodel.user.AddUserViewModel
import core.domain.model.UserId.Type
import core.presentation.core.BaseFragment
import core.presentation.helper.DialogHelper
import doh.health.shield.R
import kotlin.LazyThreadSafetyMode
import kotlinx.android.synthetic.main.fragment_add_user.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddUserFragment : BaseFragment(R.layout.fragment_add_user) {

    /**
     * Created on first access without synchronization, so it must only be touched from the main
     * thread.
     */
    val viewModel: AddUserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AddUserViewModel>()
    }

    /**
     * Starts as Emirates ID, and onViewCreated applies it to the views, so whatever value this
     * holds at view creation picks the initial field shown.
     */
    var idType: Type = Type.EMIRATES_ID

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View States
        setIdType(idType)

        // Observe States
        observeLiveData(viewModel.isLoading) { isLoading ->
            if (isLoading) {
                edt_emirates_id.isEnabled = false
                btn_add.isEnabled = false
            } else {
                edt_emirates_id.isEnabled = true
                btn_add.isEnabled = true
                // The add button is recomputed from the current input after loading ends, so an
                // incomplete entry does not leave it enabled just because it was switched back on
                // above.
                updateSubmitState()
            }

            progress.isInvisible = !isLoading
            label.isInvisible = isLoading
            view_toggle_group.isEnabled = !isLoading
            btn_toggle_emirates_id.isEnabled = !isLoading
            btn_toggle_unifiedId.isEnabled = !isLoading
        }

        handleErrorDefault(viewModel.errorEvent)

        observeLiveData(viewModel.popBackEvent) {
            navController.popBackStack()
        }

        // Setups
        edt_emirates_id.setupInputField()
        edt_emirates_id.setEmiratesIdMask()
        edt_emirates_id.addTextChangeListener { updateEmiratesSubmitState() }
        // The keyboard's done action submits only when the add button is enabled, so the same
        // validity rule guards both ways of submitting.
        edt_emirates_id.setImeDoneAction {
            if (btn_add.isEnabled) {
                btn_add.performClick()
            }
        }

        edt_unified_number.setupInputField()
        edt_unified_number.addTextChangeListener { updateUnifiedSubmitState() }
        edt_unified_number.addFilterAlphaNumericOrWhitespace()
        edt_unified_number.setImeDoneAction {
            if (btn_add.isEnabled) {
                btn_add.performClick()
            }
        }

        // Listeners
        btn_back.setOnClickListener {
            it.hideKeyboard()
            navController.popBackStack()
        }
        btn_add.setOnClickListener {
            it.hideKeyboard()
            when (idType) {
                // The Emirates ID value is read through getTextValue, while the unified number is
                // sent as the raw field text.
                Type.EMIRATES_ID -> viewModel.addEmiratesId(edt_emirates_id.getTextValue())
                Type.UNIFIED_ID -> viewModel.addUnifiedId(edt_unified_number.text.toString())
            }
        }
        // If no info message is available, the bottom sheet gets an empty body instead of null.
        observeLiveData(viewModel.infoDialogEvent) {
            showDialog(
                DialogHelper.createBottomSheetDialog(
                    requireContext(),
                    getString(R.string.unified_id),
                    it.getInfoMessage(requireContext()) ?: ""
                )
            )
        }

        btn_toggle_emirates_id.setOnClickListener { setIdType(Type.EMIRATES_ID) }
        btn_toggle_unifiedId.setOnClickListener { setIdType(Type.UNIFIED_ID) }
        // The field's end icon asks the view model for unified ID info, which comes back through
        // the infoDialogEvent observer above.
        input_password.setEndIconOnClickListener { viewModel.loadUnifiedIdInfo() }

    }

    // region View Setup
    @JvmName("changeIdType")
    fun setIdType(type: Type) {
        // The keyboard is hidden through the root view, and this is skipped when the view is null.
        view?.hideKeyboard()
        idType = type

        /**
         * when the type of id is changed
         * we must check if the user changed the
         * idType after typing text
         */
        when (type) {
            Type.EMIRATES_ID -> {
                btn_toggle_emirates_id.isChecked = true
                btn_toggle_unifiedId.isChecked = false
                input_emirates_id.visibility = View.VISIBLE
                view_add_user_with_unifiedId.visibility = View.GONE
            }
            Type.UNIFIED_ID -> {
                btn_toggle_emirates_id.isChecked = false
                btn_toggle_unifiedId.isChecked = true
                input_emirates_id.visibility = View.GONE
                view_add_user_with_unifiedId.visibility = View.VISIBLE
            }
        }
        // This runs last so the button matches the field now shown. For example, switching to
        // unified ID with that field empty disables the button even if a full Emirates ID was
        // typed.
        updateSubmitState()
    }

    fun updateSubmitState() {
        when (idType) {
            Type.EMIRATES_ID -> updateEmiratesSubmitState()
            Type.UNIFIED_ID -> updateUnifiedSubmitState()
        }
    }

    fun updateEmiratesSubmitState() {
        // The button is enabled only at exactly 18 characters. At 17 or 19 it is disabled, and
        // null text counts as disabled.
        btn_add.isEnabled = edt_emirates_id.text?.run {
            length == 18
        } ?: false
    }

    fun updateUnifiedSubmitState() {
        // Any non-whitespace character enables the button, while text of only spaces does not.
        btn_add.isEnabled = edt_unified_number.text?.run {
            isNotBlank()
        } ?: false
    }
    // endregion

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
