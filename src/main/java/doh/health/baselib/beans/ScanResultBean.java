/*
 * Plain holder for one scan result: identity fields, four status flags with a matching labelType,
 * localized label and info texts, and pass display data.
 */
package doh.health.baselib.beans;

public class ScanResultBean {

    public String code;

    public String eid;

    public String uid;

    public String passport;

    public StringLanguage name;

    /**
     * The four flags line up with the four labelType values documented below, from visitor as 1 to
     * senior as 4.
     */
    public boolean visitor;

    public boolean exemption;

    public boolean junior;

    public boolean senior;

    public String photoMd5;

    /**
     * dob拼接信息
     */
    public StringLanguage sinceInfo;

    /**
     *
     * 1、是vistor 2、是exemption 3、是junior 4、是senior + xxx
     */
    public StringLanguage label;

    /**
     * 1=> visitor = emerald,2=>exemption = gold, 3=>junior = silver， 4=>senior = bronze
     */
    public int labelType;

    /**
     * 原始photoMd5
     */
    public String originPhotoMd5;

    public StringLanguage info;

    public StringLanguage passName;

    public String passIcon;
}
