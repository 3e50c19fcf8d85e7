/*
 * Koin definition that resolves BlueTracePrefs and TraceUtils from the scope and passes both to
 * RecordRepository. Resolution fails if either type is missing from the Koin graph.
 */
package com.health.shield.bluetrace.di

import app.health.shield.bluetrace.prefs.BlueTracePrefs
import app.health.shield.bluetrace.repository.RecordRepository
import app.health.shield.bluetrace.util.TraceUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecordRepositoryDefinition : (Scope, DefinitionParameters) -> RecordRepository {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): RecordRepository {

        val prefs: BlueTracePrefs = scope.get()
        val utils: TraceUtils = scope.get()
        return RecordRepository(prefs, utils)
    }

}
