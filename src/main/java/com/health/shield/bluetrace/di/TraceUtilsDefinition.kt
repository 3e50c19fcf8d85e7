/*
 * Koin definition that resolves a Context and BlueTracePrefs from the scope and builds TraceUtils
 * from them. Both types must be registered before TraceUtils can be resolved.
 */
package com.health.shield.bluetrace.di

import android.content.Context
import app.health.shield.bluetrace.prefs.BlueTracePrefs
import app.health.shield.bluetrace.util.TraceUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TraceUtilsDefinition : (Scope, DefinitionParameters) -> TraceUtils {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): TraceUtils {

        val context: Context = scope.get()
        val prefs: BlueTracePrefs = scope.get()
        return TraceUtils(context, prefs)
    }

}
