package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest

import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

/**
 * Results are typed as RxJava operator classes with wildcards, so callers see no element type.
 */
interface OffersFavouritesService {

	fun loadFavourites(providerId: String): SingleOnErrorReturn<*>

	fun saveCompanyFavourite(request: CompanyFavouriteRequest): SingleMap<*, *>

	fun deleteCompanyFavourite(clientId: String, clientInfoId: String): SingleOnErrorReturn<*>
}
