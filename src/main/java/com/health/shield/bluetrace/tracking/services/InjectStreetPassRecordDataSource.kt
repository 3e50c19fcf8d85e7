/*
 * Koin extension that returns a Lazy for StreetPassRecordDataSource. No lookup happens until first
 * access, when the data source is fetched from the component's Koin container with the given
 * qualifier and parameters.
 */
package com.health.shield.bluetrace.tracking.services

import data.bluetrace.local.storage.records.dao.StreetPassRecordDataSource
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

fun KoinComponent.injectStreetPassRecordDataSource(qualifier: Qualifier? = null, parameters: ParametersDefinition? = null): Lazy<StreetPassRecordDataSource> =
    lazy { getKoin().get<StreetPassRecordDataSource>(qualifier, parameters) }
