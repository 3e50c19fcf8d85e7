/*
 * Koin extension that defers the lookup of TempIdRepository. The returned Lazy resolves it from
 * the component's container on first access, forwarding the qualifier and parameters.
 */
package com.health.shield.bluetrace.tracking.services

import domain.tracing.common.tempid.TempIdRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectTempIdRepository(qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<TempIdRepository> =
    lazy { getKoin().get<TempIdRepository>(qualifier, parameters) }
