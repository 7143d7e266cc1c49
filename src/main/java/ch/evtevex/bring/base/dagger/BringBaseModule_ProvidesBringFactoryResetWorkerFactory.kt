/*
 * Dagger factory that returns the personalisation manager from the given factory, typed only as
 * Any. It casts the result and runs no null check.
 */
package ch.evtevex.bring.base.dagger

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager_Factory

import dagger.internal.Factory

class BringBaseModule_ProvidesBringFactoryResetWorkerFactory(
    val bringPersonalisationManagerProvider: BringPersonalisationManager_Factory
) : Factory<Any> {
    override fun get(): Any {
        // The cast throws if the provider yields another type.
        val result = bringPersonalisationManagerProvider.get() as BringPersonalisationManager
        return result
    }
}
