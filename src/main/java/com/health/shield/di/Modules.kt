package com.health.shield.di

import app.domain.model.UserManager
import app.presentation.splash.SplashViewModel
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
    single { TraceServer() }
    single<Transport> { Transport(get<TraceServer>()::handle) }
    single { TraceApi(get()) }
}

val dataModule = module {
    single { LanguagePreferences(androidContext()) }
    single { LanguageManager(androidContext()) }
    single { UserManager(androidContext()) }
    single { LocationHelper(androidContext()) }
    single { ErrorMapper(androidContext()) }
}

val viewModelModule = module {
    viewModel { MainViewModel() }
    viewModel { SplashViewModel(get(), get(), get()) }
    viewModel { LanguageViewModel(get()) }
    viewModel { IntroViewModel(get()) }
    viewModel { PermissionsViewModel(get()) }
}

val appModules = listOf(networkModule, dataModule, viewModelModule)
