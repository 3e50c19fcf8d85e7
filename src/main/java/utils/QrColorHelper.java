package utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

/** The colour of a pass's QR code by its state code: Green, Gray or Red (black for any other). */
public class QrColorHelper {
    public static int getColor(Context context, String code) {
        if ("Green".equals(code)) return ContextCompat.getColor(context, R.color.color_qr_green);
        if ("Gray".equals(code)) return ContextCompat.getColor(context, R.color.color_qr_gray);
        if ("Red".equals(code)) return ContextCompat.getColor(context, R.color.color_danger_500);
        return ContextCompat.getColor(context, android.R.color.black);
    }
}
