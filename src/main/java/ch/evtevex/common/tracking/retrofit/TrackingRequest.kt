/*
 * Wraps the event list so the request body serializes as one object holding an events array.
 */
package ch.evtevex.common.tracking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackingRequest(val events: List<TrackingEventRequest>)
