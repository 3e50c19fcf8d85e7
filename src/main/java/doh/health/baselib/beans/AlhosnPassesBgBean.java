/*
 * Holds three public strings named green, gray and red, with no behaviour.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

@Keep
public class AlhosnPassesBgBean {
    public String green;
    public String gray;
    public String red;
}
