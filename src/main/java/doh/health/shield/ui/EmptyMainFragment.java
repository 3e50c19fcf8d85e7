/*
 * Fragment whose content is the activity_empty layout, returned as a resource id by onCreateView.
 */
package doh.health.shield.ui;

import com.ellaria.framework.app.fragment.BaseFragment;

import doh.health.shield.R;

public class EmptyMainFragment extends BaseFragment {

    @Override
    public final int onCreateView() {
        return R.layout.activity_empty;
    }
}
