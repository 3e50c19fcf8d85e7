/*
 * Checks the map location picker against a local place search service that holds two places
 * roughly 150 m apart. Opening the picker at a default coordinate should fill in the nearer
 * place's name and area. Dragging the map should move the pin onto the other place. Pressing
 * select should post that place on the event bus and move on to the facility screen. drag builds
 * one synthetic touch gesture, and the place service is stopped after the test.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.BookingFragmentTest.await;
import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.baselib.beans.CommonMapData;
import doh.health.googlemapmodule.ui.MapLocationFragment;
import doh.health.shield.AppTest;
import storage.AppCache;
import stubs.places.PlaceSearch;

@RunWith(RobolectricTestRunner.class)
public class MapLocationFragmentTest extends AppTest {
    private final PlaceSearch places = new PlaceSearch();

    @After
    public void tearDown() {
        // The place service is stopped after the test so its port is freed.
        places.stop();
    }

    /** A finger drags the map by dx pixels. */
    static void drag(View map, float dx) {
        // All three events share one down time and span 100 ms. The move at dx / 2 before the lift
        // at dx gives the map a continuous scroll, and a negative dx moves the finger to the left.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200 + dx, 200, 0));
    }

    @Test
    public void pinPlaceFillsBuildingAndSelectHandsItBack() throws Exception {
        places.addPlace("Marina Mall", "Breakwater, Abu Dhabi", 24.476, 54.321);
        // about 150 m east
        places.addPlace("Marina Tower", "Marina, Abu Dhabi", 24.476, 54.3225);
        AppCache.FeatureFlags.putString("placesHost", "http://127.0.0.1:" + places.start(0));
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        // The observer lambda needs somewhere to store the posted value, so it writes into a
        // one-element array. Its lifecycle is tied to the host activity.
        CommonMapData[] posted = {null};
        LiveEventBus.get("EVENT_ADDRESS_INFO_UPDATE").observe(host, value -> posted[0] = (CommonMapData) value);
        // Another booking screen is put on the stack first, so the picker opens above it.
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/PreviousResultFragment").build().go();
        top(host);

        Bundle args = new Bundle();
        // The text is "lat,lng" and equals the first place's coordinates, so the first lookup
        // finds that place.
        args.putString("defaultLatLng", "24.476,54.321");
        new MNavigator.FragmentBuilder(host).setBundle(args).setScreenPath("al://app/booking/BookingMapLocation").build().go();
        MapLocationFragment picker = (MapLocationFragment) top(host);
        await(() -> "Marina Mall".equals(picker.binding.buildingNameText.getText().toString()));
        assertEquals("Breakwater, Abu Dhabi", picker.binding.buildingAreaText.getText().toString());

        // drag the map west by ~150 m: the pin stands on the tower
        View map = picker.getChildFragmentManager().getFragments().get(0).getView();
        // Ground resolution at this latitude with 2^16 as the map scale, divided by density. For
        // example, cos(24.476°) ≈ 0.910 gives 156543.03 × 0.910 / 65536 ≈ 2.17 m per pixel at
        // density 1, so -140 m becomes about -64 px.
        float metresPerPixel = (float) (156543.03 * Math.cos(Math.toRadians(24.476)) / Math.pow(2, 16)
                / map.getResources().getDisplayMetrics().density);
        drag(map, -140 / metresPerPixel);
        await(() -> "Marina Tower".equals(picker.binding.buildingNameText.getText().toString()));

        picker.binding.selectLocationButton.performClick();
        // Select does two asynchronous things: it posts the place and it navigates to
        // GotoFacilityFragment. The test waits for both.
        await(() -> posted[0] != null && top(host) instanceof GotoFacilityFragment);
        assertEquals("Marina Tower", posted[0].getLocationName());
        assertEquals(24.476, posted[0].getLatitude(), 0.0001);
    }
}
