/*
 * Models one fetched set of inspiration stream entries with optional count, total and tracking.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an empty JSON object yields no entries and null counts.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringInspirationStreamResponse(
    val entries: List<InspirationStreamContentResponse> = emptyList(),
    val count: Int? = null,
    val total: Int? = null,
    val tracking: TrackingConfigurationResponse? = null
)
