/*
 * Fetches section spotlights from the ad REST service and keeps only the complete ones. The lambda
 * given to mapNetworkResponse runs each raw sectionSpotlights entry through toDatabaseSpotlight,
 * and mapNotNull discards the nulls it returns.
 */
package ch.evtevex.bring.ad.spotlight.rest

import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService
import ch.evtevex.bring.ad.spotlight.model.BringDatabaseSpotlight
import ch.evtevex.bring.ad.spotlight.rest.response.BringSpotlightResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringSpotlightService @Inject constructor(val restService: RetrofitBringAdService) {

    fun fetchSpotlights(): Single<NetworkResult<List<BringDatabaseSpotlight>>> {
        return restService.getSpotlights().mapNetworkResponse { response ->
            response.sectionSpotlights.mapNotNull { toDatabaseSpotlight(it) }
        }
    }

    // Spotlights without a section id or without item ids are dropped
    private fun toDatabaseSpotlight(rawSpotlight: BringSpotlightResponse.SectionSpotlight): BringDatabaseSpotlight? {
        // An empty itemIds list still passes this check, so a spotlight with no items is kept.
        return if (rawSpotlight.sectionId.isNotNullOrBlank() && rawSpotlight.itemIds != null) {
            // The arguments are positional and must follow the constructor order, since most
            // adjacent parameters are strings.
            BringDatabaseSpotlight(
                    rawSpotlight.activeFrom,
                    rawSpotlight.activeTo,
                    rawSpotlight.campaign,
                    rawSpotlight.itemIds,
                    rawSpotlight.sectionId,
                    rawSpotlight.title)
        } else {
            null
        }
    }
}
