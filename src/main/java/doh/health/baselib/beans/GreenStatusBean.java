/*
 * Groups title, summary and description text with a list of tips and one extra tip named about.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 功能：申请绿码的相关信息
 */
@Keep
public class GreenStatusBean {
    public String title;
    public String summary;
    public String desc;
    public ArrayList<GreenTipBean> tips;
    public GreenTipBean about;
}
