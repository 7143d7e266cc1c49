/*
 * Moshi-decoded wrapper for the industries list, which is null when absent.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class IndustriesListResponse(
    val industries: List<IndustryResponse>?,
)
