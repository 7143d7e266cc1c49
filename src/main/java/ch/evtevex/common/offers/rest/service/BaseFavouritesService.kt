/*
 * Implements the favourites calls by casting itself to BringFavouritesService to reach
 * retrofitService and userIdentifier, so every subclass must also be a BringFavouritesService, or
 * each call throws ClassCastException. Each method sends one request scoped to the user and the
 * provider.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.bringoffers.service.BringFavouritesService
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest

abstract class BaseFavouritesService : OffersFavouritesService {

    override fun loadFavourites(providerId: String) =
        with(this as BringFavouritesService) {
            retrofitService.getFavouriteCompanies(userIdentifier, providerId)
                .mapNetworkResponse { companies -> CompanyFavourites(providerId, companies) }
        }

    override fun saveCompanyFavourite(companyRequest: CompanyFavouriteRequest) =
        with(this as BringFavouritesService) {
            retrofitService.saveCompanyFavourite(userIdentifier, companyRequest.providerId, companyRequest)
                .mapNetworkResponse { it }
                .mapCompanyFavourites { favourites -> favourites to companyRequest }
        }

    override fun deleteCompanyFavourite(providerId: String, favouriteUuid: String) =
        with(this as BringFavouritesService) {
            retrofitService.deleteCompanyFavourite(userIdentifier, providerId, favouriteUuid)
                .mapNetworkResponse({ }, "")
        }
}
