/*
 * Holds a step count for one date-time string.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

@Keep
public class WalkStepDataBean {
    public String dateTime;

    public int count;
}
