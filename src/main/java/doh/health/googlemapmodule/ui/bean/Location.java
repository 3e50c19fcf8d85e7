/*
 * Holds a latitude and longitude pair as doubles, both defaulting to zero.
 */
package doh.health.googlemapmodule.ui.bean;

public class Location {
    public double latitude;
    public double longitude;
}
