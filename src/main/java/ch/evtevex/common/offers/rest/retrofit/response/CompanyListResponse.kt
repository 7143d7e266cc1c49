/*
 * Wraps the companies array, which is non-null, so a null or missing value fails parsing.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CompanyListResponse(
    val companies: List<CompanyResponse>
)
