package doh.health.shield;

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
}
