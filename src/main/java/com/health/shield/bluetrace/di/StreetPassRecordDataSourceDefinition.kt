/*
 * Koin definition that resolves the shared StreetPassRecordDatabase from the scope and wraps it in
 * a StreetPassRecordDataSource. The data source is therefore bound to that single database
 * instance.
 */
package com.health.shield.bluetrace.di

import data.bluetrace.local.storage.records.dao.StreetPassRecordDataSource
import com.health.shield.bluetrace.db.StreetPassRecordDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreetPassRecordDataSourceDefinition : (Scope, DefinitionParameters) -> StreetPassRecordDataSource {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): StreetPassRecordDataSource {
        val database: StreetPassRecordDatabase = scope.get()
        return StreetPassRecordDataSource(database)
    }
}
