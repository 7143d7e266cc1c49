package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyListResponse
import ch.evtevex.common.offers.rest.retrofit.response.FavouriteCompanyResponse
import io.reactivex.rxjava3.core.Single

/**
 * Maps the favourites response of one provider. Entries without a favourite identifier or without
 * the company id their source needs cannot be deleted or matched later, so they are dropped.
 */
fun mapCompanyFavourites(json: FavouriteCompanyListResponse, countryIdentifier: String): List<CompanyFavourite> =
	json.companyFavourites.mapNotNull { mapCompanyFavourite(it, countryIdentifier) }

/**
 * The response's own provider id wins over [countryIdentifier], which is the provider the request
 * was made for. A missing source is reported as [OffersSource.UNKNOWN].
 */
fun mapCompanyFavourite(response: FavouriteCompanyResponse, countryIdentifier: String): CompanyFavourite? {
	val favouriteIdentifier = response.favouriteIdentifier ?: return null
	// companyIdentifier throws when the id for the response's source is missing
	val companyIdentifier = runCatching { response.companyIdentifier }.getOrNull() ?: return null
	return CompanyFavourite(
		favouriteIdentifier = favouriteIdentifier,
		source = response.source?.toOffersSource() ?: OffersSource.UNKNOWN,
		providerId = response.providerId ?: countryIdentifier,
		companyIdentifier = companyIdentifier,
		storeIdentifier = response.storeIdentifier,
	)
}

/**
 * Maps the data of a successful result; a null from [mapper] turns the result into a
 * GenericException failure. Failures pass through.
 */
fun <T, R : Any> Single<NetworkResult<T>>.mapCompanyFavourites(mapper: (T) -> R?): Single<NetworkResult<R>> =
	map(CompanyFavouriteMapper(mapper))
