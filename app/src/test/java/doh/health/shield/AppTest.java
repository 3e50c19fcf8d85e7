package doh.health.shield;

import android.view.MotionEvent;
import android.view.View;

import com.ellaria.framework.app.manage.AppManager;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;

/**
 * Base of the tests that run under the app's own start (AlhosnApplication, before each test). The
 * start registers its routes once per process, as on a device, so each test empties the route
 * registry for the next one, and forgets its activities.
 */
public abstract class AppTest {
    @After
    public void clearRoutes() throws Exception {
        for (String name : new String[] {"fragmentAndActivityMap_", "fragmentAndActivityMap"}) {
            Field field = BaseModuleApiImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        AppManager.getAppManager();
        AppManager.getActivityStack().clear();
    }

    /** A finger's tap at the view's centre, dispatched to its window as the screen would. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
