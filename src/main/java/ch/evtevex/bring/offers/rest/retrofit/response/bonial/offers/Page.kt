/*
 * Holds an offers response's paging counts, each defaulting to zero when absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.offers

import androidx.annotation.Keep

@Keep
data class Page(
	val number: Int = 0,
	val size: Int = 0,
	val totalPages: Int = 0,
	val totalElements: Int = 0
)
