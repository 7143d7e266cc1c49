/*
 * Moshi-parsed opening time range, with nullable from and to strings.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StoreTimeResponse(
        val from: String?,
        val to: String?
)
