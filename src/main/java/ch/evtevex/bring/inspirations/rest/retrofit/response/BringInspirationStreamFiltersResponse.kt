/*
 * Wraps the stream filters that arrive together in one response, along with an optional tracking
 * configuration.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * filters has no default, so JSON without it fails to parse; tracking falls back to null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringInspirationStreamFiltersResponse(
    val filters: List<BringInspirationStreamFilterResponse>,
    val tracking: TrackingConfigurationResponse? = null
)
