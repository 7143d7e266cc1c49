package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringOffersService @Inject constructor(val offersService: RetrofitBringOffersService) {

	/**
	 * Built anew on each call. The tab modules are a location activator, a popular-offers module
	 * and an industries module, and the popular-offers module is also the only entry of the second
	 * list.
	 */
	fun getDefaultOffersResponse(): BringOffersfrontResponse {
		val defaultsManualLocationActivator = BringOffersfrontResponse.Module.LocationActivator(null, null)
		val defaultFavoritesModule = BringOffersfrontResponse.Module.PopularOffers("", emptyMap())
		val defaultPopularOffers = BringOffersfrontResponse.Module.IndustriesOffers(null, emptyMap())

		return BringOffersfrontResponse(listOf(defaultsManualLocationActivator, defaultFavoritesModule, defaultPopularOffers),
				listOf(defaultFavoritesModule), emptyMap())
	}

	/**
	 * Any result other than a Success with at least one tab module becomes the default response.
	 * The Single therefore emits a usable front in those cases too.
	 */
	fun loadOffersFront(userUuid: String, provider: String): Single<BringOffersfrontResponse> {
		return offersService.getOffersfront(userUuid, provider)
				.mapNetworkResponse({ it }, getDefaultOffersResponse())
				.map {
					// fall back to the default modules when the request failed or returned no modules
					if (it is NetworkResult.Success && it.data.offersTabModules.isNotEmpty()) {
						it.data
					} else {
						getDefaultOffersResponse()
					}
				}
	}
}
