package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel
import ch.evtevex.bring.prediction.shopperdna.rest.BringShopperDNAService
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.core.Observable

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

	/**
	 * Emits the cached model (or the empty default) and then the one fetched from the backend;
	 * each emitted model becomes the current one. A failed load installs the default model.
	 */
	fun sync(userUuid: String): Observable<BringShoppingBehaviourModel> =
		cachedJsonStorage.getCachedAndFetchFromBackend(
			"models/shopper-dna/",
			"model.json",
			BringShoppingBehaviourModel(),
			10L,
			ShopperDNAModelRequest(this, userUuid)
		)
			.doOnNext(ShopperDNASyncHandler(this))
			.doOnError(ShopperDNASyncErrorHandler(this))
}
