/*
 * Has the same fields as Image, but the id is an Int rather than a Long.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.common

import androidx.annotation.Keep

@Keep
data class Logo(

	val width: Int = 0,

	val id: Int = 0,

	val type: String = "",

	val url: String = "",

	val height: Int = 0
)
