package com.garreno.app.di

import app.core.PreferenceStore
import app.session.SessionManager2
import com.garreno.app.api.Api
import com.garreno.app.api.ApiServices
import core.AppConfig
import app.core.AnalyticsTracker
import network.ConfigRepository
import media.CastProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/*
 * The bodies of AppModules.appModule and AppModules.apiModule (the first commit names them but
 * does not hold them), written from what the other definitions ask Koin for.
 */

/**
 * The preferences, the session on them, the app config, the Cast context, the network-event
 * holder MainActivity and MainFragment share and the analytics loggers, one of each for the app.
 */
object AppModuleDsl : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { PreferenceStore(androidContext()) }
        module.single { SessionManager2(get()) }
        module.single { AppConfig(get()) }
        module.single { CastProvider() }
        module.single { ConfigRepository() }
        module.single { AnalyticsTracker(androidContext()) }
    }
}

/** The REST API at the api_base_url setting, signed with the session's token. */
object ApiModuleDsl : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Api> { ApiServices.api(androidContext(), get()) }
    }
}
