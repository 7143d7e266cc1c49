/*
 * Describes one brochure inside a list result, carrying the same fields as BrochureDetailResponse.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.brochures

import androidx.annotation.Keep
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.common.Company
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.common.Logo
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.common.PageResult
import org.joda.time.DateTime

/**
 * Company is the only field without a default, so it must be given. TrackingBugs defaults to null
 * here, unlike the detail response's empty list, so callers must null-check it.
 */
@Keep
data class OffersItem(
	val keywords: List<String>? = null,
	val resource: String = "",
	val logo: Logo? = null,
	val company: Company,
	val href: String = "",
	val id: Long = 0,
	val title: String = "",
	val validFrom: DateTime? = null,
	val validTo: DateTime? = null,
	val pageResult: PageResult? = null,
	val variety: String? = null,
	val gender: String? = null,
	val age_range: String? = null,
	val trackingBugs: List<String>? = null
)
