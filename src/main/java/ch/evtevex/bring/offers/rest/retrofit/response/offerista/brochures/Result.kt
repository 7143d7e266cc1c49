/*
 * Holds the list of OffersItem entries and a total count defaulting to zero.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.brochures

import androidx.annotation.Keep

@Keep
data class Result(
	val offers: List<OffersItem>? = null,
	val total: Int = 0
)
