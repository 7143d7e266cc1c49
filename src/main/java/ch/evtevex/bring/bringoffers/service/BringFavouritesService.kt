/*
 * Implements OffersFavouritesService by forwarding each call to RetrofitFavouritesService with the
 * user identifier and a provider id. Each raw response is then converted into a NetworkResult
 * through mapNetworkResponse. The provider id also becomes the country identifier when favourites
 * are mapped.
 */
package ch.evtevex.bring.bringoffers.service

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.mapCompanyFavourites
import ch.evtevex.common.offers.rest.service.mapCompanyFavourite
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringFavouritesService @Inject constructor(
    val retrofitService: RetrofitFavouritesService,
    userSettings: BringUserSettings
) : OffersFavouritesService {

    /**
     * Because of lazy, the identifier is read on the first call to any method and kept afterwards.
     * A later change in userSettings does not reach this instance.
     */
    private val userIdentifier: String by lazy {userSettings.userIdentifier}

    override fun loadFavourites(providerId: String): Single<NetworkResult<List<CompanyFavourite>>> =
        retrofitService.getFavouriteCompanies(userIdentifier, providerId)
            .mapNetworkResponse { mapCompanyFavourites(json = this, countryIdentifier = providerId) }

    /**
     * Any successful delete maps to true, whatever the response body holds.
     */
    override fun deleteCompanyFavourite(providerId: String, favouriteUuid: String): Single<NetworkResult<Boolean>> =
        retrofitService.deleteCompanyFavourite(userIdentifier, providerId, favouriteUuid).mapNetworkResponse({ true }, true)

    /**
     * The returned favourite is the one the backend stored, with its favourite identifier; a
     * response without the identifiers it needs becomes a failure.
     */
    override fun saveCompanyFavourite(companyRequest: CompanyFavouriteRequest): Single<NetworkResult<CompanyFavourite>> {
        // The provider id is taken from the request, which is also sent as the body.
        return retrofitService.saveCompanyFavourite(userIdentifier, companyRequest.providerId, companyRequest)
            .mapNetworkResponse { this }
            .mapCompanyFavourites { mapCompanyFavourite(it, companyRequest.providerId) }
    }
}
