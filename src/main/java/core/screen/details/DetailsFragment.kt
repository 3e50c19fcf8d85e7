/*
 * Shows one person's name, ID and status, requested by a UserId or by QR text taken from the
 * fragment arguments. onViewCreated observes the view model's error, loading and details LiveData,
 * wires the back, report, survey and refresh buttons, then starts the first load. Refresh repeats
 * that same load and then calls the open reloadData hook so a subclass can reload its own data.
 */
package core.screen.details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import core.domain.model.SurveyType
import core.domain.model.UserId
import core.presentation.core.BaseFragment
import core.screen.survey.SurveyFragment
import doh.health.shield.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One person, by ARG_USER_ID or by ARG_QR: name, ID and status; from here their test result is
 * reported and, for a followed person, the survey taken.
 */
open class DetailsFragment : BaseFragment(R.layout.fragment_details) {

    private val viewModel: DetailsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments may be absent. When both are set, the UserId is used (see load).
        val userId = arguments?.getSerializable("ARG_USER_ID") as UserId?
        val qr = arguments?.getString("ARG_QR")

        // The lambda given here pops this screen off the back stack when the view model reports an
        // error.
        handleErrorDefault(viewModel.error) { navController.popBackStack() }
        observeLiveData(viewModel.isLoading) {
            view.findViewById<View>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
        }
        observeLiveData(viewModel.details) { details ->
            view.findViewById<TextView>(R.id.details_name).text = details.name
            view.findViewById<TextView>(R.id.details_id).text = details.id
            view.findViewById<TextView>(R.id.details_status).text = details.status
        }

        view.findViewById<View>(R.id.btn_back).setOnClickListener { navController.popBackStack() }
        view.findViewById<View>(R.id.btn_report).setOnClickListener {
            // The report screen receives this screen's own arguments, so it sees the same
            // ARG_USER_ID or ARG_QR.
            navController.navigate(R.id.action_show_report_results, arguments)
        }
        view.findViewById<View>(R.id.btn_survey).apply {
            // Only a person given by UserId gets the survey button. That is why userId!! below is
            // non-null whenever the button can be tapped.
            visibility = if (userId != null) View.VISIBLE else View.GONE
            setOnClickListener {
                navController.navigate(R.id.action_show_survey, SurveyFragment.newInstance(SurveyType.PRECONDITIONS, userId!!))
            }
        }
        view.findViewById<View>(R.id.btn_refresh).setOnClickListener {
            load(userId, qr)
            // Called right after the new request is started, not after it completes.
            reloadData()
        }
        load(userId, qr)
    }

    private fun load(userId: UserId?, qr: String?) {
        // The UserId takes priority over the QR text. With neither argument set, nothing is
        // requested and the views stay empty.
        if (userId != null) viewModel.load("user" to userId) else if (qr != null) viewModel.load("qr" to qr)
    }

    /** Called on refresh, after the details are asked for again. */
    open fun reloadData() {}
}
