package doh.health.baselib.beans;

/**
 * The target is kept as text, and the ranges below are not parsed here.
 */
public class SportTargetBean {

    /**
     * unit:step/minute
     * bracekt left:[
     * bracket right:(
     *
     * (0-75] 低强度
     * (75-115] 中强度
     * (115-+°°) 高强度
     */
    public String target;

}
