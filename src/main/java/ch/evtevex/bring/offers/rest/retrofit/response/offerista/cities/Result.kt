/*
 * Pairs a total count with a city list whose entries may each be null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.cities

import androidx.annotation.Keep

@Keep
data class Result(

	val total: Int = 0,

	val cities: List<CitiesItem?>
)
