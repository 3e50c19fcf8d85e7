package com.health.shield

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import app.domain.model.UserManager
import app.ui.logs.LogStore
import com.health.shield.bluetrace.tracking.Utils
import com.health.shield.di.appModules
import core.presentation.setLocale
import core.settings.language.LanguagePreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * The second app's Application: plants Timber, starts Koin with the app's modules and applies the
 * language chosen on an earlier start.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // No manifest merger here, so WorkManager's own initializer is not registered.
        WorkManager.initialize(this, Configuration.Builder().build())
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
        Timber.plant(GlobalContext.get().get<LogStore>())
        GlobalContext.get().get<LanguagePreferences>().language.get().ifEmpty { null }?.let { setLocale(this, it) }
    }

    companion object {
        /** Forgets the signed-in account kept on this device. */
        @JvmStatic
        fun clearApp(context: Context) {
            GlobalContext.get().get<UserManager>().clear()
        }

        /** Ends what runs for the account: tracing and queued background work. */
        @JvmStatic
        fun logout(context: Context) {
            Utils.stopBluetoothMonitoringService(context)
            WorkManager.getInstance(context).cancelAllWork()
        }

        /** Starts tracing again, so it picks up the account's current state. */
        @JvmStatic
        fun startReloadProcess(context: Context) {
            Utils.stopBluetoothMonitoringService(context)
            Utils.startBluetoothMonitoringService(context)
        }
    }
}
