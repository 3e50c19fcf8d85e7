/*
 * Settings screen that answers a reload by stopping and then starting the Bluetooth monitoring
 * service through Utils, and a confirmed logout by calling App.logout.
 */
package com.health.shield.presentation.screen.settings

import com.health.shield.App
import com.health.shield.bluetrace.tracking.Utils
import core.screen.settings.SettingsFragment

class SettingFragment : SettingsFragment() {

    override fun reloadItems() {
        Utils.stopBluetoothMonitoringService(requireContext())
        Utils.startBluetoothMonitoringService(requireContext())
    }

    override fun onLogoutConfirmed() {
        App.logout(requireContext())
    }
}
