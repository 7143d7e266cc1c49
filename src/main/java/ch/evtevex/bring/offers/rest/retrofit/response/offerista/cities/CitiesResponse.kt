/*
 * Wraps the cities payload in one required result that carries the count and the list.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.cities

import androidx.annotation.Keep

@Keep
data class CitiesResponse(

	val result: Result
)
