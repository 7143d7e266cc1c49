/*
 * Holds one industry entry with its id, title, link and whether it has offers.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.industries

import androidx.annotation.Keep

@Keep
data class IndustriesItem(
	val resource: String = "",
	val hasOffers: Boolean = false,
	val href: String = "",
	val id: Long = 0,
	val title: String = ""
)
