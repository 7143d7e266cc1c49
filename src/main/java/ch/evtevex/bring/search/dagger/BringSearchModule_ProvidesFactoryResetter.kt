/*
 * A Dagger factory that supplies the search module's factory-reset worker by returning whatever
 * the searchfront store factory builds, exposing that store as a FactoryResetWorker.
 */
package ch.evtevex.bring.search.dagger

import ch.evtevex.bring.search.front.rest.BringLocalSearchfrontStore_Factory
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.internal.Factory

class `BringSearchModule_ProvidesFactoryResetter$Bring_Search_bringProductionUploadFactory`(
    val localSearchfrontStoreProvider: BringLocalSearchfrontStore_Factory
) : Factory<FactoryResetWorker> {

    override fun get(): FactoryResetWorker {
        return localSearchfrontStoreProvider.get()
    }
}
