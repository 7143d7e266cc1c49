/*
 * Moshi model of one inspiration stream filter: display colors, image, campaign, promotion,
 * special and ad flags, tags and optional tracking.
 */
package ch.evtevex.bring.inspirations.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

/**
 * Only id, name and tags are non-null without defaults, so the generated adapter rejects JSON
 * lacking them; absent flags stay null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BringInspirationStreamFilterResponse(
    val id: String,
    val name: String,
    val backgroundColor: String?,
    val foregroundColor: String?,
    val imageUrl: String?,
    val campaign: String?,
    val isPromoted: Boolean?,
    val isSpecial: Boolean?,
    val isAd: Boolean?,
    val tags: List<String>,
    val tracking: TrackingConfigurationResponse?
)
