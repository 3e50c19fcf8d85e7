package utils

import android.net.ConnectivityManager
import android.net.Network

import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Tells the screens when the network comes back after it was lost, through
 * EVENT_NETWORK_STATE_AVAILABLE (the tabs reload on it).
 */
class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    private var lost = false

    override fun onLost(network: Network) {
        lost = true
    }

    override fun onAvailable(network: Network) {
        if (lost) {
            lost = false
            LiveEventBus.get<Any>("EVENT_NETWORK_STATE_AVAILABLE").post(true)
        }
    }
}
