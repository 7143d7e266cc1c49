/*
 * Holds one tracking event as a Moshi-serializable payload, with a nested location that records
 * its coordinates and which strategy produced them.
 */
package ch.evtevex.common.offers.tracking.offerista.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OfferistaTrackingRequest(
    val type: String,
    val objectId: Long,
    val brochurePage: Int?,
    val duration: Int?,
    val target: String?,
    val createdAt: String,
    val trackUuid: String,
    val relatedTrackUuid: String?,
    val location: TrackingLocation,
    val client: String,
    val userUuid: String
) {

    @Keep
    enum class Strategy {
        DEVICE,
        USER_INPUT,
        IP_ADDRESS,
        FALLBACK
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class TrackingLocation(val latitude: Double, val longitude: Double, val strategy: Strategy)
}
