/*
 * Koin definition that builds a BlueTracePrefs from the Context resolved in the calling scope,
 * creating a new instance each time this function runs.
 */
package com.health.shield.bluetrace.di

import android.content.Context
import app.health.shield.bluetrace.prefs.BlueTracePrefs
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PrefsDefinition : (Scope, DefinitionParameters) -> BlueTracePrefs {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): BlueTracePrefs {
        val context: Context = scope.get()
        return BlueTracePrefs(context)
    }

}
