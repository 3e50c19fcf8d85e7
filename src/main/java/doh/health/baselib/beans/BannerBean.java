/*
 * Holds a single int bannerId, set once through the constructor.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

@Keep
public class BannerBean {
    public int bannerId;

    public BannerBean(int bannerId) {
        this.bannerId = bannerId;
    }
}
