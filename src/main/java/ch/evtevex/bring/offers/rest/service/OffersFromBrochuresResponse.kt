/*
 * Takes the offers from a brochures response for filterAndMapBrochures; a missing result, a
 * missing total or a total of zero gives an empty list, and null offers are dropped.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochuresResponse

internal object OffersFromBrochuresResponse : (BrochuresResponse) -> List<BrochuresResponse.Result.OffersItem> {
  override fun invoke(it: BrochuresResponse): List<BrochuresResponse.Result.OffersItem> {
    return when {
      (it.result?.total ?: 0) > 0 -> it.result?.offers?.filterNotNull()
      else -> listOf()
    }.orEmpty()
  }
}
