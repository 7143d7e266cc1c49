/*
 * Wraps the Retrofit offers endpoints and turns each raw response into a NetworkResult through
 * mapNetworkResponse, using the small mapper objects for favourites and tracking. When the offers
 * front result is not a Success with modules, loadOffersFront swaps in a locally built default
 * layout. Each front method calls getOffersfront itself, so loading both layout and tracking makes
 * two calls.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBringOffersService
import ch.evtevex.bring.offers.rest.retrofit.request.BringCompanyFavouriteRequest
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringOffersService @Inject constructor(val offersService: RetrofitBringOffersService) {

	/**
	 * Builds the fallback layout in this order: a LocationActivator with both fields null, a
	 * PopularOffers with an empty string and map, and an IndustriesOffers with null and an empty
	 * map. The same PopularOffers instance is also the only entry of the second list. A new object
	 * is built on each call.
	 */
	fun getDefaultOffersResponse(): BringOffersfrontResponse {
		val defaultsManualLocationActivator = BringOffersfrontResponse.Module.LocationActivator(null, null)
		val defaultFavoritesModule = BringOffersfrontResponse.Module.PopularOffers("", emptyMap())
		val defaultPopularOffers = BringOffersfrontResponse.Module.IndustriesOffers(null, emptyMap())

		return BringOffersfrontResponse(listOf(defaultsManualLocationActivator, defaultFavoritesModule, defaultPopularOffers),
				listOf(defaultFavoritesModule), emptyMap())
	}

	fun loadOffersFront(userUuid: String, provider: String): Single<BringOffersfrontResponse> {
		return offersService.getOffersfront(userUuid, provider)
				.mapNetworkResponse({ this }, getDefaultOffersResponse())
				.map {
					// fall back to the default modules when the request failed or returned no modules
					if (it is NetworkResult.Success && it.data.offersTabModules.isNotEmpty()) {
						it.data
					} else {
						// Reached for every result that is not a Success, and also for a Success
						// with zero offersTabModules, so callers get the three-module layout
						// instead of an error result.
						getDefaultOffersResponse()
					}
				}
	}

	/**
	 * The trackings of the offers front; empty when the front can't be loaded.
	 */
	fun loadOffersfrontTracking(userUuid: String, provider: String): Single<Map<String, List<BringConfigurableTracking>>> {
		// The as? cast yields null for any result that is not a Success, and orEmpty turns that,
		// or null trackings, into an empty map.
		return offersService.getOffersfront(userUuid, provider)
				.mapNetworkResponse(LoadOffersfrontTrackingMapper)
				.map { (it as? NetworkResult.Success)?.data?.trackings.orEmpty() }
	}

	/**
	 * storeId is nullable and goes into the request as given. Unlike the front methods, the
	 * favourite calls return the NetworkResult itself, which leaves failure handling to the
	 * caller.
	 */
	fun saveCompanyFavourite(userUuid: String, provider: String, companyId: String, storeId: String?): Single<NetworkResult<BringCompanyFavourite>> {
		return offersService.saveCompanyFavorite(userUuid, provider, BringCompanyFavouriteRequest(companyId, storeId))
				.mapNetworkResponse(SaveCompanyFavouriteMapper)
	}

	fun deleteCompanyFavourite(userUuid: String, provider: String, favouriteUuid: String): Single<NetworkResult<String>> {
		return offersService.deleteCompanyFavourite(userUuid, provider, favouriteUuid)
				.mapNetworkResponse(DeleteCompanyFavouriteMapper)
	}

	fun loadFavourites(userUuid: String, provider: String): Single<NetworkResult<List<BringCompanyFavourite>>> {
		return offersService.getFavorites(userUuid, provider)
				.mapNetworkResponse(LoadFavouritesMapper)
	}
}
