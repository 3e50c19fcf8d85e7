package doh.health.baselib.ui.base;

import android.app.Activity;

import androidx.lifecycle.Observer;

/**
 * An event that closes or refreshes the screen that observes it, by index: 6 EVENT_BACK_TO_LOGIN
 * on the password screen, which then closes.
 */
public class AddressInfoChangeListener implements Observer<Object> {
    private final Object owner;
    private final int index;

    public AddressInfoChangeListener(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        if (index == 6) {
            ((Activity) owner).finish();
        }
    }
}
