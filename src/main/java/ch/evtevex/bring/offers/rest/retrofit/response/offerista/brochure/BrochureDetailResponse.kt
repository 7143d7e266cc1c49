/*
 * Describes one brochure in detail: its company, logo, keywords, validity window as Joda DateTime
 * values, page result and optional audience fields.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.brochure

import androidx.annotation.Keep
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.common.Company
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.common.Logo
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.common.PageResult
import org.joda.time.DateTime

@Suppress("PropertyName")
@Keep
data class BrochureDetailResponse(
	val keywords: List<String>? = null,
	val resource: String = "",
	val logo: Logo? = null,
	val company: Company,
	val href: String = "",
	val id: Long = 0L,
	val title: String = "",
	val validFrom: DateTime? = null,
	val validTo: DateTime? = null,
	val pageResult: PageResult? = null,
	val variety: String? = null,
	val gender: String? = null,
	val age_range: String? = null,
	val trackingBugs: List<String>? = listOf()
)
