/*
 * Describes one tracking event as a Moshi-serializable request, with a nested location whose
 * source is recorded by a strategy enum. The page, duration, target and related uuid fields may be
 * null.
 */
package ch.evtevex.bring.offers.rest.retrofit.request.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringTrackingRequest(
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
	val userUuid: String,
) : BringR8Keeper {

	@JsonClass(generateAdapter = true)
	data class TrackingLocation(
		val latitude: Double,
		val longitude: Double,
		val strategy: Strategy,
	) : BringR8Keeper

	enum class Strategy : BringR8Keeper {
		DEVICE,
		USER_INPUT,
		IP_ADDRESS,
		FALLBACK
	}
}
