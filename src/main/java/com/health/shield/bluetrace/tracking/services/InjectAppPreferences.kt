/*
 * Koin extension that defers the lookup of AppPreferences. The returned Lazy resolves it from the
 * component's Koin container on first access, passing any qualifier and parameters through.
 */
package com.health.shield.bluetrace.tracking.services

import domain.tracing.common.preferences.AppPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectAppPreferences(qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<AppPreferences> =
    lazy { getKoin().get<AppPreferences>(qualifier, parameters) }
