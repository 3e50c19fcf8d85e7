package com.ellaria.framework.app.listener;

import androidx.annotation.MainThread;

/**
 * Activity生命周期改变监听。
 *
 * <ul>
 * <li>{@link #onForeground()} - 应用从后台回到前台。当任何一个Activity界面onStart()的时候，触发{@link #onForeground()}
 * <li>{@link #onBackground()} - 应用从前台进入后台。界面所有的Activity执行onStart()后，然后再执行onStop()后，触发{@link #onBackground()}
 */
public interface ActivityListener {

    /**
     * 应用从后台回到前台。
     * 当任何一个Activity界面onStart()的时候，触发{@link #onForeground()}
     */
    @MainThread
    void onForeground();

    /**
     * 应用从前台进入后台。
     * 界面所有的Activity执行onStart()后，然后再执行onStop()后，触发{@link #onBackground()}
     */
    @MainThread
    void onBackground();
}
