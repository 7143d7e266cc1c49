/*
 * Supplies the set of factory-reset workers, made of the local catalog store and the section
 * restriction manager. Each get() call pulls both from their providers and builds a new set.
 */
package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.internal.Preconditions
import javax.inject.Provider

class `BringCoreModule_ProvidesFactoryResetter$Bring_Core_bringProductionUploadFactory`(private val localCatalogStoreProvider: Provider<BringLocalCatalogStore>, private val restrictionManagerProvider: Provider<BringSectionRestrictionManager>) : Provider<Set<FactoryResetWorker>> {
    override fun get(): Set<FactoryResetWorker> {
        val localCatalogStore = localCatalogStoreProvider.get()
        val restrictionManager = restrictionManagerProvider.get()
        // If both providers return the same instance, the set holds one element.
        return Preconditions.checkNotNullFromProvides(setOf<FactoryResetWorker>(localCatalogStore, restrictionManager))
    }
}
