package androidx.camera.core.impl;

import presenter.BookingPresenter;

/**
 * A task on a target, picked by its case number: 20 loads the booking page's module config.
 */
public final class d_2 implements Runnable {
    private final Object target;
    private final int which;

    public d_2(Object target, int which) {
        this.target = target;
        this.which = which;
    }

    @Override
    public void run() {
        switch (which) {
            case 20:
                ((BookingPresenter) target).loadModuleConfig();
                break;
        }
    }
}
