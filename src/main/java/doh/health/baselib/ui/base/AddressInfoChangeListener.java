package doh.health.baselib.ui.base;

import android.app.Activity;
import androidx.lifecycle.Observer;

import doh.health.baselib.beans.CommonMapData;
import doh.health.bookingmodule.ui.BookingIdentityVerificationFragment;
import doh.health.bookingmodule.ui.BookingLocationAddressDetailsFragment;
import doh.health.bookingmodule.ui.HomeServiceFragment;
import kotlin.Pair;

/**
 * Event observers of the screens, picked by case: 1 a photo taken for the document capture (a
 * Pair of the side's type and the file path) fills that side; 2 a place picked on the map fills
 * the address form; 4 a login on the test choice (its total is shown again for the signed-in
 * user).
 */
public class AddressInfoChangeListener implements Observer<Object> {
    private final Object owner;
    private final int which;

    public AddressInfoChangeListener(Object owner, int which) {
        this.owner = owner;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        switch (which) {
            case 1:
                Pair<?, ?> photo = (Pair<?, ?>) value;
                ((BookingIdentityVerificationFragment) owner).showSelectedImage((Integer) photo.getFirst(), (String) photo.getSecond());
                break;
            case 2:
                ((BookingLocationAddressDetailsFragment) owner).showSelectedLocation((CommonMapData) value);
                break;
            case 4:
                HomeServiceFragment.updateTotals((HomeServiceFragment) owner);
                break;
            case 6:
                ((Activity) owner).finish();
                break;
        }
    }
}
