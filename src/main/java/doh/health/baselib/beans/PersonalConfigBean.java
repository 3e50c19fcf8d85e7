/*
 * Holds two configuration item groups: favourite services and quick records.
 */
package doh.health.baselib.beans;

import androidx.annotation.Keep;

@Keep
public class PersonalConfigBean {

    public PersonConfigInnerBean favoriteServiceList;

    public PersonConfigInnerBean quickRecordList;
}
