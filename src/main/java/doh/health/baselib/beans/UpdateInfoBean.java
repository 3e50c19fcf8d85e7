/*
 * Carries update details: a type flag, title, detail text, url and target version.
 */
package doh.health.baselib.beans;

public class UpdateInfoBean {


    /**
     *
     * 1=>更新，0=>不更新
     */
    public int type;

    public String title;

    public String detail;

    public String url;

    public String targetVersion;
}
