/*
 * JSON reply read through a Moshi-generated adapter: a premium visibility flag and an optional
 * group.
 */
package ch.evtevex.bring.premium.rest.responses

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringPremiumCheckResponse(
    val showPremium: Boolean,
    val group: String?,
)
