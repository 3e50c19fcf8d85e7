/*
 * Holds a default QR code plus optional per-patient pass entries; getQrcode chooses which code to
 * show for one patient.
 */
package doh.health.baselib.beans;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class QRCodeBean {

    public String qrcode;

    public ArrayList<PassQRCodeBean> passList;

    public long qrcodeExpire;

    /**
     * Stops at the first non-null entry whose id matches; no list or no match returns qrcode.
     * Example: patientId 7 meeting an entry with id 7 and code "" returns qrcode, not the empty
     * string.
     */
    public String getQrcode(int patientId) {
        if (passList == null) {
            return qrcode;
        }
        for (int i = 0; i < passList.size(); i++) {
            PassQRCodeBean passQRCodeBean = passList.get(i);
            if (passQRCodeBean == null) {
                continue;
            }
            if (passQRCodeBean.id == patientId) {
                if (passQRCodeBean.qrcode == null) {//数据为null，即返回null
                    return null;
                } else if (TextUtils.isEmpty(passQRCodeBean.qrcode)) {//接口返回，即返回qrcode
                    return qrcode;
                } else {
                    return passQRCodeBean.qrcode;
                }
            }
        }
        return qrcode;
    }
}
