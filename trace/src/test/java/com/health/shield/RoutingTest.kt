/*
 * Records each destination the navigation controller reaches, by resource entry name, to check the
 * start route of a signed-in user and the detours through permissions. A listener is added after
 * each start, so each list holds only the route of that start. The first start only signs in; the
 * routes are checked on the restarts that follow it.
 */
package com.health.shield

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutingTest : TraceTest() {

    @Test
    fun aSignedInUserStartsOnMainOnlyWithLocationAndGpsOn() {
        startAtMain()
        controller.pause().stop().destroy()
        start()
        val seen = mutableListOf<String>()
        // The navigation controller calls a new listener at once with its current destination, so
        // splash is recorded even though it was reached before this line.
        nav.addOnDestinationChangedListener { _, destination, _ -> seen += app.resources.getResourceEntryName(destination.id) }
        waitFor("main")
        // Without fine and background location granted and GPS on, a signed-in user passes through
        // permissions on the way to main.
        assertEquals(listOf("splash", "permissions", "main"), seen)

        seen.clear()
        controller.pause().stop().destroy()
        // Granting both location permissions and enabling the GPS provider removes the permissions
        // step from the route.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        start()
        nav.addOnDestinationChangedListener { _, destination, _ -> seen += app.resources.getResourceEntryName(destination.id) }
        waitFor("main")
        assertEquals(listOf("splash", "main"), seen)
    }

    @Test
    fun bluetoothTurnedOffOnMainGoesThroughPermissions() {
        startAtMain()
        val seen = mutableListOf<String>()
        nav.addOnDestinationChangedListener { _, destination, _ -> seen += app.resources.getResourceEntryName(destination.id) }
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        waitFor("main")
        // The current screen is reported first when the listener is added, so seen[0] is main and
        // seen[1] is where the Bluetooth STATE_OFF broadcast led.
        assertEquals("permissions", seen[1])
    }

    @Test
    fun theIntroFromTheMenuGoesBackToMain() {
        startAtMain()
        // Index 1 of the main menu opens the intro, whose skip is expected to return to main
        // rather than to login.
        menu(1)
        waitFor("intro")
        click(doh.health.shield.R.id.btn_skip)
        waitFor("main")
        assertEquals("main", screen)
    }
}
