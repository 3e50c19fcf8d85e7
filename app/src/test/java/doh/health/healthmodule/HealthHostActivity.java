package doh.health.healthmodule;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.fragment.MFragmentManagerConfig;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.ui.base.ALBaseActivity;

/** Hosts a screen the way the app's activities do: a route key, the MFragmentManager stack. */
public class HealthHostActivity extends ALBaseActivity<Object, BasePresenter<Object>> {
    static final int CONTAINER = 0x7f0a7fff;

    @Override
    public BasePresenter<Object> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void changeStatusBarColorState() {
    }

    @Override
    public View createContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        return container;
    }

    /** Adds the screen registered under the route key on top of the stack and returns it. */
    public Fragment open(String route) {
        if (!getMFragmentManager().hasInit()) {
            getMFragmentManager().init(this, new MFragmentManagerConfig.Builder().setInitResid(CONTAINER).build());
        }
        Fragment fragment = BaseModuleApiImpl.getInstance().getFragment(route);
        getMFragmentManager().addFragment(fragment);
        getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }
}
