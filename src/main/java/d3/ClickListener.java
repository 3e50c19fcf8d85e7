/*
 * One listener class serves several home-page views, which are told apart by the index given at
 * construction. onClick switches on that index to open login, the search activity, or a screen
 * through MNavigator with a Bundle. Screens that need a signed-in user check UserStorage first and
 * send the user to login otherwise. The add-pass screen also needs a verified identity.
 */
package d3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellaria.framework.app.manage.MNavigator;

import java.util.ArrayList;

import doh.health.baselib.storage.UserStorage;
import doh.health.homemodule.ui.fragment.HomeFragment;

/**
 * The taps of the home page; the index tells which view: 0 avatar, 1 search box, 2 bell,
 * 3 language, 4 "edit list" of the passes, 5 the empty pass card, 6 "view all" passes, 7 the steps
 * card, 8 "view all" certificates.
 */
public class ClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final int index;

    public ClickListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Acts only when signed out. A tap on the avatar while signed in does nothing
                // here.
                if (!UserStorage.isLoggedIn()) fragment.openLogin();
                break;
            case 1: {
                // The activity is named by a string, and the fragment's appServiceList goes along
                // as a parcelable extra.
                Intent intent = new Intent().setClassName(fragment.requireActivity(), "doh.health.homemodule.ui.activity.SearchAppServiceActivity");
                intent.putParcelableArrayListExtra("appServiceList", fragment.appServiceList);
                fragment.startActivity(intent);
                break;
            }
            case 2:
                if (UserStorage.isLoggedIn()) open("al://app/home/NotifyFragment", new Bundle());
                else fragment.openLogin();
                break;
            // The edit-list link and the empty pass card both lead to the same add screen.
            case 4:
            case 5:
                // The checks run in order, signed in and then verified, and only when both pass
                // does the screen open.
                if (!UserStorage.isLoggedIn()) {
                    fragment.openLogin();
                } else if (!UserStorage.isVerified()) {
                    fragment.showVerifyDialog();
                } else {
                    Bundle bundle = new Bundle();
                    // The bundle gets a new ArrayList copied from passesList.list, or an empty one
                    // when passesList is null.
                    bundle.putParcelableArrayList("canAddPassList", fragment.passesList == null ? new ArrayList<>() : new ArrayList<>(fragment.passesList.list));
                    bundle.putString("eid", UserStorage.getEid());
                    bundle.putString("uid", UserStorage.getUid());
                    open("al://app/home/AddCardAndPassFragment", bundle);
                }
                break;
            case 6:
                // Opens the pass list at its first card, position 0.
                fragment.openPassList(0);
                break;
            case 7:
                open("al://app/health/WalkStepsStatisticFragment", new Bundle());
                break;
            case 8: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("certificateListBean", fragment.certificateList);
                bundle.putString("eid", UserStorage.getEid());
                bundle.putString("uid", UserStorage.getUid());
                open("al://app/home/CertificateFragment", bundle);
                break;
            }
            default:
                break;
        }
    }

    private void open(String screenPath, Bundle bundle) {
        // Builds a fragment navigation from the host activity with the given path and bundle.
        // requireActivity throws if the fragment is not attached.
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setScreenPath(screenPath).setBundle(bundle).build().go();
    }
}
