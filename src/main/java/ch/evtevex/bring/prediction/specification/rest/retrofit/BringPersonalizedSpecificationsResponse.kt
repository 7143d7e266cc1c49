/*
 * Holds a personalized specifications response: an optional model URL and a required source.
 */
package ch.evtevex.bring.prediction.specification.rest.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringPersonalizedSpecificationsResponse(
    val modelUrl: String?,
    val source: String,
)
