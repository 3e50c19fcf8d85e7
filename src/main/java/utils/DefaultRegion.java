package utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** The phone's own region: the SIM's country, else the network's; empty when neither is known. */
public final class DefaultRegion {
    private DefaultRegion() {
    }

    public static String get() {
        TelephonyManager manager = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        String region = manager.getSimCountryIso();
        if (TextUtils.isEmpty(region)) {
            region = manager.getNetworkCountryIso();
        }
        return region == null ? "" : region.toUpperCase(Locale.US);
    }
}
