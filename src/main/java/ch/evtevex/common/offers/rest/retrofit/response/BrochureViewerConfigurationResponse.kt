/*
 * autoOpenBrochures is non-null, so the generated adapter rejects JSON that lacks it, unlike the
 * nullable fallbackOffersPath.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BrochureViewerConfigurationResponse(
    val fallbackOffersPath: String?,
    val autoOpenBrochures: List<BrochureIdResponse>
)
