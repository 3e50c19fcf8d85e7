/*
 * Runs the intro carousel, where three fixed pages sit in a pager linked to a circle indicator. A
 * skip button launches the view model's skip action. The fragment reacts when the view model's
 * introFinished value is emitted. True leaves through the activity's back handling. False checks
 * location permissions and notification settings, then navigates to login if everything is
 * allowed, or to the permissions screen otherwise.
 */
package core.screen.intro

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.viewpager2.widget.ViewPager2
import app.core.context.Contexts
import app.screen.intro.IntroAdapter
import app.screen.intro.IntroItem
import app.screen.intro.IntroPageChangeCallback
import app.screen.intro.IntroViewModel
import app.util.viewmodel.ViewModelTasks
import core.presentation.core.BaseBluetoothFragment
import doh.health.shield.R
import me.relex.circleindicator.CircleIndicator3
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroFragment : BaseBluetoothFragment(R.layout.fragment_intro) {
    private val viewModel: IntroViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built lazily on first access and then reused, so the page list is created once and the item
     * count reads below all see the same three pages.
     */
    val adapter: IntroAdapter by lazy {
        IntroAdapter(
            arrayListOf(
                IntroItem(
                    drawable = R.drawable.ic_hospital,
                    message = R.string.intro_msg_1
                ),
                IntroItem(
                    drawable = R.drawable.ic_results,
                    message = R.string.intro_msg_2
                ),
                IntroItem(
                    drawable = R.drawable.ic_heart,
                    message = R.string.intro_msg_3
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted value is cast to Boolean, so any other type would throw ClassCastException
        // here.
        observeLiveData(viewModel.introFinished) { passed ->

            (passed as Boolean).let {
                if (it) {
                    requireActivity().onBackPressed()
                } else {
                    // From API 29, background location is a separate runtime permission, so both
                    // fine and background location must be granted. Below that, fine location
                    // alone counts.
                    val allPermissionsAllowed = if (Build.VERSION.SDK_INT >= 29) {
                        (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                                && rxPermissions.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                    } else {
                        rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    }

                    // Login is reached only when the location check passes and app notifications
                    // are enabled. If either is missing, the user is routed to the permissions
                    // screen instead.
                    if (allPermissionsAllowed &&
                        NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                    ) {
                        navController.navigate(R.id.action_show_login)
                    } else {
                        navController.navigate(R.id.action_global_show_permissions)
                    }
                }
            }
        }

        // With equal left and right padding and clipToPadding turned off, neighbouring pages stay
        // visible at the pager's edges.
        val offsetPx = resources.getDimensionPixelSize(R.dimen.pager_padding)

        requireView().findViewById<ViewPager2>(R.id.card_stack_view).clipToPadding = false
        requireView().findViewById<ViewPager2>(R.id.card_stack_view)
            .apply {
                setPadding(offsetPx, 0, offsetPx, 0)
            }
        requireView().findViewById<ViewPager2>(R.id.card_stack_view).adapter = adapter
        // The offscreen limit is set to the item count, 3, so every page stays attached and
        // swiping never recreates page views.
        requireView().findViewById<ViewPager2>(R.id.card_stack_view)
            .offscreenPageLimit = adapter.itemCount
        requireView().findViewById<ViewPager2>(R.id.card_stack_view)
            .registerOnPageChangeCallback(IntroPageChangeCallback(this))


        requireView().findViewById<CircleIndicator3>(R.id.progress_indicator)
            .setViewPager(requireView().findViewById(R.id.card_stack_view))
        // One indicator is created per page, 3 in all, with page DEFAULT_INDEX (0) marked as
        // current at the start.
        requireView().findViewById<CircleIndicator3>(R.id.progress_indicator)
            .createIndicators(adapter.itemCount, DEFAULT_INDEX)

        requireView().findViewById<AppCompatTextView>(R.id.btn_skip).setOnClickListener {
            // Runs the view model's skip action in the context taken from its context source
            ViewModelTasks.launch(
                viewModel,
                Contexts.of(viewModel.contextSource, null, 1, null),
                null,
                null,
                viewModel.skipAction,
                3,
                null
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
