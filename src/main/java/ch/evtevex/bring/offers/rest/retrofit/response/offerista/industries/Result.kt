/*
 * Carries a total count and an optional industries list; nothing ties total to the list's size.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.industries

import androidx.annotation.Keep

@Keep
data class Result(
	val total: Int = 0,
	val industries: List<IndustriesItem>? = null
)
