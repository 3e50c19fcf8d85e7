/*
 * Opens the reservation tab screen by its screen path and checks that its pager has two pages and
 * that the second tab has the go-to-facility title. Page fragments live in the tab fragment's
 * child fragment manager, not the host's, so the page helper searches there. A page's fragment has
 * a view once its tab has been made current.
 */
package doh.health.bookingmodule.ui;

import static doh.health.bookingmodule.ui.BookingFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ellaria.framework.app.manage.MNavigator;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import doh.health.bookingmodule.R;
import doh.health.shield.AppTest;

@RunWith(RobolectricTestRunner.class)
public class BookingReservationFragmentTest extends AppTest {
    @Test
    public void tabsHoldTheTestChoiceAndTheFacilityPage() {
        BookingHost host = Robolectric.buildActivity(BookingHost.class).setup().get();
        new MNavigator.FragmentBuilder(host).setScreenPath("al://app/booking/HookingReservationFragment").build().go();
        Fragment tabs = top(host);
        View root = tabs.getView();
        ViewPager pager = root.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Go to facility", ((SlidingTabLayout) root.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());

        // the pages live in the tabs' own fragment manager
        assertTrue(page(tabs, HomeServiceFragment.class).getView() != null);
        // Selecting the second page and then idling through top lets the pager create that page's
        // fragment and view.
        pager.setCurrentItem(1);
        top(host);
        assertTrue(page(tabs, GotoFacilityFragment.class).getView() != null);
    }

    /**
     * Returns the first child fragment of the given type and fails with the list of children if
     * none matches.
     */
    static Fragment page(Fragment tabs, Class<?> type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type + " not in " + tabs.getChildFragmentManager().getFragments());
    }
}
