/*
 * Decides where the app goes at launch by observing the SplashViewModel's LiveData streams and
 * turning each value into a navigation action or the next view-model call. The chain runs from
 * permissionCheck to onPermissionsGranted, and from userCheck to checkHasUsers, while navigateNext
 * and most errors lead to proceed. start() is called only after every observer is attached.
 * Default errors and DeprecatedAppException both close the screen through a back press.
 */
package core.screen.splash

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.presentation.splash.SplashViewModel
import core.domain.repository.DeprecatedAppException
import core.presentation.core.BasePermissionFragment
import doh.health.shield.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BasePermissionFragment(R.layout.fragment_splash) {

    private val viewModel: SplashViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleErrorDefault(viewModel.errorLiveData) {
            requireActivity().onBackPressed()
        }

        // A false flag goes straight to the intro screen without reading any runtime permission,
        // GPS or notification state.
        observeLiveData(viewModel.permissionCheck) { permissionsPreviouslyAccepted ->
            if (permissionsPreviouslyAccepted) {
                var permissionsMissing: Boolean
                val locationPermissionGranted =
                    rxPermissions.isGranted(ACCESS_FINE_LOCATION)
                // From API 29 (Q) on, background location must be granted as well as fine
                // location. Below that, fine location alone is enough. For example, on Q with fine
                // granted but background denied, permissionsMissing becomes true.
                permissionsMissing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    !(locationPermissionGranted && rxPermissions.isGranted(ACCESS_BACKGROUND_LOCATION))
                } else {
                    !locationPermissionGranted
                }
                if (!permissionsMissing) {
                    val locationManager = locationHelper.locationManager
                    // A null locationManager makes the comparison false, so it counts as missing,
                    // the same as a disabled GPS provider. With GPS on, the outcome depends only
                    // on whether notifications are enabled.
                    if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                        val isNotificationsAllowed =
                            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                        permissionsMissing = !isNotificationsAllowed
                    } else
                        permissionsMissing = true
                }

                // Any gap (a permission, GPS or notifications) opens the permission screen. Only
                // when nothing is missing is the view model told to continue.
                if (permissionsMissing)
                    navController.navigate(R.id.action_show_permission)
                else
                    viewModel.onPermissionsGranted()
            } else
                navController.navigate(R.id.action_show_intro)
        }

        observeLiveData(viewModel.nameCheck) { showSetName ->
            if (showSetName)
                navController.navigate(R.id.action_show_set_name)
            else
                navController.navigate(R.id.action_show_main)
        }

        observeLiveData(viewModel.userCheck) { showDefaultUser ->
            if (showDefaultUser) {
                viewModel.checkHasUsers()
            } else
                navController.navigate(R.id.action_show_choose_language)
        }

        observeLiveData(viewModel.navigateNext) { navigate ->
            if (navigate)
                viewModel.proceed()
        }

        // Only a DeprecatedAppException stops startup, with a dialog that then closes the screen.
        // Every other error is passed over and the flow continues.
        observeLiveData(viewModel.errorResult) { error ->
            if (error is DeprecatedAppException)
                showError(error) {
                    requireActivity().onBackPressed()
                }
            else
                viewModel.proceed()
        }

        viewModel.start()
    }

}
