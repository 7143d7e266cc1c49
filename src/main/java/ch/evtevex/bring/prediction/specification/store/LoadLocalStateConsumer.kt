/*
 * Replaces the store's current model with the per-locale map that loadLocalState reads, after
 * logging how many locales it holds.
 */
package ch.evtevex.bring.prediction.specification.store

import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import timber.log.Timber

class LoadLocalStateConsumer(
    private val store: BringLocalSpecificationStore,
) : Consumer<Map<Locale, BringSuggestedSpecificationsModel>> {
    override fun accept(mapper: Map<Locale, BringSuggestedSpecificationsModel>) {
        Timber.d("Loaded local specs ${mapper.size}")
        // The whole map is swapped, so any locale missing from the input drops out of the current
        // model.
        store.currentModel = mapper
    }
}
