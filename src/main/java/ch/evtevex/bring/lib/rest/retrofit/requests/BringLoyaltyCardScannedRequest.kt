/*
 * Immutable request body describing a scanned loyalty card for the list given by listUuid, with an
 * optional geolocation that may be null.
 */
package ch.evtevex.bring.lib.rest.retrofit.requests

import ch.evtevex.bring.location.model.BringGeoLocation

data class BringLoyaltyCardScannedRequest(
        val listUuid: String,
        val uuid: String,
        val name: String,
        val code: String,
        val codeType: String,
        val retailer: String,
        val showOnMain: Boolean,
        val backgroundColor: String,
        val geoLocation: BringGeoLocation?
)
