/*
 * Moshi-parsed opening hours for one weekday, held as a list of time ranges.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StoreHoursResponse(
        val weekday: Int?,
        val times: List<StoreTimeResponse>
)
