/*
 * Groups title, summary and description with a Tip list and one About entry; only About carries a
 * url.
 */
package doh.health.baselib.beans;

import java.util.List;

public class PassCodeInfoBean {
    public String title;
    public String summary;
    public String desc;
    public List<PassCodeInfoBean.Tip> tips;
    public PassCodeInfoBean.About about;

    public static class Tip {
        public String title;
        public String content;
    }

    public static class About {
        public String title;
        public String content;
        public String url;
    }
}
