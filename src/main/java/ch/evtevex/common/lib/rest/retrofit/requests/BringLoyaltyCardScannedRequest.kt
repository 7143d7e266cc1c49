/*
 * Request body for a scanned loyalty card on a list; geoLocation may be null when no location is
 * given.
 */
package ch.evtevex.common.lib.rest.retrofit.requests

import ch.evtevex.common.location.model.GeoLocation

data class BringLoyaltyCardScannedRequest(
   val listUuid: String,
   val uuid: String,
   val name: String,
   val code: String,
   val codeType: String,
   val retailer: String,
   val showOnMain: Boolean,
   val backgroundColor: String,
   val geoLocation: GeoLocation?
)
