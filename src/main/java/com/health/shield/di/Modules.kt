/*
 * Declares the Koin modules that App.onCreate starts through appModules: network, data, view
 * models and contact-tracing storage. Each single is built once per container on first request.
 * Each get() inside a definition is resolved by type across all four modules, so a type with no
 * definition fails only when first requested.
 */
package com.health.shield.di

import app.domain.model.UserManager
import com.health.shield.bluetrace.di.DatabaseDefinition
import com.health.shield.bluetrace.di.RxBleClientDefinition
import com.health.shield.bluetrace.di.ScanReducerDefinition
import com.health.shield.bluetrace.di.StatusRecordDataSourceDefinition
import com.health.shield.bluetrace.di.StreetPassRecordDataSourceDefinition
import com.health.shield.bluetrace.di.WorkManagerDefinition
import app.data.core.time.TimeFormatter
import app.module.main.presentation.screen.name.SetUserNameViewModel
import app.presentation.splash.SplashViewModel
import app.ui.logs.LogStore
import app.ui.logs.LogsViewModel
import app.presentation.reportresults.ReportResultsViewModel
import core.screen.details.DetailsViewModel
import app.presentation.survey.SurveyViewModel
import core.screen.settings.SettingsViewModel
import app.viewmodel.user.AddUserViewModel
import app.ui.otp.OtpViewModel
import com.health.shield.presentation.screen.login.LoginViewModel
import com.health.shield.presentation.screen.main.UserListViewModel
import o.b.b.p.PushTokenStore
import o.b.b.p.UploadContactTraceFileUseCase
import o.b.b.v.e
import domain.tracing.common.preferences.AppPreferences
import domain.tracing.common.tempid.TempIdRepository
import o.b.b.p.SendPushNotificationTokenUseCase
import o.b.b.p.UpdatePushNotificationTokenUseCase
import com.shield.presentation.screen.trace.approve.ApproveTraceRepository
import com.shield.presentation.screen.trace.approve.ApproveTraceViewModel
import common.data.util.date.DateFormatter
import app.screen.intro.IntroViewModel
import app.screen.language.LanguageViewModel
import health.shield.app.presentation.screen.permissions.PermissionsViewModel
import common.ui.error.ErrorMapper
import core.data.network.TraceApi
import core.data.network.Transport
import core.data.repository.gps.LocationHelper
import core.main.MainViewModel
import core.settings.language.LanguageManager
import core.settings.language.LanguagePreferences
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import trace.server.TraceServer

/** The backend: the stand-in server of stubs/ behind the transport. */
val networkModule = module {
    // One TraceServer per container, shared with Transport.
    single { TraceServer() }
    // Transport receives a reference to the handle function of that same TraceServer single.
    single<Transport> { Transport(get<TraceServer>()::handle) }
    single { TraceApi(get()) }
}

/**
 * Context-bound singles receive the application context from androidContext rather than an
 * activity.
 */
val dataModule = module {
    single { LanguagePreferences(androidContext()) }
    single { LanguageManager(androidContext()) }
    single { UserManager(androidContext()) }
    single { LocationHelper(androidContext()) }
    single { ErrorMapper(androidContext()) }
    single { TimeFormatter() }
    single { LogStore() }
    single { DateFormatter() }
    single { ApproveTraceRepository(get(), get()) }
    single { PushTokenStore(androidContext()) }
    single { SendPushNotificationTokenUseCase(get(), get(), get()) }
    single { UpdatePushNotificationTokenUseCase(get(), get(), get()) }
    single { UploadContactTraceFileUseCase(get(), get(), get()) }
    // This single of e is what BluetoothMonitoringService injects as hasUsers.
    single { e(get()) }
    single { AppPreferences(androidContext()) }
    single { TempIdRepository(get(), get(), get()) }
}

/**
 * Each viewModel definition gives one instance per ViewModelStore owner, kept across that owner's
 * configuration changes.
 */
val viewModelModule = module {
    viewModel { MainViewModel() }
    viewModel { SplashViewModel(get(), get(), get()) }
    viewModel { LanguageViewModel(get()) }
    viewModel { IntroViewModel(get()) }
    viewModel { PermissionsViewModel(get()) }
    viewModel { LoginViewModel(get(), get()) }
    viewModel { OtpViewModel(get(), get()) }
    viewModel { SetUserNameViewModel(get(), get()) }
    viewModel { ApproveTraceViewModel(get()) }
    // UserListViewModel is the only view model here that is handed the application context.
    viewModel { UserListViewModel(androidContext(), get(), get()) }
    viewModel { AddUserViewModel(get(), get()) }
    viewModel { SurveyViewModel(get(), get()) }
    viewModel { LogsViewModel(get()) }
    viewModel { DetailsViewModel(get(), get()) }
    viewModel { ReportResultsViewModel(get(), get()) }
    viewModel { SettingsViewModel(get(), get(), get()) }
}

/** Contact tracing: the records database, the BLE client and the scan reducer. */
val bluetraceModule = module {
    // Each definition is registered as a single, so one database instance serves the whole
    // container.
    single(definition = DatabaseDefinition)
    single(definition = StatusRecordDataSourceDefinition)
    single(definition = StreetPassRecordDataSourceDefinition)
    single(definition = RxBleClientDefinition)
    single(definition = ScanReducerDefinition)
    single(definition = WorkManagerDefinition)
}

/**
 * Passed whole to startKoin. Because definitions are lazy, a single may depend on one declared in
 * a later module.
 */
val appModules = listOf(networkModule, dataModule, viewModelModule, bluetraceModule)
