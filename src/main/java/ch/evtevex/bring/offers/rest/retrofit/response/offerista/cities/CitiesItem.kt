/*
 * Holds one city entry from the cities result, with distance, latitude and longitude kept as text
 * rather than numbers.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.cities

import androidx.annotation.Keep

@Keep
data class CitiesItem(

	val id: Int = 0,

	val href: String = "",

	val resource: String = "",

	val distance: String = "",

	val title: String = "",

	val uniqueTitle: String = "",

	val latitude: String = "",

	val longitude: String = ""
)
