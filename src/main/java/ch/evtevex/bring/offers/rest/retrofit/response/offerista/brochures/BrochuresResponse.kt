/*
 * Top-level brochure list response wrapping an optional Result, null when absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.brochures

import androidx.annotation.Keep

@Keep
data class BrochuresResponse(
	val result: Result? = null
)
