/*
 * Groups a localized list title with the configuration items listed under it.
 */
package doh.health.baselib.beans;

import java.util.List;

public class PersonConfigInnerBean {

    public StringLanguage name;

    public List<PersonalConfigItemBean> items;

}
