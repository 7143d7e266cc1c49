/*
 * Holds a special-opening date string and a closed flag, both defaulting when omitted.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.stores

import androidx.annotation.Keep

@Suppress("PropertyName")
@Keep
data class SpecialOpeningHoursItem(
	val date: String = "",
	val closed: Boolean = false
)
