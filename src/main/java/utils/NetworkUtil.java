/*
 * Asks the connectivity service, through the app context, for the capabilities of the active
 * network and reports whether that network declares internet access.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Whether the device has a network that reaches the internet. */
public class NetworkUtil {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Null capabilities, as when no network is active, count as offline. INTERNET only says
        // the network is meant to reach the internet; it is not a check that it does.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
