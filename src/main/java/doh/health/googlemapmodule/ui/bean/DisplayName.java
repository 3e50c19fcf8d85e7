/*
 * Holds a display text and its language code, both of which may be null.
 */
package doh.health.googlemapmodule.ui.bean;

public class DisplayName {
    public String text;
    public String languageCode;
}
