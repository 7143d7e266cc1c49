/*
 * Records one viewed brochure page: when it was seen, by which visitor and client, where, and on
 * what screen.
 */
package ch.evtevex.bring.offers.rest.service

import androidx.annotation.Keep
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.utils.BringOffersScreenInformation
import org.joda.time.DateTime

@Keep
data class BringBrochurePageTracking(
  val time: DateTime,
  val brochure: BringBrochure,
  val visitorId: String,
  val page: Int,
  val geoLocation: BringGeoLocation?,
  val client: String,
  val screenInformation: BringOffersScreenInformation,
  val trackingId: Long? = null,
  val duration: Int? = null,
)
