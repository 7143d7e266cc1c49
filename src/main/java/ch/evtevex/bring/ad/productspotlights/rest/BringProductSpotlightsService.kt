/*
 * Converts the section spotlights of a decoded response into database spotlight records, filtering
 * out incomplete entries along the way.
 */
package ch.evtevex.bring.ad.productspotlights.rest

import ch.evtevex.bring.ad.productspotlights.model.BringDatabaseSectionSpotlight
import ch.evtevex.bring.ad.productspotlights.rest.response.BringSpotlightResponse
import ch.evtevex.bring.ad.rest.RetrofitBringAdService
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import javax.inject.Inject

class BringProductSpotlightsService @Inject constructor(val restService: RetrofitBringAdService) {

  // Keeps only spotlights that name a section and carry item ids
  fun mapSpotlights(response: BringSpotlightResponse): List<BringDatabaseSectionSpotlight> {
    return response.sectionSpotlights
      .mapNotNull {
        // Example: sectionId " " with itemIds ["a"] fails the blank check, so that entry is
        // dropped even though it has items.
        if (it.sectionId.isNotNullOrBlank() && it.itemIds != null) {
          BringDatabaseSectionSpotlight(
            activeFrom = it.activeFrom,
            activeTo = it.activeTo,
            campaign = it.campaign,
            itemIds = it.itemIds,
            sectionId = it.sectionId,
            title = it.title
          )
        } else {
          // Returning null makes mapNotNull leave the entry out, so the result can be shorter than
          // the input, or empty.
          null
        }
      }
  }
}
