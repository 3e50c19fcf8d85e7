/*
 * Koin extension that defers the lookup of ContactStore. The returned Lazy fetches it from the
 * component's container on first access, with the given qualifier and parameters.
 */
package com.health.shield.bluetrace.tracking.services

import domain.tracing.contacts.store.ContactStore
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectContactStore(qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<ContactStore> =
    lazy { getKoin().get<ContactStore>(qualifier, parameters) }
