/*
 * Checks that, under Robolectric, the app's own Application class ran its whole onCreate before
 * the test. The context holders must point at it, and the scheduler thread must be alive with a
 * handler timeout of 10000 ms. An image loader must be set, and the preference store's observer
 * must be a write logger. The main page route key must also be registered.
 */
package doh.health.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import imageloader.ImageLoaderHolder;
import util.AppContextHolder;
import util.PreferenceStore;
import util.SelectedTypeFilter;
import utils.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AlhosnApplicationTest extends AppTest {
    @Test
    public void startRunsWholeAndRegistersTheRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AlhosnApplication);
        // the context, scheduler, loader and store hooks that onCreate installs
        assertSame(app, AppContext.get());
        assertSame(app, AppContextHolder.get());
        assertTrue(SelectedTypeFilter.initialized);
        assertTrue(SelectedTypeFilter.schedulerThread.isAlive());
        assertEquals(10000L, SelectedTypeFilter.threadPoolHandler.timeoutMillis);
        assertNotNull(ImageLoaderHolder.imageLoader);
        // The observer must be of the logger type, not merely non-null.
        assertTrue(PreferenceStore.observer instanceof PreferenceWriteLogger);
        // every route block ran: the main page key is set after the last one
        assertEquals("al://app/main/MainActivity", BaseModuleApiImpl.getInstance().getMainActivityIncFragments());
    }
}
