/*
 * Pairs an integer image id with a display name, both set by the constructor.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

@Keep
public class QuickLinkBean {

    public QuickLinkBean(int imageId, String name) {
        this.imageId = imageId;
        this.name = name;
    }


    public int imageId;

    public String name;

}
