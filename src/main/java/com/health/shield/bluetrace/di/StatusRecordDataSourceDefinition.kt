/*
 * Koin definition that resolves the shared StreetPassRecordDatabase from the scope and wraps it in
 * a StatusRecordDataSource, binding the data source to that single database instance.
 */
package com.health.shield.bluetrace.di

import data.bluetrace.local.storage.records.dao.StatusRecordDataSource
import com.health.shield.bluetrace.db.StreetPassRecordDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StatusRecordDataSourceDefinition : (Scope, DefinitionParameters) -> StatusRecordDataSource {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): StatusRecordDataSource {
        val database: StreetPassRecordDatabase = scope.get()
        return StatusRecordDataSource(database)
    }
}
