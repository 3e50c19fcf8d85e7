/*
 * Base Application that, in onCreate, builds an app-wide ViewModelStore and then runs a fixed
 * startup sequence: context holder, native library, loggers, version info, router entry, activity
 * tracking, crash handler, then subclass network setup and StartupTasks. Subclasses supply the
 * abstract hooks this sequence calls. Coroutines started through scope run on threadPool.
 */
package com.ellaria.framework.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.obnotra.log.FileLogger
import com.ellaria.framework.app.activity.BaseActivity
import com.ellaria.framework.app.listener.EmptyActivityLifecycleCallbacks
import com.ellaria.framework.app.manage.AppManager
import com.ellaria.framework.thread.AppThreads
import com.ellaria.framework.thread.FilterListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import l0.ActivityResultHandler
import r0.AppConfig
import util.AppContextHolder
import r0.AppInfo
import r0.AppRouter
import r0.OptionItemClickListener
import r0.ProcessUtils
import r0.StartupTasks
import util.SupportedImageTypes

abstract class BaseApplication : Application(), ViewModelStoreOwner {

    /**
     * Null until onCreate creates it; getViewModelStore relies on that order.
     */
    private var mAppViewModelStore: ViewModelStore? = null
    /**
     * Four fixed threads at maximum priority, also used as the executor behind scope below.
     */
    val threadPool: ExecutorService =
        Executors.newFixedThreadPool(4) { runnable ->
            val thread = Thread(runnable)
            thread.priority = Thread.MAX_PRIORITY
            thread
        }
    private val highPriorityContext: CoroutineContext =
        FilterListener(threadPool)
    val scope: CoroutineScope = CoroutineScope(
        highPriorityContext
    )

    override fun onCreate() {
        super.onCreate()
        mAppViewModelStore = ViewModelStore()
        // Calls the abstract uiMonitorEnabled and getActions here, so subclass overrides must not
        // depend on state set later in onCreate.
        AppContextHolder.init(
            this@BaseApplication, this@BaseApplication.uiMonitorEnabled(), getActions()
        )
        // Throws UnsatisfiedLinkError if the native library is not packaged for this ABI.
        System.loadLibrary("cststn")
        // Logger setup receives the current process name from ProcessUtils.
        initLoggers(ProcessUtils.getProcessName(this))
        AppInfo.versionName = "1.0.0"
        AppInfo.versionCode = 1
        AppThreads.execute(OptionItemClickListener(this, 0))

        val appConfig = AppConfig()
        appConfig.activityClassName = "com.bradetro.baseui.camera.CameraActivity"
        AppRouter.register(
            appConfig
        )

        // Tracks every created and destroyed activity in AppManager, flagging whether it is a
        // BaseActivity.
        registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is BaseActivity<*>) {
                    AppManager.getAppManager().addActivity(activity, true)
                } else {
                    AppManager.getAppManager().addActivity(activity, false)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is BaseActivity<*>) {
                    AppManager.getAppManager().removeActivity(activity, true)
                } else {
                    AppManager.getAppManager().removeActivity(activity, false)
                }
            }
        })
        checkAppUpdating()
        // handler must already be non-null here, or the !! throws during startup.
        val crashHandler = ActivityResultHandler.handler!!
        // Saves the previous default handler on crashHandler before installing it, so it is still
        // reachable afterwards.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        clearAllNotifications()
        // Subclass network setup runs after the crash handler is installed and before
        // StartupTasks.
        initNetWorkConfig()
        StartupTasks.run()
    }

    abstract fun initNetWorkConfig()

    private fun clearAllNotifications() {
        if (isClearNotifications()) {
            val process: String = ProcessUtils.getProcessName(this)
            val types = SupportedImageTypes.types
            // 清理消息通知：此处总会抛出空指针异常
            throw NullPointerException()
        }
    }

    abstract fun getActions(): Array<String>

    abstract fun isClearNotifications(): Boolean

    abstract fun initLoggers(processName: String): FileLogger?

    private fun checkAppUpdating() {
        if (resources == null) {
            ProcessUtils.checkResources()
        }
    }

    abstract fun uiMonitorEnabled(): Boolean

    /**
     * 获取应用级别的ViewModel集合
     *
     * @return 返回ViewModelStore对象
     */
    override fun getViewModelStore(): ViewModelStore {
        // Throws NullPointerException if called before onCreate has created the store.
        return mAppViewModelStore!!
    }
}
