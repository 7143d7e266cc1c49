/*
 * Pairs a brochure with an integer position reported for it.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.common.offers.model.Brochure

data class BrochurePosition(
	val brochure: Brochure,
	val currentPosition: Int
)
