package callbacks;

import androidx.fragment.app.Fragment;

import doh.health.bookingmodule.ui.HomeServiceFragment;

/**
 * When the test choice comes back to the top (tests may have been deleted on a later page), its
 * lists and total are refreshed.
 */
public class FragmentStackListener extends com.ellaria.framework.app.fragment.FragmentStackListener.Simple {
    private final HomeServiceFragment fragment;

    public FragmentStackListener(HomeServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowStack(Fragment shown) {
        if (shown != fragment || fragment.getView() == null) return;
        fragment.getSampleAdapter().notifyDataSetChanged();
        fragment.getOptionAdapter().notifyDataSetChanged();
        HomeServiceFragment.updateTotals(fragment);
    }
}
