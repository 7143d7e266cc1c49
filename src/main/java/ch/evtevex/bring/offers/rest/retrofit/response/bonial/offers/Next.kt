/*
 * Holds the href of the next-page link, defaulting to an empty string.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class Next(
	val href: String = ""
)
