/*
 * Shows a settings list with a language row, an optional survey row and an optional logout row,
 * and reacts to the settings view model. onViewCreated sets up the RecyclerView with inset
 * dividers, registers observers for loading, language, user-list and logout events, and then
 * starts the load. Picking a language applies the locale to the activity and passes the code to
 * the view model; a later languageChanged event calls reloadItems and rebuilds the view.
 * Subclasses supply the logout and reload hooks.
 */
package core.screen.settings

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.domain.model.SurveyType
import core.domain.model.UserShort
import common.ui.widget.menu.LanguageOption
import core.presentation.core.BaseFragment
import core.presentation.helper.DialogHelper
import core.presentation.setLocale
import core.screen.settings.recycler.SettingsAdapter
import core.screen.settings.recycler.SettingsItem
import core.screen.survey.SurveyFragment
import doh.health.shield.R
import kotlinx.android.synthetic.main.fragment_settings.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController

abstract class SettingsFragment : BaseFragment(R.layout.fragment_settings) {
    companion object
    /**
     * Bundle.getBoolean returns false for a missing key, so the true default applies only when the
     * fragment has no arguments at all; the same holds for hasSurvey.
     */
    private val hasLogout: Boolean by lazy { return@lazy arguments?.getBoolean("ARG_HAS_LOGOUT") ?: true }
    private val hasSurvey: Boolean by lazy { return@lazy arguments?.getBoolean("ARG_HAS_SURVEY") ?: true }
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Built once on first access, with rows ordered language, survey, logout; the currentLanguage
     * observer rebuilds a list in the same order.
     */
    private val settingsAdapter by lazy {
        val list = arrayListOf<SettingsItem>(SettingsItem.Language())
        if (hasSurvey) {
            list.add(SettingsItem.Survey())
        }
        if (hasLogout) {
            list.add(SettingsItem.Logout())
        }
        SettingsAdapter(::onSettingsSelected, list)
    }

    abstract fun onLogoutConfirmed()
    abstract fun reloadItems()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_back.setOnClickListener { findNavController().popBackStack() }
        val ctx = requireActivity()
        val layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(ctx, layoutManager.orientation)
        // The InsetDrawable below insets the divider by this margin on the left and right only.
        val itemMargin = ctx.resources.getDimensionPixelSize(R.dimen.item_divider_margin)
        val divider = ctx.getDrawable(R.drawable.list_divider)
        // getDrawable can return null, and then setDrawable is skipped.
        if (divider != null) {
            dividerItemDecoration.setDrawable(InsetDrawable(divider, itemMargin, 0, itemMargin, 0))
        }
        rv.also {
            it.layoutManager = layoutManager
            it.adapter = settingsAdapter
            it.addItemDecoration(dividerItemDecoration)
        }
        observeLiveData(viewModel.isLoading) { showProgress ->
            progress_layout_container.visibility =
                    if (showProgress) View.VISIBLE else View.GONE
        }
        // Detaching and reattaching the same fragment in one transaction destroys and recreates
        // its view, so resources resolve with the new locale.
        observeLiveData(viewModel.languageChanged) { _ ->
            reloadItems()
            // Re-create the view so the new locale is applied
            parentFragmentManager
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit()
        }
        observeLiveData(viewModel.languageDialog) { currentLanguageCode ->
            val dialogContext = requireActivity()
            val languageOptions = DialogHelper.LanguageOptions.run {
                return@run arrayOf(english, arabic, hindi)
            }
            // Only an option whose code equals the current code is marked selected; if none match,
            // none are selected.
            languageOptions.forEach { it.selected = it.code == currentLanguageCode }
            showDialog(DialogHelper.createMenuDialog(
                    dialogContext,
                    languageOptions) { item ->
                val newLanguage = item as LanguageOption
                // The locale is applied to the activity first, and only then is the choice passed
                // to the view model.
                setLocale(requireActivity(), newLanguage.code)
                viewModel.changeLanguage(newLanguage.code)
            })
        }
        observeLiveData(viewModel.currentLanguage) { language ->
            val list = arrayListOf<SettingsItem>(SettingsItem.Language())
            if (hasSurvey) {
                list.add(SettingsItem.Survey())
            }
            if (hasLogout) {
                list.add(SettingsItem.Logout())
            }
            // Each emission builds a fresh list and writes the language value only into the
            // language row before the adapter's items are replaced.
            list.firstOrNull { it is SettingsItem.Language }?.updateValue(language)
            settingsAdapter.updateItems(list)
        }
        observeLiveData(viewModel.users) { users ->
            showDialog(DialogHelper.usersList(
                    requireContext(),
                    users,
                    ::onUserSelectedInDialog))
        }
        // Any loggedOut emission navigates to login, whatever its value.
        observeLiveData(viewModel.loggedOut) {
            findNavController().navigate(R.id.action_show_login)
        }
        // Loading starts only after every observer above is registered.
        viewModel._load()
    }

    private fun onSettingsSelected(item: SettingsItem) {
        when (item) {
            is SettingsItem.Language -> viewModel.onLanguageClicked()
            is SettingsItem.Survey -> viewModel.onSurveyClicked()
            is SettingsItem.Logout -> showDialog(
                    DialogHelper.createQuestionDialog(
                            requireActivity(),
                            getString(R.string.settings_logout_question)) {
                        // The subclass hook runs before the view model's logout, and only after
                        // the user confirms the dialog.
                        onLogoutConfirmed()
                        viewModel.logout()
                    })
        }
    }

    /**
     * Takes the bundle from SurveyFragment.newInstance for a preconditions survey about the chosen
     * user, adds the resurvey flag, and passes it to the survey destination.
     */
    private fun onUserSelectedInDialog(selectedSubject: UserShort) {
        val arguments = SurveyFragment
                .newInstance(SurveyType.PRECONDITIONS, selectedSubject.id)
                .apply { putBoolean("ARG_IS_RESURVEY", true) }
        findNavController().navigate(R.id.action_show_survey, arguments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
