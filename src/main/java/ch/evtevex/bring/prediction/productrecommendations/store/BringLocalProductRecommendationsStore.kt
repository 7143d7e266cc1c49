/*
 * Holds the service, the JSON file cache and the last mapped recommendations, shared by the
 * loader, refresh and mapping functions; a factory reset clears the cache folder.
 */
package ch.evtevex.bring.prediction.productrecommendations.store

import ch.evtevex.bring.prediction.productrecommendations.model.BringProductRecommendations
import ch.evtevex.bring.prediction.productrecommendations.rest.RetrofitBringProductRecommendationsService
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalProductRecommendationsStore @Inject constructor(
	val cachedJsonStorage: CachedJsonStorage,
	val service: RetrofitBringProductRecommendationsService,
) : FactoryResetWorker {

	/**
	 * MapToModelFunction sets this after each mapping; it is null until the first one.
	 */
	var cachedProductRecommendations: BringProductRecommendations? = null

	override fun reset() {
		// This is the folder the loader reads, but the in-memory field above is left as it is.
		cachedJsonStorage.clearCache("models/product-recommendations/")
	}
}
