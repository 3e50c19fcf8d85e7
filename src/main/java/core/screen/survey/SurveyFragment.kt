/*
 * Shows a yes/no survey for one user and submits the answers. The survey type and user id come
 * from the fragment arguments. Questions load from the view model into a SurveyAdapter, which
 * reports through a callback whether the submit button may be enabled. A result stream can either
 * swap in another survey type and reload, or send the user to their details screen. A successful
 * submission navigates to the main screen.
 */
package core.screen.survey

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.survey.SurveyViewModel
import app.presentation.survey.adapter.SurveyAdapter
import core.domain.model.SurveyType
import core.domain.model.UserId
import core.presentation.core.BaseFragment
import core.presentation.helper.DialogHelper
import doh.health.shield.R
import kotlinx.android.synthetic.main.fragment_survey.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class SurveyFragment : BaseFragment(R.layout.fragment_survey) {

    private val viewModel: SurveyViewModel by viewModel()

    /**
     * Throws if the argument is missing or is not a UserId. It is read lazily, so the check
     * happens on first use, not at creation.
     */
    private val userId: UserId by lazy {
        val bundle: Bundle = requireArguments()
        if(bundle.getSerializable("ARG_USER_ID") !is UserId)
            throw IllegalStateException("Method should be called with SurveyType and UserId")
        bundle.getSerializable("ARG_USER_ID") as UserId
    }
    private val adapter = SurveyAdapter(::submitEnabledChangeListener)
    /**
     * Assigned from the arguments at the end of onViewCreated, before any click can read it. A
     * successful result replaces it.
     */
    private lateinit var surveyType: SurveyType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.errorLiveData.handleErrorDefaults()

        observeLiveData(viewModel.loading) { loading ->
            progress_layout_container.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // Every answer is reset to null, so submit starts disabled unless the list is empty. With
        // 3 questions, all() is false. With 0 questions, all() on an empty map is true.
        observeLiveData(viewModel.questions) { list ->
            adapter.questions = list
            adapter.answers = list.associateWith { null as Boolean? }.toMutableMap()
            val isSubmitEnabled = adapter.answers.all{ it.value != null }
            adapter.onSubmitEnabledChanged(isSubmitEnabled)
            adapter.notifyDataSetChanged()
        }

        // On failure, the survey is popped off the back stack and the same user's details screen
        // opens. On success, the result's survey type, asserted non-null, is shown and its
        // questions are loaded.
        observeLiveData(viewModel.result) {result ->
            if(!result.success) {
                navController.popBackStack()
                navController.navigate(
                    R.id.action_show_user_details, Bundle().apply {
                        putSerializable("ARG_USER_ID", userId)
                    }
                )
            }
            else {
                surveyType = result.surveyType!!

                setScreenTitle(surveyType)

                viewModel.loadQuestions(surveyType)
            }
        }

        observeLiveData(viewModel.submitted) {
            navController.navigate(R.id.action_show_main)
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        questions_list.layoutManager = layoutManager
        questions_list.adapter = adapter

        btn_submit.setOnClickListener {
            // Answers are taken in the map's iteration order, which matches question order as the
            // map is built when questions arrive.
            val answers: List<Boolean?> = adapter.answers.values.toList()

            if(answers.all{ it != null }) {
                val bundle: Bundle = requireArguments()
                // The resurvey flag defaults to false when absent, and newInstance never sets it.
                if(bundle.getBoolean("ARG_IS_RESURVEY", false)) {
                    viewModel.submitReSurvey(userId, surveyType, answers.map { it as Boolean })
                }
                else
                    viewModel.submitSurvey(userId, surveyType, answers.map { it as Boolean })
            }
            else
                DialogHelper.createBottomSheetDialog(
                    context = requireContext(),
                    title = getString(R.string.survey_header),
                    description = ""
                ).showDialog()
        }

        btn_back.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // A missing survey type fails here at once, while a missing user id fails only when userId
        // is first read.
        if(requireArguments().getSerializable("ARG_SURVEY") == null)
            throw IllegalStateException("Method should be called with SurveyType and UserId")

        surveyType = requireArguments().getSerializable("ARG_SURVEY") as SurveyType

        setScreenTitle(surveyType)

        viewModel.loadQuestions(surveyType)
    }

    /**
     * The when covers all three SurveyType values. LOCATION uses the self-isolation title.
     */
    private fun setScreenTitle(surveyType: SurveyType) {
        screen_title.text = getString(
            when (surveyType) {
                SurveyType.PRECONDITIONS -> R.string.pre_conditions_survey_title
                SurveyType.SYMPTOMS -> R.string.symptoms_survey_title
                SurveyType.LOCATION -> R.string.self_isolation_survey_title
            }
        )
    }

    private fun submitEnabledChangeListener(isEnabled: Boolean) {
        btn_submit.isEnabled = isEnabled
    }

    /**
     * Returns the argument Bundle rather than a fragment. Without the resurvey flag, it leads to
     * the submitSurvey path.
     */
    companion object {
        fun newInstance(
            surveyType: SurveyType,
            id: UserId
        ): Bundle =
            Bundle().apply {
                putSerializable("ARG_SURVEY", surveyType)
                putSerializable("ARG_USER_ID", id)
            }
    }
}
