package listeners;

import android.content.Intent;
import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.storage.UserStorage;
import doh.health.bookingmodule.ui.BookingFragment;

/**
 * The booking page's header taps, picked by case: 0 the avatar, 1 and 3 the notifications, 2 the
 * scanner. The avatar and the notifications ask a signed-out user to log in first.
 */
public class FragmentClickListener implements View.OnClickListener {
    private final BookingFragment fragment;
    private final int which;

    public FragmentClickListener(BookingFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        switch (which) {
            case 0:
                open("al://app/my/PersonalInformationFragment");
                break;
            case 1:
            case 3:
                open("al://app/home/NotifyFragment");
                break;
            case 2:
                fragment.startActivity(new Intent().setClassName(fragment.requireContext(), "doh.health.baselib.ui.qrcode.ScanActivity"));
                break;
        }
    }

    private void open(String path) {
        if (!UserStorage.isLoggedIn()) {
            fragment.openLogin();
            return;
        }
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setScreenPath(path).build().go();
    }
}
