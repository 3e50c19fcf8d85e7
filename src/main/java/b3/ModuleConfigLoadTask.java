package b3;

import doh.health.baselib.beans.ModuleConfigListBean;

/**
 * Shows a module list on the home page (posted through the presenter, so it runs only while the
 * page is attached). The index is the action: 5 shows the modules.
 */
public class ModuleConfigLoadTask implements Runnable {
    private final HomePresenter presenter;
    private final ModuleConfigListBean modules;
    private final int index;

    public ModuleConfigLoadTask(HomePresenter presenter, ModuleConfigListBean modules, int index) {
        this.presenter = presenter;
        this.modules = modules;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 5 && modules != null && presenter.getRootView() != null) {
            presenter.getRootView().showModules(modules);
        }
    }
}
