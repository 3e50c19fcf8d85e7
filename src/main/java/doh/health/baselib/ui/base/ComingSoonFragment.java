/*
 * Shows a coming-soon screen from layout fragment_coming_soon, with a centered title and hidden
 * back arrow taken from its arguments and its own status bar color.
 */
package doh.health.baselib.ui.base;

import android.view.Gravity;

import androidx.annotation.NonNull;

import doh.health.baselib.R;
import doh.health.baselib.ui.widget.ALBaseActionBar;

public class ComingSoonFragment extends ALBaseFragment<ComingSoonContact.IComingSoonView, ComingSoonPresenter> implements ComingSoonContact.IComingSoonView {

    /**
     * Found by the same R.id.actionbar as the base class field, but set separately in initView.
     */
    private ALBaseActionBar mActionBar;

    // ------- View LifeCycle -------

    @NonNull
    @Override
    public ComingSoonPresenter createPresenter() {
        return new ComingSoonPresenter();
    }

    @Override
    public int onCreateView() {
        return R.layout.fragment_coming_soon;
    }

    @Override
    public void initData() {
        super.initData();
        // Uses mActionBar, so initView must already have run; a missing or empty title leaves the
        // layout's own title in place.
        String title = getStringFromBundle("keyComingSoonTitle");
        if (title != null && !title.isEmpty())
            mActionBar.setTitle(title, Gravity.CENTER);
    }

    @Override
    public void initView() {
        super.initView();
        mActionBar = (ALBaseActionBar) findViewById(R.id.actionbar);
        // Hides the back arrow when the caller sets this boolean argument.
        if (getBooleanFromBundle("KEY_COMING_SOON_HIDE_BACK"))
            mActionBar.setLeftArrowVisibleState(false);
    }

    @Override
    public int statusBarLightColor() {
        return R.color.color_D5EFF1;
    }
}
