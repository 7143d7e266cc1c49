/*
 * Rebuilds the store's current model from the list that sync collects across all locales.
 */
package ch.evtevex.bring.prediction.specification.store

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class SpecificationSyncLoadedConsumer(
    private val store: BringLocalSpecificationStore,
) : Consumer<List<BringLocalSpecificationStore.SpecificationModelForLanguage>> {
    override fun accept(mapper: List<BringLocalSpecificationStore.SpecificationModelForLanguage>) {
        Timber.d("Loaded local store")
        // associate keeps the last pair for each locale, so if a locale appears twice, its later
        // model wins.
        store.currentModel = mapper.associate { it.locale to it.suggestedSpecifications }
    }
}
