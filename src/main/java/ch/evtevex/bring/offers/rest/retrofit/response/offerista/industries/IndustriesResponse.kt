/*
 * Wraps the industries result, which stays null unless it is supplied.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.industries

import androidx.annotation.Keep

@Keep
data class IndustriesResponse(
	val result: Result? = null
)
