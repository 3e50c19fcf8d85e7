/*
 * Holds a title, content text and a url as plain strings.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

/**
 * 功能：tips 信息
 */
@Keep
public class GreenTipBean {
    public String title;
    public String content;
    public String url;
}
