/*
 * Member record whose display name depends on layout direction.
 */
package doh.health.baselib.beans;

import locale.LayoutDirectionUtil;

public class MemberAddBean {
    public String eid;
    public String name;
    public String nameEn;
    public String nameAr;
    public String uid;

    /**
     * Returns nameAr in right-to-left layouts and nameEn otherwise; the name field is not
     * consulted.
     */
    public String getShowName(){
        if(LayoutDirectionUtil.isRtl()) {
            return nameAr;
        } else {
            return nameEn;
        }
    }
}
