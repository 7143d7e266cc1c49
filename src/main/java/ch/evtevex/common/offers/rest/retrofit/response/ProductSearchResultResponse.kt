/*
 * One product search hit parsed by Moshi: provider, company and brochure identifiers, a page image
 * URL and an optional discount.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProductSearchResultResponse(
	val providerId: String?,
	val companyId: Int?,
	val companyTitle: String?,
    val brochureId: Int?,
	val brochureBrn: String?,
	val pageImageUrl: String?,
	val discount: BrochureDiscountResponse?
)
