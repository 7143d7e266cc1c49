/*
 * Builds the body of one tracking event from resource, source, action, visitor, optional item,
 * Screen and location fields, with mostly empty or zero defaults; Gson reads the private fields by
 * reflection.
 */
package ch.evtevex.bring.offers.rest.retrofit.request.offerista

import com.google.gson.annotations.SerializedName

data class TrackingRequest(
    private val resource: String = "",
    private val source: String = "",
    private val action: String = "",
    @SerializedName("object") private val trackingObject: TrackingObject? = null,
    private val visitorId: String = "",
    private val client: String? = "",
    private val screen: Screen? = null,
    private val latitude: Double? = 0.0,
    private val longitude: Double? = 0.0,
    private val duration: Int? = 0,
    private val target: String? = "",
    private val referrer: String? = "",
    private val variant: String? = ""
)
