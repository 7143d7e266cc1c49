/*
 * Describes one tracking event as a Moshi-serializable record. @Keep stops code shrinking from
 * removing or renaming it.
 */
package ch.evtevex.common.offers.tracking.offerista.model

import androidx.annotation.Keep
import ch.evtevex.common.location.model.GeoLocation
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.util.UUID

/**
 * Each new instance gets the current time and a fresh random UUID unless copied. The page view's
 * start time comes from createdAt.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OfferistaTrackingData (
		val type: OfferistaTrackingType,
		val objectId: Long,
		val brochurePage: Int? = null,
		val duration: Int? = null,
		val target: String? = null,
		val relatedTrackUuid: String? = null,
		val location: GeoLocation,
		val client: String,
		val userUuid: String,
		val createdAt: DateTime = DateTime.now(),
		val trackUuid: String = UUID.randomUUID().toString())
