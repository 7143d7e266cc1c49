package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import io.reactivex.rxjava3.core.Single

/**
 * Favourite companies of the user at one offers provider. Every call reports failures as
 * [NetworkResult.Failure] values, never as Rx errors.
 */
interface OffersFavouritesService {

	/**
	 * All favourites the user has at [providerId].
	 */
	fun loadFavourites(providerId: String): Single<NetworkResult<List<CompanyFavourite>>>

	/**
	 * Stores a favourite and returns it as the backend created it, with its favourite identifier.
	 */
	fun saveCompanyFavourite(companyRequest: CompanyFavouriteRequest): Single<NetworkResult<CompanyFavourite>>

	/**
	 * Success(true) once the favourite with [favouriteUuid] is removed.
	 */
	fun deleteCompanyFavourite(providerId: String, favouriteUuid: String): Single<NetworkResult<Boolean>>
}
