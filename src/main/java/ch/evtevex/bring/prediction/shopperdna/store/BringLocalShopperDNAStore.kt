package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel
import ch.evtevex.bring.prediction.shopperdna.rest.BringShopperDNAService
import ch.evtevex.common.persistence.files.CachedJsonStorage

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalShopperDNAStore @Inject constructor(
	val shopperDNAService: BringShopperDNAService,
	val cachedJsonStorage: CachedJsonStorage
) {

	/**
	 * Null until a handler sets it. After a failed load it holds a default-constructed model
	 * instead.
	 */
	var currentShoppingBehaviourModel: BringShoppingBehaviourModel? = null
}
