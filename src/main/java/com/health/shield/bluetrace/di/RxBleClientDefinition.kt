/*
 * Koin definition that builds an RxBleClient through the Dagger client component, supplying the
 * application context of the Application resolved from the scope.
 */
package com.health.shield.bluetrace.di

import android.app.Application
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.DaggerClientComponent
import java.util.Objects
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RxBleClientDefinition : (Scope, DefinitionParameters) -> RxBleClient {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): RxBleClient {
        // Any failure to resolve Application becomes MissingAndroidContextException, whose message
        // points to registering androidContext() in the Koin setup.
        val application: Application =
            try {
                scope.get()
            } catch (e: Exception) {
                throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
            }
        // Client component built with the application context
        val builder = DaggerClientComponent.builder()
        val applicationContext = application.applicationContext
        // Throws NullPointerException right away if the application context is null, before it
        // reaches the builder.
        Objects.requireNonNull(applicationContext)
        builder.applicationContext(applicationContext)
        // Each invocation builds a new component and then asks it for the client.
        return builder.build().rxBleClient()
    }

}
