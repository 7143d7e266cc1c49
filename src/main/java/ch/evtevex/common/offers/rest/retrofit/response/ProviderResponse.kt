/*
 * Moshi model of per-provider configuration: an id, two payloads tagged @RawJson, brochure viewer
 * settings and tracking settings, with every field nullable.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.networking.moshi.RawJson
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProviderResponse(
	val providerId: String?,
	@RawJson val belbelioOnboarding: String?,
	@RawJson val belbelioFavourites: String?,
	val brochureViewer: BrochureViewerConfigurationResponse?,
	val tracking: TrackingConfigurationResponse?,
)
