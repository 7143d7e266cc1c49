/*
 * Dagger factory that returns the object from the personalisation manager factory, typed only as
 * Any, after checking it is not null.
 */
package ch.evtevex.bring.base.dagger

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager_Factory

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringBaseModule_ProvidesBringBackendUserSettingsProcessingFactory(
    bringPersonalisationManagerProvider: BringPersonalisationManager_Factory
) : Factory<Any> {
    val bringPersonalisationManagerProvider: Provider<BringPersonalisationManager> = bringPersonalisationManagerProvider

    override fun get(): Any {
        val result = bringPersonalisationManagerProvider.get()
        // Throws a NullPointerException rather than letting null into the graph.
        Preconditions.checkNotNullFromProvides(result)
        return result
    }
}
