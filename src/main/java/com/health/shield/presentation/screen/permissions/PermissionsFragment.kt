/*
 * Decides where the user goes next; no permissions are requested here. onCreate starts the view
 * model's login check, and the observers in onViewCreated then chain the steps: a logged-in user
 * triggers the name check, which picks either the set-name screen or the main screen, while a
 * logged-out user goes to login. The scroll content is hidden, so the screen acts only as a
 * router. onResume refreshes the location and push icons from the current system state.
 */
package com.health.shield.presentation.screen.permissions

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.health.shield.MainActivity
import core.presentation.core.BaseBluetoothFragment
import doh.health.shield.R
import health.shield.app.presentation.screen.permissions.PermissionsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionsFragment : BaseBluetoothFragment(R.layout.fragment_permission) {

    private val viewModel by viewModel<PermissionsViewModel>()

    companion object {
        private val TAG = PermissionsFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // Loading state goes to a fresh MutableLiveData that nothing observes; only the result
            // is kept.
            loginCheck.buildSingle().execute(
                loading = MutableLiveData(),
                result = loginCheckResult
            )
        }
    }

    override fun onResume() {
        super.onResume()

        requireView()
            .findViewById<AppCompatImageView>(R.id.iv_permission_location)
            .isSelected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                rxPermissions.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // These icons are set in onResume so they pick up changes made in system settings while
        // the screen was away. The cast throws if the host activity is not MainActivity.
        requireView()
            .findViewById<AppCompatImageView>(R.id.iv_permission_push)
            .isSelected = NotificationManagerCompat
            .from(activity as MainActivity)
            .areNotificationsEnabled()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        requireView().findViewById<ScrollView>(R.id.scroll).visibility = View.GONE

        // The name check runs only for a logged-in user, so isNameMissing is reached only after
        // this step.
        observeLiveData(viewModel.isLoggedIn) {
            if (it) {
                with(viewModel) {
                    nameCheck.buildSingle().execute(result = nameCheckResult)
                }
            } else {
                navController.navigate(R.id.action_show_login)
            }
        }

        // This decides the last step: a missing name leads to set-name, otherwise the main screen.
        observeLiveData(viewModel.isNameMissing) {
            if (it) {
                navController.navigate(R.id.action_show_set_name)
            } else {
                navController.navigate(R.id.action_show_main)
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.btn_continue).setOnClickListener {
            // O clique não dispara nenhuma ação
        }
    }
}
