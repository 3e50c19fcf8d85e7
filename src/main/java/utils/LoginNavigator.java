package utils;

import android.app.Activity;

import com.ellaria.framework.app.manage.MNavigator;

/** Opens the login screen by its route. */
public final class LoginNavigator {
    private LoginNavigator() {
    }

    public static void startLogin(Activity activity) {
        new MNavigator.ActivtyBuilder(activity).setScreenPath("al://app/main/LoginActivity").build().go();
    }
}
