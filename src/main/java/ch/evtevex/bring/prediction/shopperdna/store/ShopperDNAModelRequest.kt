package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.networking.mapNetworkResponse

class ShopperDNAModelRequest(private val store: BringLocalShopperDNAStore, private val userUuid: String) {

	/**
	 * Maps the HTTP response through unchanged, then converts it into the cache storage's refresh
	 * result.
	 */
	operator fun invoke() = store.shopperDNAService.rest.getShopperDNAModel(userUuid).mapNetworkResponse { it }
		.map(NetworkResultToRefreshResult)
}
