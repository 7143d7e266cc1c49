/*
 * Describes an image by id, type, URL, width and height; every field has a default.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.common

import androidx.annotation.Keep

@Keep
data class Image(

	val width: Int = 0,

	val id: Long = 0,

	val type: String = "",

	val url: String = "",

	val height: Int = 0
)
