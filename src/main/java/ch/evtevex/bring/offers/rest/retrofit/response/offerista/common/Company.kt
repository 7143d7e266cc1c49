/*
 * Describes a company by resource, link and id, plus a required title and a logo given as an
 * Image.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.common

import androidx.annotation.Keep

@Keep
data class Company(

	val resource: String = "",

	val href: String = "",

	val id: Long = 0,

	val title: String,

	val logo: Image
)
