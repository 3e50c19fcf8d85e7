/*
 * Pairs a list of id strings with a configuration type string.
 */
package doh.health.baselib.beans;

import java.util.List;

public class UpdatePersonConfigBean {

    public List<String> ids;

    public String configType;
}
