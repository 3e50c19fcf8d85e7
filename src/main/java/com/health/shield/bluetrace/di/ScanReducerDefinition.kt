/*
 * Koin definition that creates a ScanReducer from the Android context registered with Koin.
 * scope.androidContext() throws if androidContext() was not supplied at startup.
 */
package com.health.shield.bluetrace.di

import com.health.shield.bluetrace.tracking.services.ScanReducer
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

object ScanReducerDefinition : (Scope, DefinitionParameters) -> ScanReducer {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): ScanReducer {
        return ScanReducer(scope.androidContext())
    }

}
