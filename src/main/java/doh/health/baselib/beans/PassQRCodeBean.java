/*
 * Holds a qrcode string and its int id.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

@Keep
public class PassQRCodeBean {
    public String qrcode;
    public int id;
}
