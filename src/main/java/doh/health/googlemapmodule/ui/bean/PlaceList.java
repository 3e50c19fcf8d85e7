/*
 * Wraps a list of places, and that list stays null until it is assigned.
 */
package doh.health.googlemapmodule.ui.bean;

import java.util.ArrayList;

public class PlaceList {
    public ArrayList<Place> places;
}
