package ch.evtevex.bring.bringoffers.service

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.rest.retrofit.RetrofitFavouritesService
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.mapCompanyFavourites
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringFavouritesService @Inject constructor(
    val retrofitService: RetrofitFavouritesService,
    userSettings: BringUserSettings
) : OffersFavouritesService {

    /**
     * Lazy, so the identifier is read on the first request rather than at construction.
     */
    private val userIdentifier: String by lazy {userSettings.userIdentifier}

    override fun loadFavourites(providerId: String) =
        mapNetworkResponse(retrofitService.getFavouriteCompanies(userIdentifier, providerId)) {
            mapCompanyFavourites(json = it, countryIdentifier = providerId)
        }

    /**
     * Any successful response maps to true; the response body is not read.
     */
    override fun deleteCompanyFavourite(providerId: String, favouriteUuid: String) =
        mapNetworkResponse(retrofitService.deleteCompanyFavourite(userIdentifier, providerId, favouriteUuid), { true }, "")

    /**
     * The returned favourite is built from the request's companyId, not from the response, so it
     * carries only the id.
     */
    override fun saveCompanyFavourite(companyRequest: CompanyFavouriteRequest): Single<CompanyFavourite> {
        return mapNetworkResponse(retrofitService.saveCompanyFavourite(userIdentifier, companyRequest.providerId, companyRequest)) { true }
            .map { CompanyFavourite(companyId = companyRequest.company.companyId) }
    }
}
