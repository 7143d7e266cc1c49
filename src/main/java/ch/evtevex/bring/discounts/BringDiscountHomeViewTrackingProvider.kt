/*
 * Builds the map from trigger name to configurable trackings once, at construction, for discounts
 * removed from the main view. The two built-in triggers are serialized to JSON and passed to the
 * storage as its default, and every default entry carries the given trackingAction. Stored JSON
 * that throws while parsing or parses to null also falls back to the built-in map.
 */
package ch.evtevex.bring.discounts

import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.persistence.files.BringCachedJsonStorage
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringDiscountHomeViewTrackingProvider(trackingAction: String?, val cachedJsonStorage: BringCachedJsonStorage) {
	val moshi = Moshi.Builder().buildWithBaseAdapters()
		.adapter<Map<String, List<BringConfigurableTracking>>>(Types.newParameterizedType(Map::class.java,
			String::class.java,
			Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)))

	var trackings: Map<String, List<BringConfigurableTracking>>

	init {
		// Cached trackings win; the built-in defaults are used when nothing is cached or parsing fails
		trackings = run {
			val defaultMap: Map<String, List<BringConfigurableTracking>> = mapOf(
				"DiscountOnMainRemovedSearch" to listOf(BringConfigurableTracking("UserBehaviour",
					trackingAction,
					"RemovedItemDiscountSearch",
					"{discountUuid}")),
				"DiscountOnMainRemovedBrowse" to listOf(BringConfigurableTracking("UserBehaviour",
					trackingAction,
					"RemovedItemDiscountBrowse",
					"{discountUuid}")))
			val cachedTrackingsJson =
				cachedJsonStorage.getCachedObjectOrDefault("trackings", "discount_summary.json", moshi.toJson(defaultMap))
			runCatching {
				moshi.fromJson(cachedTrackingsJson)
			}.getOrNull() ?: defaultMap
		}
	}
}
