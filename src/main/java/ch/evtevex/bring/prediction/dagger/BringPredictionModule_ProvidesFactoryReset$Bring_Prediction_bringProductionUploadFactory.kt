/*
 * Supplies the FactoryResetWorker set for the prediction stores. get() pulls the specification
 * store and the local product recommendations store from their providers and returns the two
 * together as one set, so both are handled wherever that set is injected.
 */
package ch.evtevex.bring.prediction.dagger

import ch.evtevex.bring.prediction.productrecommendations.store.BringLocalProductRecommendationsStore
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore
import ch.evtevex.common.persistence.helpers.FactoryResetWorker

import dagger.internal.Preconditions

import javax.inject.Provider

class `BringPredictionModule_ProvidesFactoryReset$Bring_Prediction_bringProductionUploadFactory`(
        specificationStore: Provider<BringLocalSpecificationStore>,
        localProductRecommendationsStore: Provider<BringLocalProductRecommendationsStore>
) : Provider<Any> {
    @JvmField
    val specificationStoreProvider: Provider<BringLocalSpecificationStore> = specificationStore

    @JvmField
    val localProductRecommendationsStoreProvider: Provider<BringLocalProductRecommendationsStore> = localProductRecommendationsStore

    override fun get(): Any {
        val specificationStore = specificationStoreProvider.get()
        val localProductRecommendationsStore = localProductRecommendationsStoreProvider.get()
        // Both stores must be FactoryResetWorker subtypes for this array to type-check. toSet
        // keeps array order and holds one entry if the two stores are equal.
        val workers: Set<FactoryResetWorker> = arrayOf<FactoryResetWorker>(specificationStore, localProductRecommendationsStore).toSet()
        // checkNotNullFromProvides throws only on null, and the set built above is never null, so
        // the same set is returned.
        return Preconditions.checkNotNullFromProvides(workers)
    }
}
