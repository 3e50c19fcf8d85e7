/*
 * Screen for approving a contact trace that starts with its content hidden, asks the view model to
 * refresh and reacts to the view model's events. A button tap shows progress and runs the
 * repository's approve call through the view model. Errors and a false refresh signal hide the
 * progress again, and navigateToMain moves to the main screen.
 */
package com.health.shield.presentation.screen.trace

import android.os.Bundle
import android.view.View
import com.shield.presentation.screen.trace.approve.ApproveTraceViewModel
import core.presentation.core.BaseFragment
import doh.health.shield.R
import kotlinx.android.synthetic.main.fragment_contact_trace_approve.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApproveTraceFragment : BaseFragment(R.layout.fragment_contact_trace_approve) {

    private val viewModel by viewModel<ApproveTraceViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.refresh()
        view.apply {
            root_container.visibility = View.GONE
            // A true value asks for another refresh, so refreshing repeats until the view model
            // reports false.
            observeLiveData(viewModel.shouldRefresh) {
                if (it) {
                    viewModel.refresh()
                } else {
                    setProgressVisible(false)
                }
            }
            observeLiveData(viewModel.navigateToMain) { navController.navigate(R.id.action_show_main)}
            handleErrorDefault(viewModel.errorEvent) { setProgressVisible(false) }
            buttonProgress.setOnClickListener {
                setProgressVisible(true)
                viewModel.execute(
                    viewModel.repository.approve(),
                    viewModel.errorEvent,
                    onSuccess = viewModel.onApproved
                )
            }
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            progress.visibility = View.VISIBLE
            buttonProgress.isEnabled = false
        } else {
            // INVISIBLE keeps the spinner's space in the layout, and re-enabling the button allows
            // another approve attempt.
            progress.visibility = View.INVISIBLE
            buttonProgress.isEnabled = true
        }
    }
}
