/*
 * Holds one href from an on-enter link list, defaulting to empty.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class OnEnterLinksItem(
	val href: String = ""
)
