/*
 * Holds the href of the response's own link, defaulting to empty.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class Self(
	val href: String = ""
)
