package router;

import android.app.Activity;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.beans.AppServiceSearchBean;
import utils.ActivityStackManager;

/**
 * Opens an app service. A service's id is the route key of its page (for example
 * "al://app/health/WaterIntakeFragment"), so it opens like any route: a fragment on the main
 * screen's stack, or its activity. An id that is no route opens nothing.
 */
public final class ServiceRouter {
    private ServiceRouter() {
    }

    public static void open(AppServiceSearchBean service) {
        if (service == null || ActivityStackManager.getInstance().activities.isEmpty()) {
            return;
        }
        Activity top = ActivityStackManager.getInstance().activities.lastElement();
        new MNavigator.Builder(top).setScreenPath(service.id).build().go();
    }
}
