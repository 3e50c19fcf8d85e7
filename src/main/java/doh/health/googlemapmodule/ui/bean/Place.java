/*
 * Groups a display name, an address string and a location, any of which may be null.
 */
package doh.health.googlemapmodule.ui.bean;

public class Place {
    public DisplayName displayName;
    public String formattedAddress;
    public Location location;
}
