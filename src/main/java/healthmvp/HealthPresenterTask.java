/*
 * Carries a module config to the dashboard's view when run; HealthInitCallback builds it with mode
 * 2 and hands it to the presenter's runSafe.
 */
package healthmvp;

import doh.health.baselib.beans.ModuleConfigListBean;

/**
 * Work run for the dashboard's presenter; mode 2 shows a module config.
 */
public class HealthPresenterTask implements Runnable {
    private final HealthPresenter presenter;
    private final ModuleConfigListBean bean;
    private final int mode;

    public HealthPresenterTask(HealthPresenter presenter, ModuleConfigListBean bean, int mode) {
        this.presenter = presenter;
        this.bean = bean;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Any mode other than 2 makes run do nothing.
        if (mode == 2) {
            presenter.getRootView().showModuleConfig(bean);
        }
    }
}
