/*
 * Koin extension that returns a Lazy for StatusRecordDataSource. The data source is resolved from
 * the component's Koin container only when the Lazy is first read, using any qualifier and
 * parameters.
 */
package com.health.shield.bluetrace.tracking.services

import data.bluetrace.local.storage.records.dao.StatusRecordDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectStatusRecordDataSource(qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<StatusRecordDataSource> =
    lazy { getKoin().get<StatusRecordDataSource>(qualifier, parameters) }
