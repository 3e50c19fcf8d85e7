/*
 * Searches places on a place-search server in two ways: by text for this presenter's own view, and
 * by a circle around a point for other presenters through the static nearby. Both build a Retrofit
 * client on the host from placesHost and post a map body that Gson turns into JSON. Both turn each
 * returned Place into a CommonMapData of latitude, longitude, display name text and formatted
 * address. Requests run on the io scheduler and deliver on the Android main thread. A failed text
 * search shows an empty list for the same query, so the view always gets an answer for its input.
 */
package presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.CommonMapData;
import doh.health.bookingmodule.ui.beans.GoogleRoot;
import doh.health.bookingmodule.ui.beans.Place;
import doh.health.bookingmodule.ui.mvp.contact.BookingMapLocationSearchContact;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import storage.AppCache;

/**
 * Text search of places for the place search page, on the place-search server (the one the
 * "placesHost" setting names, else the public one).
 */
public class BookingMapLocationSearchPresenter extends BasePresenter<Object> {

    /**
     * Retrofit interface for the two endpoints; each posts the given map as the JSON body and
     * emits the parsed GoogleRoot.
     */
    interface PlaceSearchService {
        /**
         * The path is relative, so it resolves under the base URL that placesHost returns.
         */
        @POST("v1/places:searchText")
        Observable<GoogleRoot> searchText(@Body Map<String, Object> body);

        @POST("v1/places:searchNearby")
        Observable<GoogleRoot> searchNearby(@Body Map<String, Object> body);
    }

    /** The places within radius metres of the point, nearest first (on the main thread). */
    public static Observable<List<CommonMapData>> nearby(double latitude, double longitude, double radius) {
        // The nested maps serialize as locationRestriction.circle.center.latitude and longitude,
        // plus circle.radius; for example, BookingLocationSearchPresenter passes 500 as the
        // radius.
        Map<String, Object> center = new HashMap<>();
        center.put("latitude", latitude);
        center.put("longitude", longitude);
        Map<String, Object> circle = new HashMap<>();
        circle.put("center", center);
        circle.put("radius", radius);
        Map<String, Object> body = new HashMap<>();
        // The restriction's only key is "circle", which wraps the centre and radius built above.
        body.put("locationRestriction", java.util.Collections.singletonMap("circle", circle));
        // Asks the server to rank by distance rather than by its default order.
        body.put("rankPreference", "DISTANCE");
        // A new Retrofit client is built on each call, so a changed "placesHost" flag takes effect
        // on the next search.
        return new Retrofit.Builder().baseUrl(placesHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(PlaceSearchService.class).searchNearby(body)
                .map(root -> {
                    // An answer with no places array yields an empty list rather than null, so
                    // subscribers never receive null.
                    List<CommonMapData> places = new ArrayList<>();
                    if (root.getPlaces() != null) {
                        for (Place place : root.getPlaces()) {
                            places.add(new CommonMapData(place.getLocation().getLatitude(), place.getLocation().getLongitude(),
                                    place.getDisplayName().getText(), place.getFormattedAddress()));
                        }
                    }
                    // Each place's location and display name are dereferenced without checks, so
                    // the answer must carry both for every place.
                    return places;
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit requires a base URL that ends in "/". A flag value lacking one gets it appended,
     * for example "h" becomes "h/". A missing or empty flag falls back to the public host.
     */
    static String placesHost() {
        String host = AppCache.FeatureFlags.getString("placesHost");
        if (TextUtils.isEmpty(host)) host = "https://places.googleapis.com";
        return host.endsWith("/") ? host : host + "/";
    }

    /** Searches the places for the text and shows them with the text; a blank text shows none. */
    public void search(final String input) {
        // Null, empty and whitespace-only input such as "   " all skip the request and show an
        // empty list. The input is passed on unchanged, even when it is null.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(input.trim())) {
            show(input, new ArrayList<>());
            return;
        }
        Map<String, Object> body = new HashMap<>();
        // The untrimmed input is sent, so leading and trailing spaces reach the server.
        body.put("textQuery", input);
        PlaceSearchService service = new Retrofit.Builder().baseUrl(placesHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build().create(PlaceSearchService.class);
        // The subscription is added to the presenter's own subscriptions.
        addSubscription(service.searchText(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    // This mapping repeats the one in nearby: a missing places array gives an
                    // empty list.
                    List<CommonMapData> places = new ArrayList<>();
                    if (root.getPlaces() != null) {
                        for (Place place : root.getPlaces()) {
                            places.add(new CommonMapData(place.getLocation().getLatitude(), place.getLocation().getLongitude(),
                                    place.getDisplayName().getText(), place.getFormattedAddress()));
                        }
                    }
                    // The results are sent with the query that produced them.
                    show(input, places);
                }, error -> show(input, new ArrayList<>())));
    }

    /**
     * Results are dropped when the root view is gone or does not implement the map search view.
     */
    private void show(String input, List<CommonMapData> places) {
        Object view = getRootView();
        if (view instanceof BookingMapLocationSearchContact.IBookingMapLocationSearchView) {
            ((BookingMapLocationSearchContact.IBookingMapLocationSearchView) view).showLocationResults(input, places);
        }
    }
}
