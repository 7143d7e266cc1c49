/*
 * Holds one brochure tracking event for JSON transfer through a Moshi-generated adapter; omitted
 * optional fields default to null, and createdAt and trackUuid default to the current time and a
 * fresh random UUID.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass
import java.util.UUID
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class BringBrochureTracking(
	val type: BringBrochureTrackingType,
	val objectId: Long,
	val brochurePage: Int? = null,
	val duration: Int? = null,
	val target: String? = null,
	val relatedTrackUuid: String? = null,
	val location: BringGeoLocation,
	val client: String,
	val userUuid: String,
	val createdAt: DateTime = DateTime.now(),
	val trackUuid: String = UUID.randomUUID().toString(),
) : BringR8Keeper
