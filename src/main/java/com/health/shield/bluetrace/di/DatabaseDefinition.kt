/*
 * Koin definition that resolves a Context from the scope and returns the shared database from
 * StreetPassRecordDatabase's invoke, so repeated resolution yields the same instance.
 */
package com.health.shield.bluetrace.di

import android.content.Context
import com.health.shield.bluetrace.db.StreetPassRecordDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DatabaseDefinition : (Scope, DefinitionParameters) -> StreetPassRecordDatabase {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): StreetPassRecordDatabase {
        val context: Context = scope.get()
        return StreetPassRecordDatabase(context)
    }
}
