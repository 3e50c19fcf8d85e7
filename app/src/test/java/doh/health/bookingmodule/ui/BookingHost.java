/*
 * Activity used by the tests to host the app's fragments in one FrameLayout that is built in code.
 * Before calling super, onCreate registers this class's screen path as the main activity and
 * points the fragment manager at the container. Navigation by screen path then places fragments in
 * that container, where the tests look them up.
 */
package doh.health.bookingmodule.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ellaria.framework.app.fragment.MFragmentManagerConfig;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.ui.base.ALBaseActivity;

/** A screen that holds the app's fragments as its main screen does (the main screen is not built yet). */
public class BookingHost extends ALBaseActivity<Object, BasePresenter<Object>> {
    /**
     * Generated once when the class loads, so the activity and the tests that look up fragments by
     * it use the same id.
     */
    static final int CONTAINER = View.generateViewId();

    @Override
    public BasePresenter<Object> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public View createContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        return container;
    }

    @Override
    public void changeStatusBarColorState() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseModuleApiImpl.registerPath("al://test/BookingHost", BookingHost.class.getName());
        BaseModuleApiImpl.getInstance().setMainActivityIncFragments("al://test/BookingHost");
        getMFragmentManager().init(this, new MFragmentManagerConfig.Builder().setInitResid(CONTAINER).build());
        super.onCreate(savedInstanceState);
    }
}
