/*
 * Holds a salt string and a key string together as one value.
 */
package doh.health.baselib.beans;

public class SaltAndKeyBean {


    public String salt;

    public String key;
}
