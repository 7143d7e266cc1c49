/*
 * Holds a total and a nullable list of page items that may themselves be null; the list defaults
 * to null.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.common

import androidx.annotation.Keep

@Keep
data class PageResult (

	val total: Int = 0,

	val pages: List<PagesItem?>? = null
)
