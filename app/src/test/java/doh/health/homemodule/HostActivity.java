package doh.health.homemodule;

import android.view.View;
import android.widget.FrameLayout;

import com.ellaria.framework.app.fragment.MFragmentManagerConfig;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;
import com.ellaria.framework.app.mvp.BasePresenter;

import androidx.fragment.app.Fragment;

import doh.health.baselib.ui.base.ALBaseActivity;

/** A page host as the main page is: a fragment stack in one container, pages opened by route key. */
public class HostActivity extends ALBaseActivity<Object, BasePresenter<Object>> {
    static final int CONTAINER = 0x7f0f0001;

    @Override
    public BasePresenter<Object> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public void changeStatusBarColorState() {
    }

    @Override
    public int setContentView() {
        return View.NO_ID;
    }

    @Override
    public View createContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        return container;
    }

    /** Opens the page of the route key as the first of the stack. */
    public Fragment open(String route) {
        // this host stands for the main page, so pages open inside it
        BaseModuleApiImpl.registerPath("al://app/main/MainActivity", HostActivity.class);
        Fragment fragment = BaseModuleApiImpl.getInstance().getFragment(route);
        getMFragmentManager().init(this, new MFragmentManagerConfig.Builder().setInitResid(CONTAINER).build());
        getMFragmentManager().addFragment(fragment);
        return fragment;
    }
}
