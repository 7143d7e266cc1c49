/*
 * Places a URL on a rectangle given as float top, left, width and height; no field has a default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.common

import androidx.annotation.Keep

@Keep
data class Link(

	val url: String,

	val top: Float,

	val left: Float,

	val width: Float,

	val height: Float
)
