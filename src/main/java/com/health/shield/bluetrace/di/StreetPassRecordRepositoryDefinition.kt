/*
 * Koin definition that resolves a Context and BlueTracePrefs from the scope and constructs a
 * StreetPassRecordRepository from them. Resolution fails if either type is missing from the Koin
 * graph.
 */
package com.health.shield.bluetrace.di

import android.content.Context
import app.health.shield.bluetrace.prefs.BlueTracePrefs
import app.health.shield.bluetrace.repository.local.StreetPassRecordRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StreetPassRecordRepositoryDefinition : (Scope, DefinitionParameters) -> StreetPassRecordRepository {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): StreetPassRecordRepository {
        val context: Context = scope.get()
        val pref: BlueTracePrefs = scope.get()
        return StreetPassRecordRepository(context, pref)
    }

}
