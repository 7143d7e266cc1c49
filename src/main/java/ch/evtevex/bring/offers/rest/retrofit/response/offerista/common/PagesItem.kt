/*
 * Holds one page's number, its links and an optional image.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista.common

import androidx.annotation.Keep

/**
 * Every property has a default, so the class can be created without arguments.
 */
@Keep
data class PagesItem(
	val number: Int = 0,
	val links: List<Link> = emptyList(),
	val image: Image? = null,
)
