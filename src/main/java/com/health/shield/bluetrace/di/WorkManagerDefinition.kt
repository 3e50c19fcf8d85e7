/*
 * Koin definition that returns WorkManager's process-wide instance for the Context resolved from
 * the scope, rather than constructing a new one.
 */
package com.health.shield.bluetrace.di

import android.content.Context
import androidx.work.WorkManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WorkManagerDefinition : (Scope, DefinitionParameters) -> WorkManager {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): WorkManager = WorkManager.getInstance(scope.get<Context>())
}
