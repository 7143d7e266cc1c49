/*
 * Pairs a brochure and page number with an optional URL and duration.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.common.offers.model.Brochure

data class BrochurePageEvent(
	val brochure: Brochure,
	val page: Int,
	val url: String = "",
	val duration: Long? = null
)
